/*
 * Abstract data binding base holding the eight views of a panel: six FontTextView fields, a
 * RoundTextView action button and a RelativeLayout container. A concrete subclass must implement
 * the abstract ViewDataBinding methods such as executeBindings, the way HeaderDataBinding does for
 * its own parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class PanelDataBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView primaryText;
    @NonNull
    public final FontTextView secondaryText;
    @NonNull
    public final RoundTextView actionButton;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final FontTextView captionText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final RelativeLayout container;

    public PanelDataBinding(Object dataBindingComponent, View root,
                            FontTextView primaryText,
                            FontTextView secondaryText,
                            RoundTextView actionButton,
                            FontTextView labelText,
                            FontTextView valueText,
                            FontTextView captionText,
                            FontTextView subtitleText,
                            RelativeLayout container) {
        // A local field count of 0 means no observable field is watched, so no view here updates
        // itself when data changes.
        super(dataBindingComponent, root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.actionButton = actionButton;
        this.labelText = labelText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.subtitleText = subtitleText;
        this.container = container;
    }
}
