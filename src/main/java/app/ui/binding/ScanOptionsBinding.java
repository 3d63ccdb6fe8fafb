/*
 * Binds a fixed layout rooted in a RoundLinearLayout to four child views. inflate builds the view
 * tree and passes it to bind. bind looks up each child by id and throws on the first one it cannot
 * find. Otherwise it wraps the root and the children in a new instance whose fields never change.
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

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ScanOptionsBinding implements ViewBinding {
    @NonNull
    public final RoundLinearLayout rootLayout;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView valueText;
    /**
     * Stores the root and the four children without checking them; bind is the path that checks
     * them.
     */
    public ScanOptionsBinding(@NonNull RoundLinearLayout rootView, @NonNull RoundTextView actionButton, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull FontTextView valueText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ScanOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root neither receives layout params from a parent nor is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScanOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false so the inflater never attaches the view itself; a non-null parent
        // still supplies layout params for the root.
        View root = inflater.inflate(R.layout.round_button2, parent, false);
        // With attachToParent true, parent must be non-null, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated root goes through the same checks as any view passed to bind
        // directly.
        return bind(root);
    }

    /** Looks up the views by id; a missing one fails with its resource name. */
    @NonNull
    public static ScanOptionsBinding bind(@NonNull View rootView) {
        // Lookups run in field order. For example, if both actionButton and valueText are missing,
        // the exception names actionButton's id and the later lookups never run.
        RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            // getResourceName turns the numeric id into its full resource name for the message; no
            // binding is built on this path.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
        }
        FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
        }
        FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
        }
        FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
        }
        // The root is cast only after all four lookups succeed; a root that is not a
        // RoundLinearLayout then fails with ClassCastException.
        return new ScanOptionsBinding((RoundLinearLayout) rootView, actionButton, titleText, subtitleText, valueText);
    }
}
