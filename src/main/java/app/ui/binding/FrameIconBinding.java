/*
 * Binds the frame_icon layout: a root FrameLayout holding an icon, an inner content frame, and
 * title and subtitle text views. inflate inflates the layout, attaches it by hand if asked, then
 * calls bind. bind finds each child by id and hands all five views to the constructor, which only
 * stores them. bind can also be used on a view inflated elsewhere, as long as its root is a
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameIconBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FontTextView subtitleView;

    @NonNull
    public final FontTextView titleView;

    public FrameIconBinding(
            @NonNull FrameLayout rootView,
            @NonNull AppCompatImageView iconView,
            @NonNull FrameLayout contentFrame,
            @NonNull FontTextView titleView,
            @NonNull FontTextView subtitleView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameIconBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent, while a non-null
        // parent still shapes the root's layout params.
        View root = inflater.inflate(R.layout.frame_icon, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static FrameIconBinding bind(@NonNull View rootView) {
        AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
        }
        FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, R.id.contentFrame);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentFrame));
        }
        FontTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleView));
        }
        FontTextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleView));
        }
        // The cast needs a FrameLayout root; any other root type throws ClassCastException, and
        // only after all four lookups have succeeded.
        return new FrameIconBinding((FrameLayout) rootView, iconView, contentFrame, titleView, subtitleView);
    }
}
