/*
 * View binding for a linear layout with a recycler list, an icon and two text views. Both inflate
 * methods inflate the layout without attaching it, add it to the parent when asked, and then call
 * bind. bind finds each required child by id and throws with that id's resource name when one is
 * missing. bind can also be used on a view inflated another way, as long as its root is a
 * LinearLayout that holds all four children.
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

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final FontTextView secondaryText;

    @NonNull
    public final FontTextView primaryText;

    public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerList,
            @NonNull AppCompatImageView iconImage, @NonNull FontTextView secondaryText,
            @NonNull FontTextView primaryText) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.iconImage = iconImage;
        this.secondaryText = secondaryText;
        this.primaryText = primaryText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new layout itself rather than the parent,
        // so it can be added explicitly and then passed to bind.
        View root = inflater.inflate(R.layout.vb_recycler_list, parent, false);
        // Precondition: parent must be non-null whenever attachToParent is true, since addView is
        // called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's children and their descendants, not the root
        // itself.
        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, R.id.recyclerList);
        if (recyclerList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerList));
        }
        AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
        }
        FontTextView secondaryText = ViewBindings.findChildViewById(rootView, R.id.secondaryText);
        if (secondaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondaryText));
        }
        FontTextView primaryText = ViewBindings.findChildViewById(rootView, R.id.primaryText);
        if (primaryText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primaryText));
        }
        // The cast throws ClassCastException if the root is not a LinearLayout.
        return new RecyclerListBinding((LinearLayout) rootView, recyclerList, iconImage, secondaryText, primaryText);
    }
}
