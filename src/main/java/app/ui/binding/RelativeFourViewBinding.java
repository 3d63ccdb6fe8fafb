/*
 * Holds a RelativeLayout root and three child views: a RoundTextView and two FontTextViews. The
 * constructor stores each reference as given and getRoot returns the root. Nothing here looks
 * views up, so the caller must supply them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RelativeFourViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView bottomLeftView;

    @NonNull
    public final FontTextView continueButton;

    @NonNull
    public final FontTextView actionButton;

    /**
     * The order is action button, bottom-left view, continue button. The two text views share a
     * type, so they must not be swapped.
     */
    public RelativeFourViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FontTextView actionButton,
            @NonNull RoundTextView bottomLeftView,
            @NonNull FontTextView continueButton
    ) {
        // These are plain reference copies, so the view objects the caller passed are the ones
        // later code reads and changes.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.bottomLeftView = bottomLeftView;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
