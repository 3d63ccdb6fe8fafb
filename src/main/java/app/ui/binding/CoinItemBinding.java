/*
 * Abstract data-binding base holding an icon view, a name view and a bindable mCoin field; a
 * concrete subclass supplies the views, and the 0 passed to ViewDataBinding means no observable
 * fields are tracked locally.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class CoinItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundImgView icon;

  @NonNull
  public final FontTextView nameText;

  @Bindable
  public CoinApp mCoin;

  public CoinItemBinding(Object _bindingComponent, View _root,
      RoundImgView icon, FontTextView nameText) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.nameText = nameText;
  }

}
