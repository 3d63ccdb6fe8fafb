/*
 * Abstract data-binding base for a coin row. It keeps five view references and a bindable CoinApp
 * field for subclasses. The 0 passed to ViewDataBinding means no observable fields are tracked
 * here, so changes inside the CoinApp object are not seen by this class.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class CoinItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final RoundImgView avatarImage;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView changeText;

  @Bindable
  public CoinApp coin;

  public CoinItemBaseBinding(Object _bindingComponent, View _root,
      RoundImgView avatarImage, AppCompatImageView arrowImage, FontTextView nameText,
      FontTextView priceText, FontTextView changeText) {
    super(_bindingComponent, _root, 0);
    this.avatarImage = avatarImage;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
    this.priceText = priceText;
    this.changeText = changeText;
  }
}
