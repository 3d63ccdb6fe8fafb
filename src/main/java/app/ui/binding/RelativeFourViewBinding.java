package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds a relative layout with a title, a subtitle and an action button.
 */
public final class RelativeFourViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final FontTextView subtitleView;

    @NonNull
    public final FontTextView titleView;

    /**
     * The order is title, button, subtitle. The two text views share a type, so they must not be
     * swapped.
     */
    public RelativeFourViewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FontTextView titleView,
            @NonNull RoundTextView actionButton,
            @NonNull FontTextView subtitleView
    ) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.actionButton = actionButton;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
