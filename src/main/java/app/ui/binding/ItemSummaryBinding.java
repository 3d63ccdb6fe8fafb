package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds final references to a title, content layout, icon, bottom bar and five text views for
 * label, value, unit, price and total.
 */
public final class ItemSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final FontTextView labelText;

    @NonNull
    public final FontTextView valueText;

    @NonNull
    public final FontTextView unitText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView totalText;

    /**
     * Stores each argument unchanged, and no view is looked up or checked here.
     */
    public ItemSummaryBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
            @NonNull LinearLayout contentLayout, @NonNull AppCompatImageView iconView,
            @NonNull RelativeLayout bottomBar, @NonNull FontTextView labelText,
            @NonNull FontTextView valueText, @NonNull FontTextView unitText,
            @NonNull FontTextView priceText, @NonNull FontTextView totalText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.iconView = iconView;
        this.bottomBar = bottomBar;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.priceText = priceText;
        this.totalText = totalText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the LinearLayout given as rootView.
        return rootView;
    }
}
