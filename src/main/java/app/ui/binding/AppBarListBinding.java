/*
 * Gives typed access to the views of the app_bar_list layout. inflate builds the view tree and
 * hands its root to bind, which finds the avatar image, app bar, list and title views and passes
 * them with the root to the constructor. Because bind throws before construction when a view is
 * absent, a binding returned from inflate or bind has all its fields set. The root must be a
 * RelativeLayout, since bind casts it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class AppBarListBinding implements ViewBinding {
    /**
     * Top-level view of the layout, returned by getRoot; the other four fields are views found
     * beneath it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final RecyclerView listRecycler;

    @NonNull
    public final FontTextView titleText;

    public AppBarListBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageView avatarImage, @NonNull AppBarLayout appBar, @NonNull RecyclerView listRecycler, @NonNull FontTextView titleText) {
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.appBar = appBar;
        this.listRecycler = listRecycler;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AppBarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so inflation can build fitting layout params, but attaching is done
        // by hand below; with attachToParent true and a null parent, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.app_bar_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static AppBarListBinding bind(@NonNull View rootView) {
        // Views are checked in field order, so when several are missing the exception names the
        // first one found missing.
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
        if (avatarImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
        }
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appBar);
        if (appBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.appBar));
        }
        RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, R.id.listRecycler);
        if (listRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listRecycler));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The cast requires the layout's top-level view to be a RelativeLayout; any other root
        // type throws ClassCastException here.
        return new AppBarListBinding((RelativeLayout) rootView, avatarImage, appBar, listRecycler, titleText);
    }
}
