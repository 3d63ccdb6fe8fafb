package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

import io.solvotec.application.view.widget.ClockInSlideStepView;

/**
 * View binding for the slide layout. All seven views are final and set once in the constructor.
 */
public final class ClockInSlideBinding implements ViewBinding {
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ClockInSlideStepView slideStepView;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;

    /**
     * Views are passed by position, in an order unlike the field order. Swapping the two
     * RelativeLayouts, or the title and subtitle, still compiles but binds the wrong view.
     */
    public ClockInSlideBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView icon, @NonNull RoundTextView actionButton, @NonNull RelativeLayout contentLayout, @NonNull ClockInSlideStepView slideStepView, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.slideStepView = slideStepView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
