/*
 * Holds twelve views of a layout whose root is a RelativeLayout, among them a title, a close
 * button, icons, a round label and subtitle and price texts, stored as final fields. No inflate or
 * bind method is declared, so whoever creates the binding must find each view and pass them in
 * this parameter order. getRoot returns rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class CoinSelectItemBinding implements ViewBinding {
    /**
     * Top-level view; containerLayout, rowLayout and bottomLayout are three further RelativeLayout
     * fields, so picking the wrong one of the four changes which subtree a caller touches.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final FontTextView titleText;

    @NonNull
    public final AppCompatImageButton closeButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RoundTextView roundLabel;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final RelativeLayout rowLayout;

    @NonNull
    public final FontTextView subtitleText;

    @NonNull
    public final AppCompatImageView thumbImage;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final FontTextView priceText;

    /**
     * Argument order matches field order; the NonNull annotations are not checked at run time, so
     * a null here surfaces only when that field is used.
     */
    public CoinSelectItemBinding(@NonNull RelativeLayout rootLayout, @NonNull FontTextView titleText, @NonNull AppCompatImageButton closeButton, @NonNull AppCompatImageView iconImage, @NonNull RelativeLayout containerLayout, @NonNull RoundTextView roundLabel, @NonNull AppCompatImageView actionIcon, @NonNull RelativeLayout rowLayout, @NonNull FontTextView subtitleText, @NonNull AppCompatImageView thumbImage, @NonNull RelativeLayout bottomLayout, @NonNull FontTextView priceText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.iconImage = iconImage;
        this.containerLayout = containerLayout;
        this.roundLabel = roundLabel;
        this.actionIcon = actionIcon;
        this.rowLayout = rowLayout;
        this.subtitleText = subtitleText;
        this.thumbImage = thumbImage;
        this.bottomLayout = bottomLayout;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the stored root as given to the constructor.
        return rootLayout;
    }
}
