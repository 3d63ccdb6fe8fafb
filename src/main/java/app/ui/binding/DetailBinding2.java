package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View binding for a LinearLayout root with a divider, an icon and four FontTextViews.
 */
public final class DetailBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final FontTextView priceText;

    @NonNull
    public final FontTextView statusText;

    /**
     * titleText, subtitleText, priceText and statusText are four FontTextView parameters in a row,
     * so a misordered call compiles and puts text in the wrong view. divider is typed as a plain
     * View, so any view fits it.
     */
    public DetailBinding2(@NonNull LinearLayout rootLayout,
                          @NonNull View divider,
                          @NonNull AppCompatImageView iconView,
                          @NonNull FontTextView titleText,
                          @NonNull FontTextView subtitleText,
                          @NonNull FontTextView priceText,
                          @NonNull FontTextView statusText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
