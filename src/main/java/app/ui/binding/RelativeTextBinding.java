/*
 * Binds the relative_text layout, a RelativeLayout with a title text view and a RoundTextView.
 * inflate inflates the layout without attaching, attaches it by hand when asked, and hands the
 * root to bind. bind looks up the title, then the button, and builds the binding, throwing a
 * NullPointerException that names the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FontTextView titleView;

    public RelativeTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FontTextView titleView,
            @NonNull RoundTextView actionButton
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout root itself while a non-null parent still
        // supplies its layout params. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.relative_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RelativeTextBinding bind(@NonNull View rootView) {
        FontTextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleView));
        }
        RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        // The root must be a RelativeLayout; any other type passes both lookups and then throws
        // ClassCastException here.
        return new RelativeTextBinding((RelativeLayout) rootView, titleView, actionButton);
    }
}
