/*
 * Holds a form's views under a LinearLayout root and exposes four of them under two extra sets of
 * names. Sixteen views come in through the constructor. tvPrice and priceText then point to
 * footerText, tvPayType and payTypeText to fifthText, layoutPaypal and paypalLayout to
 * roundLayoutTop, and layoutWechatPay and otherPayLayout to roundLayoutBottom. Each alias refers
 * to the same view object as its source, so a change made through one name shows through all of
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class TransferFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RoundLinearLayout roundLayoutTop;

  @NonNull
  public final RoundTextView roundButton;

  @NonNull
  public final RoundLinearLayout roundLayoutBottom;

  @NonNull
  public final FontEditText searchInput;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView fifthText;

  @NonNull
  public final FontTextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  /** The pledge screen's names (DispatchClickListener kind 9): price, pay type, PayPal and WeChat Pay rows. */
  public final FontTextView tvPrice, tvPayType;
  /**
   * These alias fields have no view of their own. The constructor fills them from roundLayoutTop
   * and roundLayoutBottom.
   */
  public final RoundLinearLayout layoutPaypal, layoutWechatPay;
  /** The same views under ClickDispatcher kind 13's names. */
  public final FontTextView priceText, payTypeText;
  /**
   * Filled from the same parameters as the aliases above, so paypalLayout == layoutPaypal and
   * otherPayLayout == layoutWechatPay.
   */
  public final RoundLinearLayout paypalLayout, otherPayLayout;

  /**
   * Parameter order decides which view each name and alias gets. Swapping the footerText and
   * fifthText arguments would also swap the price and pay-type aliases.
   */
  public TransferFormBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull RoundLinearLayout roundLayoutTop,
      @NonNull RoundTextView roundButton, @NonNull RoundLinearLayout roundLayoutBottom,
      @NonNull FontEditText searchInput, @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
      @NonNull FontTextView labelText, @NonNull FontTextView valueText, @NonNull FontTextView fifthText,
      @NonNull FontTextView footerText, @NonNull LinearLayout contentLayout, @NonNull LinearLayout buttonLayout,
      @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.roundLayoutTop = roundLayoutTop;
    this.roundButton = roundButton;
    this.roundLayoutBottom = roundLayoutBottom;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.fifthText = fifthText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.buttonLayout = buttonLayout;
    this.bottomLayout = bottomLayout;
    // Aliases are assigned from the same parameters as the primary fields, so each pair is
    // identical by reference. For example, tvPrice == footerText.
    this.tvPrice = footerText;
    this.tvPayType = fifthText;
    this.layoutPaypal = roundLayoutTop;
    this.layoutWechatPay = roundLayoutBottom;
    // The second alias set copies the parameters again rather than the first set, so each alias
    // set depends only on the constructor's parameters, not on the other aliases.
    this.priceText = footerText;
    this.payTypeText = fifthText;
    this.paypalLayout = roundLayoutTop;
    this.otherPayLayout = roundLayoutBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root. No alias or child view is returned.
    return rootView;
  }
}
