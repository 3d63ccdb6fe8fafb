/*
 * Abstract data-binding base for a coin card with a round icon, an address text and a balance
 * text, plus a bindable CoinApp field named mCoin.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class CoinCardBinding extends ViewDataBinding {
  @Bindable
  public CoinApp mCoin;

  @NonNull
  public final RoundImgView ivIcon;

  @NonNull
  public final FontTextView tvAddress;

  @NonNull
  public final FontTextView tvBalance;

  public CoinCardBinding(Object _bindingComponent, View _root,
      RoundImgView ivIcon, FontTextView tvAddress, FontTextView tvBalance) {
    // Zero is the count of observable fields the parent tracks, so nothing here is watched for
    // changes.
    super(_bindingComponent, _root, 0);
    this.ivIcon = ivIcon;
    this.tvAddress = tvAddress;
    this.tvBalance = tvBalance;
  }
}
