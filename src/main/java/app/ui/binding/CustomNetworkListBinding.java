/*
 * Typed view holder for the list_panel2 layout: a LinearLayout root with a back button, two
 * FontTextView labels and a RecyclerView. inflate inflates the layout detached, optionally adds it
 * to the given parent, and then passes the root to bind. bind finds each child by id and builds
 * the holder from them.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class CustomNetworkListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton backButton;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final RecyclerView list;

    /**
     * titleText and subtitleText share a type, so swapping them compiles without error; the order
     * here must match the fields.
     */
    public CustomNetworkListBinding(@NonNull LinearLayout rootView,
        @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText,
        @NonNull FontTextView subtitleText, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomNetworkListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the full overload with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomNetworkListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent is touched only below; attachToParent true with a null
        // parent throws NullPointerException.
        View root = inflater.inflate(R.layout.list_panel2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static CustomNetworkListBinding bind(@NonNull View rootView) {
        // Children are checked in order; the first id not found throws, naming its resource, and
        // later ids are never looked up.
        AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
        }
        // Fails with ClassCastException if the root of list_panel2 is not a LinearLayout.
        return new CustomNetworkListBinding((LinearLayout) rootView, backButton, titleText, subtitleText, list);
    }
}
