/*
 * Builds the view binding for the grid_button layout: inflate creates the tree, bind finds the
 * button and the GridView by id, and the constructor keeps them with the LinearLayout root.
 * Calling bind directly suits a view inflated elsewhere that has both ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;

public final class GridButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontButton button;

    @NonNull
    public final GridView grid;

    public GridButtonBinding(@NonNull LinearLayout rootView, @NonNull FontButton button, @NonNull GridView grid) {
        this.rootView = rootView;
        this.button = button;
        this.grid = grid;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GridButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached, using parent only for layout params, and addView runs only
     * when attachToParent is true; parent must then be non-null.
     */
    @NonNull
    public static GridButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static GridButtonBinding bind(@NonNull View rootView) {
        // The button is looked up first, so if both views are missing the error names the button.
        FontButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        GridView grid = ViewBindings.findChildViewById(rootView, R.id.grid);
        if (grid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.grid));
        }
        // The cast requires a LinearLayout root and throws ClassCastException otherwise.
        return new GridButtonBinding((LinearLayout) rootView, button, grid);
    }
}
