/*
 * Holds twenty views under a LinearLayout root, including two FontEditText inputs, an image
 * button, two plain View dividers, three image-and-layout pairs and several texts and rows. The
 * constructor only stores the references it is given and getRoot returns the root. No inflation,
 * lookup or listener setup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class WalletDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final AppCompatImageButton clearButton;

  @NonNull
  public final FontEditText inputField;

  @NonNull
  public final FontTextView cancelText;

  /**
   * Typed as plain View, so any view type in the layout fits here, and using it needs no cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final RoundTextView roundHint;

  @NonNull
  public final AppCompatImageView pickerIcon;

  @NonNull
  public final RelativeLayout pickerLayout;

  @NonNull
  public final FontTextView labelText;

  /**
   * One of the two FontEditText fields; inputField is the other. Both have the same type, so
   * reading the wrong one compiles without error.
   */
  @NonNull
  public final FontEditText amountInput;

  @NonNull
  public final LinearLayout amountRow;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView infoText;

  @NonNull
  public final AppCompatImageView panelIcon;

  @NonNull
  public final RelativeLayout panelLayout;

  @NonNull
  public final FontTextView panelText;

  public WalletDetailBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
      @NonNull RelativeLayout searchLayout, @NonNull AppCompatImageButton clearButton,
      @NonNull FontEditText inputField, @NonNull FontTextView cancelText, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull RoundTextView roundHint, @NonNull AppCompatImageView pickerIcon,
      @NonNull RelativeLayout pickerLayout, @NonNull FontTextView labelText,
      @NonNull FontEditText amountInput, @NonNull LinearLayout amountRow, @NonNull LinearLayout row2,
      @NonNull LinearLayout row3, @NonNull FontTextView priceText, @NonNull FontTextView infoText,
      @NonNull AppCompatImageView panelIcon, @NonNull RelativeLayout panelLayout,
      @NonNull FontTextView panelText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.searchLayout = searchLayout;
    this.clearButton = clearButton;
    this.inputField = inputField;
    this.cancelText = cancelText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.roundHint = roundHint;
    this.pickerIcon = pickerIcon;
    this.pickerLayout = pickerLayout;
    this.labelText = labelText;
    this.amountInput = amountInput;
    this.amountRow = amountRow;
    this.row2 = row2;
    this.row3 = row3;
    this.priceText = priceText;
    this.infoText = infoText;
    this.panelIcon = panelIcon;
    this.panelLayout = panelLayout;
    this.panelText = panelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
