package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

/**
 * imgCoin and imgRight share a type, as do itemLeft and itemRight. Only the constructor's argument
 * order tells each pair apart.
 */
public final class CardFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout roundLayout;

  @NonNull
  public final AppCompatImageView imgCoin;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final FontTextView itemLeft;

  @NonNull
  public final FontTextView itemRight;

  public CardFooterBinding(@NonNull RelativeLayout rootView, @NonNull RoundLinearLayout roundLayout,
      @NonNull AppCompatImageView imgCoin, @NonNull AppCompatImageView imgRight,
      @NonNull FontTextView itemLeft, @NonNull FontTextView itemRight) {
    this.rootView = rootView;
    this.roundLayout = roundLayout;
    this.imgCoin = imgCoin;
    this.imgRight = imgRight;
    this.itemLeft = itemLeft;
    this.itemRight = itemRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
