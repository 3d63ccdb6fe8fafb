package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * View binding with a close button, two RoundTextViews and two FontTextViews.
 */
public final class DualTextButtonBinding implements ViewBinding {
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

    /**
     * primaryRoundText and secondaryRoundText share a type, as do captionText and footnoteText.
     * The compiler can't catch a swapped pair, so order must match the parameter list.
     */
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
}
