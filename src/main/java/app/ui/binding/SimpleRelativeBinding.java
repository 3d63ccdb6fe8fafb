/*
 * Gives typed access to the views of the simple_relative layout. inflate builds the view tree and
 * hands its root to bind, which finds the listRecycler and containerLayout views and passes them
 * with the root to the constructor. Those two views land in fields named simpleRecyclerView and
 * simpleCloseImage. Because bind throws before construction when a view is absent, a binding it
 * returns has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SimpleRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    /** The share sheet's grid and close button (ShareDialog). */
    @NonNull
    public final RecyclerView simpleRecyclerView;
    /**
     * Filled from the view with id containerLayout, a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout simpleCloseImage;

    /**
     * Parameters carry the layout id names listRecycler and containerLayout and are stored in
     * simpleRecyclerView and simpleCloseImage.
     */
    public SimpleRelativeBinding(@NonNull RelativeLayout rootLayout, @NonNull RecyclerView listRecycler, @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.simpleRecyclerView = listRecycler;
        this.simpleCloseImage = containerLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SimpleRelativeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleRelativeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation; adding happens below, so
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.simple_relative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static SimpleRelativeBinding bind(@NonNull View rootView) {
        // The list is checked first, so if both views are missing the message names listRecycler.
        RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, R.id.listRecycler);
        if (listRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listRecycler));
        }
        RelativeLayout containerLayout = ViewBindings.findChildViewById(rootView, R.id.containerLayout);
        if (containerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.containerLayout));
        }
        // The cast requires the layout's top-level view to be a RelativeLayout; another root type
        // throws ClassCastException.
        return new SimpleRelativeBinding((RelativeLayout) rootView, listRecycler, containerLayout);
    }
}
