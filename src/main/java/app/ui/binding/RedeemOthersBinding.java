/*
 * View binding for a list screen with pull-to-refresh. inflate creates the layout without a parent
 * and checks four views in nested order: a RecyclerView, a SmartRefreshLayout, a RelativeLayout
 * and an image. It builds the binding only when all four are found. A missing view ends in a
 * single NullPointerException that names it, because missingId tracks the id being checked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RedeemOthersBinding implements ViewBinding {

    @NonNull
    public final AppCompatImageView emptyImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Takes three views besides the root. The constructor does no checks, so inflate is the path
     * that ensures they exist.
     */
    public RedeemOthersBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout,
            @NonNull AppCompatImageView emptyImage) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyImage = emptyImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static RedeemOthersBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root has no parent layout params and is not attached to
        // anything.
        View parent = inflater.inflate(2131558537, null, false);
        // holds the id being looked up, so a missing view is reported by name
        int missingId = 2131363284;
        RecyclerView recyclerView = ViewBindings.findChildViewById(parent, 2131363284);
        if (recyclerView != null) {
            // Each success moves missingId to the next id before that lookup runs, so on failure
            // it holds exactly the id that came back null.
            missingId = 2131363292;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(parent, 2131363292);
            if (refreshLayout != null) {
                missingId = 2131363389;
                RelativeLayout emptyLayout = ViewBindings.findChildViewById(parent, 2131363389);
                if (emptyLayout != null) {
                    missingId = 2131363670;
                    AppCompatImageView emptyImage = ViewBindings.findChildViewById(parent, 2131363670);
                    if (emptyImage != null) {
                        // The root is cast to LinearLayout, so a different root type throws
                        // ClassCastException here.
                        return new RedeemOthersBinding((LinearLayout) parent, recyclerView, refreshLayout, emptyImage);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message uses the resource name instead of
        // the raw number.
        String resourceName = parent.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
