/*
 * Abstract data-binding holder for a detail panel of nine text views, an icon, a FrameLayout and a
 * RelativeLayout. DetailPanelBinding resolves the views from its mapped array and passes them here
 * by position; this class only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class AbstractDetailBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView detailText;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final FontTextView footerText;
    @NonNull
    public final FontTextView hintText;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final FontTextView labelText;
    @NonNull
    public final FontTextView nameText;
    @NonNull
    public final FontTextView statusText;
    @NonNull
    public final FontTextView timeText;
    @NonNull
    public final FontTextView valueText;
    @NonNull
    public final RelativeLayout root;

    /**
     * Arguments run name, value, label, hint, icon, status, detail, frame, footer, time, root,
     * which is not the field order, so callers must match positions. The root field is stored
     * apart from rootView, which goes to super with 0 observable local fields.
     */
    public AbstractDetailBinding(Object bindingComponent, View rootView
            , @NonNull FontTextView nameText, @NonNull FontTextView valueText, @NonNull FontTextView labelText, @NonNull FontTextView hintText, @NonNull AppCompatImageView iconView, @NonNull FontTextView statusText, @NonNull FontTextView detailText, @NonNull FrameLayout frame, @NonNull FontTextView footerText, @NonNull FontTextView timeText, @NonNull RelativeLayout root) {
        super(bindingComponent, rootView, 0);
        this.nameText = nameText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.iconView = iconView;
        this.statusText = statusText;
        this.detailText = detailText;
        this.frame = frame;
        this.footerText = footerText;
        this.timeText = timeText;
        this.root = root;
    }

}
