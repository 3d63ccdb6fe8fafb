package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds direct references to the views of a layout with a LinearLayout root. Every field is final
 * and set once in the constructor.
 */
public final class ItemCategoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RoundTextView actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView countText;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView noteText;

    @NonNull
    public final FontTextView tagText;

    @NonNull
    public final FontTextView hintText;

    @NonNull
    public final FontTextView footerText;

    public ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView actionButton,
            @NonNull AppCompatImageView iconView, @NonNull RelativeLayout headerLayout,
            @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
            @NonNull FontTextView priceText, @NonNull FontTextView countText,
            @NonNull FontTextView labelText, @NonNull FontTextView valueText,
            @NonNull FontTextView noteText, @NonNull FontTextView tagText,
            @NonNull FontTextView hintText, @NonNull FontTextView footerText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.countText = countText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.noteText = noteText;
        this.tagText = tagText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same LinearLayout that was passed as rootView.
        return rootView;
    }
}
