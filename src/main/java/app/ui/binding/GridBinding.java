/*
 * View binding for the grid layout: a LinearLayout root with an icon, a title, a bottom layout and
 * two GridViews. inflate creates the tree and passes it to bind, which finds each child by id,
 * throws on the first one absent and builds the binding from the views found. The two GridViews
 * share a type, so only their position in the constructor keeps left and right apart.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class GridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final GridView leftGrid;

    @NonNull
    public final GridView rightGrid;

    /**
     * Parameters follow the order of the lookups in bind, not the field order, and no argument is
     * checked for null.
     */
    public GridBinding(@NonNull LinearLayout rootLayout,
                       @NonNull AppCompatImageView iconView,
                       @NonNull GridView leftGrid,
                       @NonNull GridView rightGrid,
                       @NonNull LinearLayout bottomLayout,
                       @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.leftGrid = leftGrid;
        this.rightGrid = rightGrid;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater returns the new root, not the parent; a non-null
        // parent still supplies layout params.
        View root = inflater.inflate(R.layout.grid, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static GridBinding bind(@NonNull View rootView) {
        // Each lookup searches below rootView for one id. A view that has the right id but another
        // type throws ClassCastException at this assignment, not the missing-view message.
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
        }
        GridView leftGrid = ViewBindings.findChildViewById(rootView, R.id.leftGrid);
        if (leftGrid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftGrid));
        }
        GridView rightGrid = ViewBindings.findChildViewById(rootView, R.id.rightGrid);
        if (rightGrid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightGrid));
        }
        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, R.id.bottomLayout);
        if (bottomLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomLayout));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // rootView is cast to LinearLayout without a check, so a different root type fails only
        // after every child was found.
        return new GridBinding((LinearLayout) rootView, iconView, leftGrid, rightGrid, bottomLayout, titleText);
    }
}
