/*
 * Abstract data binding that holds five views of a detail header (title, subtitle, detail and
 * footer texts plus an action button) for a concrete subclass to pass in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class DetailHeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView detailText;
    @NonNull
    public final FontTextView footerText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final FontTextView titleText;

    /**
     * Parameters arrive in the order title, subtitle, action, detail, footer, which differs from
     * the field order. Four of them are FontTextView, so a swapped pair compiles without warning.
     */
    public DetailHeaderBinding2(Object _bindingComponent, View _root,
            FontTextView titleText,
            FontTextView subTitleText,
            RoundTextView actionButton,
            FontTextView detailText,
            FontTextView footerText) {
        // Zero is the number of observable local fields, so this base tracks none.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.footerText = footerText;
        this.subtitleText = subTitleText;
        this.titleText = titleText;
    }
}
