package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Base data binding of a card with a title, an action button and three texts; subclasses pass in
 * the views found in the layout.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;

    public ActionBarBinding(Object bindingComponent, View root, FontTextView titleText, RoundTextView actionButton,
            FontTextView firstText, FontTextView secondText, FontTextView thirdText) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    /** The three texts under the names the RAM pages' resource rows use: price, amount, unit label. */
    @NonNull
    public FontTextView getSubtitleText() {
        return firstText;
    }

    @NonNull
    public FontTextView getHintText() {
        return secondText;
    }

    @NonNull
    public FontTextView getCounterText() {
        return thirdText;
    }
}
