/*
 * Holds typed references to the eight views of the vb_button_panel layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands it to bind.
 * bind finds each child by id, throws on the first one that is absent, and only then calls the
 * constructor, so an instance built this way never holds a null view. The root itself is not
 * looked up: bind casts the view it was given to LinearLayout. Callers get the whole panel through
 * getRoot, or ask inflate to attach it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ButtonPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final AppCompatImageView leftIcon;

    @NonNull
    public final AppCompatImageView rightIcon;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final FontTextView messageText;

    /**
     * Stores the views as given with no checks; bind is the path that ensures each one was found
     * under the same root.
     */
    public ButtonPanelBinding(@NonNull LinearLayout rootLayout, @NonNull FontButton actionButton, @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon, @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout footerLayout, @NonNull ProgressBar loadingBar, @NonNull FontTextView messageText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.footerLayout = footerLayout;
        this.loadingBar = loadingBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout that bind received, so adding this one view to a parent shows
        // the whole panel.
        return rootLayout;
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates an unattached tree; with no parent, the root gets no parent-derived layout
        // params until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is left to the next step. So attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.vb_button_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ButtonPanelBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when several ids are missing the exception names the
        // first, actionButton before leftIcon and so on.
        FontButton actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.leftIcon);
        if (leftIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftIcon));
        }
        AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);
        if (rightIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightIcon));
        }
        AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.closeIcon);
        if (closeIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeIcon));
        }
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
        }
        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loadingBar);
        if (loadingBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingBar));
        }
        FontTextView messageText = ViewBindings.findChildViewById(rootView, R.id.messageText);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.messageText));
        }
        // The cast needs the layout's root to be a LinearLayout; any other view type throws
        // ClassCastException here, after all seven child lookups have passed.
        return new ButtonPanelBinding((LinearLayout) rootView, actionButton, leftIcon, rightIcon, closeIcon, footerLayout, loadingBar, messageText);
    }
}
