package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * A plain ViewBinding over a RoundLinearLayout root. It holds an action button and three texts.
 */
public final class RoundButtonBinding2 implements ViewBinding {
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
     * titleText, subtitleText and valueText are all FontTextViews and are matched only by
     * position.
     */
    public RoundButtonBinding2(@NonNull RoundLinearLayout rootView, @NonNull RoundTextView actionButton, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText, @NonNull FontTextView valueText) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // This returns the rootView argument.
        return rootLayout;
    }

}
