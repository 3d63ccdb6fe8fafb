/*
 * Abstract data-binding holder for a layout with an image and two text views, plus a bindable
 * CoinApp variable; a concrete subclass supplies the logic that fills the views from coinApp.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class CoinItemBinding2 extends ViewDataBinding {

    @NonNull public final RoundImgView coinImage;
    @NonNull public final FontTextView nameText;
    @NonNull public final FontTextView priceText;
    @Bindable public CoinApp coinApp;

    public CoinItemBinding2(Object bindingComponent, View root, RoundImgView coinImage, FontTextView nameText, FontTextView priceText) {

        // The 0 tells ViewDataBinding there are no observable local fields to track, so changes
        // inside coinApp start no automatic rebind.
        super(bindingComponent, root, 0);
        this.coinImage = coinImage;
        this.nameText = nameText;
        this.priceText = priceText;
    }
}
