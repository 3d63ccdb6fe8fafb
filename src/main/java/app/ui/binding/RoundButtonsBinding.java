/*
 * View binding for a RelativeLayout dialog with a back button, a content layout, cancel and
 * confirm round text views and a font title. inflate loads the layout and calls bind, which looks
 * up the five child views by id in turn and throws on the first missing one, naming its resource.
 * Only after every lookup succeeds does the constructor store the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RoundButtonsBinding implements ViewBinding {
    @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton backButton;

    @NonNull
    public final android.widget.LinearLayout contentLayout;

    /**
     * cancelButton and confirmButton have the same type; the ids used in bind are all that keep
     * them from being mixed up.
     */
    @NonNull
    public final com.soldedex.iso.uicore.widget.round.RoundTextView cancelButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.round.RoundTextView confirmButton;

    @NonNull
    public final com.soldedex.iso.uicore.widget.FontTextView titleText;

    /**
     * Argument order matches field order; cancelButton and confirmButton share a type, so swapping
     * them compiles and only shows as the wrong button reacting.
     */
    public RoundButtonsBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageButton backButton, @NonNull android.widget.LinearLayout contentLayout, @NonNull com.soldedex.iso.uicore.widget.round.RoundTextView cancelButton, @NonNull com.soldedex.iso.uicore.widget.round.RoundTextView confirmButton, @NonNull com.soldedex.iso.uicore.widget.FontTextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflate with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoundButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the dialog's own RelativeLayout and not the parent;
        // a non-null parent only supplies layout params.
        View root = inflater.inflate(R.layout.round_buttons, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static RoundButtonsBinding bind(@NonNull View rootView) {
        // Each lookup searches the views under rootView for the id; a null result means the layout
        // has no view with it.
        androidx.appcompat.widget.AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
        }
        // contentLayout is required like the rest; the binding offers no optional views.
        android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
        }
        com.soldedex.iso.uicore.widget.round.RoundTextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        com.soldedex.iso.uicore.widget.round.RoundTextView confirmButton = ViewBindings.findChildViewById(rootView, R.id.confirmButton);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.confirmButton));
        }
        com.soldedex.iso.uicore.widget.FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        // The root is cast without a check, so a root other than a RelativeLayout throws
        // ClassCastException.
        return new RoundButtonsBinding((android.widget.RelativeLayout) rootView, backButton, contentLayout, cancelButton, confirmButton, titleText);
    }
}
