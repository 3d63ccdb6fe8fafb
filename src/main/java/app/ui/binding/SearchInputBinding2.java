/*
 * Holds the views of a search-style row as a view binding: a linear root, two icons, two rounded
 * layouts, an action button, an input field and four text views. It has no inflate or bind of its
 * own, so whoever builds it must pass views from the same layout. Four extra fields are second
 * names for views it already holds: tvPrice and tvPayType for footerText and hintText, and
 * layoutPaypal and layoutWechatPay for the first and second rounded layouts.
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

public final class SearchInputBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final RoundLinearLayout firstRoundLayout;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final RoundLinearLayout secondRoundLayout;

  @NonNull
  public final FontEditText inputField;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final FontTextView footerText;

  /** The buy screen's names (DispatchClickListener kind 8): price, pay type, PayPal and WeChat Pay rows. */
  public final FontTextView tvPrice, tvPayType;
  public final RoundLinearLayout layoutPaypal, layoutWechatPay;

  /**
   * Four parameters are FontTextView and two are RoundLinearLayout, so swapped arguments compile
   * but also shift the aliases.
   */
  public SearchInputBinding2(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull RoundLinearLayout firstRoundLayout,
      @NonNull RoundTextView actionButton, @NonNull RoundLinearLayout secondRoundLayout,
      @NonNull FontEditText inputField, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull FontTextView hintText,
      @NonNull FontTextView footerText) {
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.firstRoundLayout = firstRoundLayout;
    this.actionButton = actionButton;
    this.secondRoundLayout = secondRoundLayout;
    this.inputField = inputField;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.footerText = footerText;
    // These assignments share references, so tvPrice and footerText are one view; the same holds
    // for each of the other three pairs.
    this.tvPrice = footerText;
    this.tvPayType = hintText;
    this.layoutPaypal = firstRoundLayout;
    this.layoutWechatPay = secondRoundLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
