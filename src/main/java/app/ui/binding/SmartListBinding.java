/*
 * View binding for the smart_list layout. inflate creates it, optionally adds it to a parent, and
 * passes the root to bind, which looks up an icon image, a RecyclerView and a SmartRefreshLayout.
 * bind throws NullPointerException naming the first id it cannot find. The root must be a
 * LinearLayout, or the final cast fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SmartListBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * No argument is checked here; bind is the path that ensures the three views exist.
     */
    public SmartListBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView iconImage,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static SmartListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmartListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false even when attachToParent is true, because inflating with attach true
        // would return the parent instead of the layout's root.
        View root = inflater.inflate(R.layout.smart_list, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static SmartListBinding bind(@NonNull View rootView) {
        // Lookups run in the order icon, list, refresh layout. The first null stops the method, so
        // a layout missing two views reports only the first.
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
        if (refreshLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new SmartListBinding((LinearLayout) rootView, iconImage, recyclerView, refreshLayout);
    }
}
