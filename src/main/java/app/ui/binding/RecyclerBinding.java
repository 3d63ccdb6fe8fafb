/*
 * View binding for the recycler layout: a LinearLayout root with an image button and a
 * RecyclerView. inflate creates the tree and hands it to bind. bind looks up both children by id,
 * throws on a missing one and passes them to the constructor, and getRoot returns the root.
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

public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageButton button;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull LinearLayout rootLayout,
                           @NonNull AppCompatImageButton button,
                           @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the root itself; if attaching is asked
        // for, it happens on the next line.
        View root = inflater.inflate(R.layout.recycler, parent, false);
        // A true flag with a null parent throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // The button is checked before the RecyclerView, so if both are missing only the button is
        // named in the message.
        AppCompatImageButton button = ViewBindings.findChildViewById(rootView, R.id.button);
        if (button == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button));
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new RecyclerBinding((LinearLayout) rootView, button, recyclerView);
    }
}
