/*
 * Inflates image_button_list and resolves its back button, empty text and list. The one-argument
 * inflate delegates with no parent. The three-argument form inflates without attaching, optionally
 * adds the root to the parent, and then calls bind. bind checks each id in turn and builds the
 * binding from the root cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a back button, an empty-list text and a list under a linear root. The references are final
 * and assigned once. The binding holds no listeners or adapters of its own.
 */
public final class ImageButtonListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final TextView emptyView;

    @NonNull
    public final RecyclerView recyclerView;

    public ImageButtonListBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton,
                                  @NonNull TextView emptyView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not applied until the view is later
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate from adding the view itself, so the add below happens at
        // most once. It needs a non-null parent.
        View root = inflater.inflate(R.layout.image_button_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional add, so a missing view throws even though the root is
        // already in parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ImageButtonListBinding bind(@NonNull View rootView) {
        // The checks go back button, empty view, list. The first one missing stops bind with its
        // resource name, and later ids are not looked up.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        // The empty view is looked up as a TextView. A view with this id but an unrelated type
        // fails with ClassCastException, not the NullPointerException below.
        TextView emptyView = ViewBindings.findChildViewById(rootView, R.id.emptyView);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyView));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        return new ImageButtonListBinding((LinearLayout) rootView, backButton, emptyView, recyclerView);
    }
}
