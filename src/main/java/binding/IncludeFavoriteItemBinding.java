/*
 * View binding that keeps direct references to a four-slot row, where each slot has a LinearLayout
 * item, an icon and a text, matched by their ordinal names. There is no inflate or bind method, so
 * a caller must find every view itself and pass them all to the constructor. After that the object
 * only serves getRoot and its public fields.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class IncludeFavoriteItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatImageView firstIcon;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final AppCompatImageView thirdIcon;
    @NonNull
    public final AppCompatImageView fourthIcon;
    @NonNull
    public final LinearLayout firstItem;
    @NonNull
    public final LinearLayout secondItem;
    @NonNull
    public final LinearLayout thirdItem;
    @NonNull
    public final LinearLayout fourthItem;
    @NonNull
    public final FontTextView firstText;
    @NonNull
    public final FontTextView secondText;
    @NonNull
    public final FontTextView thirdText;
    @NonNull
    public final FontTextView fourthText;

    public IncludeFavoriteItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView firstIcon,
            @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
            @NonNull AppCompatImageView fourthIcon, @NonNull LinearLayout firstItem,
            @NonNull LinearLayout secondItem, @NonNull LinearLayout thirdItem, @NonNull LinearLayout fourthItem,
            @NonNull FontTextView firstText, @NonNull FontTextView secondText, @NonNull FontTextView thirdText,
            @NonNull FontTextView fourthText) {
        // References are stored exactly as given; nothing checks them for null or checks that each
        // icon and text sits inside its matching item.
        this.rootView = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer LinearLayout, which is the view to add to a parent or set as content.
        return rootView;
    }

}
