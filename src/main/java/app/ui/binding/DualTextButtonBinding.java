/*
 * Gives typed access to the views of the dual_text_button layout: a close button, two
 * RoundTextView views and two FontTextView views beneath a RelativeLayout root. inflate builds the
 * view tree, optionally adds it to a parent and hands the root to bind, which finds the five views
 * by id and passes them with the root to the constructor. Because bind throws before construction
 * when a view is absent, a binding returned from inflate or bind has all fields set.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class DualTextButtonBinding implements ViewBinding {
    /**
     * Top-level view, returned by getRoot; the five other fields are views found beneath it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final RoundTextView primaryRoundText;

    @NonNull
    public final FontTextView captionText;

    @NonNull
    public final RoundTextView secondaryRoundText;

    @NonNull
    public final FontTextView footnoteText;

    public DualTextButtonBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatImageButton closeButton, @NonNull RoundTextView primaryRoundText, @NonNull FontTextView captionText, @NonNull RoundTextView secondaryRoundText, @NonNull FontTextView footnoteText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.primaryRoundText = primaryRoundText;
        this.captionText = captionText;
        this.secondaryRoundText = secondaryRoundText;
        this.footnoteText = footnoteText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DualTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualTextButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params during inflation; adding is done below,
        // so with attachToParent true and a null parent, addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.dual_text_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static DualTextButtonBinding bind(@NonNull View rootView) {
        // Checked in field order, so when several views are missing the message names the first
        // one found missing; the lookup searches the views beneath the root.
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
        }
        RoundTextView primaryRoundText = ViewBindings.findChildViewById(rootView, R.id.primaryRoundText);
        if (primaryRoundText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.primaryRoundText));
        }
        FontTextView captionText = ViewBindings.findChildViewById(rootView, R.id.captionText);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.captionText));
        }
        RoundTextView secondaryRoundText = ViewBindings.findChildViewById(rootView, R.id.secondaryRoundText);
        if (secondaryRoundText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondaryRoundText));
        }
        FontTextView footnoteText = ViewBindings.findChildViewById(rootView, R.id.footnoteText);
        if (footnoteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnoteText));
        }
        // The cast requires the layout's top-level view to be a RelativeLayout; another root type
        // throws ClassCastException. The two RoundTextView and the two FontTextView arguments
        // share types, so their order here decides which field gets which view.
        return new DualTextButtonBinding((RelativeLayout) rootView, closeButton, primaryRoundText, captionText, secondaryRoundText, footnoteText);
    }
}
