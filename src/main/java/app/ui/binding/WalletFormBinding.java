/*
 * Immutable holder for a LinearLayout-rooted form with three FontEditText inputs, a close button,
 * a RelativeLayout container, three row layouts, six FontTextViews and two plain divider Views.
 * Callers gather the views and pass them to the constructor. The fields are final, so each holder
 * keeps the views it was built with.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class WalletFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final FontTextView headerText;

  @NonNull
  public final FontEditText inputAmount;

  @NonNull
  public final FontEditText inputAddress;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final FontEditText inputNote;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final FontTextView labelOne;

  @NonNull
  public final FontTextView labelTwo;

  @NonNull
  public final FontTextView labelThree;

  @NonNull
  public final FontTextView labelFour;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * Seventeen arguments in field order. Several share a type, such as the three FontEditText
   * inputs and the four labels, so a swapped pair still compiles but binds the wrong view.
   */
  public WalletFormBinding(@NonNull LinearLayout root, @NonNull FontTextView titleText,
      @NonNull RelativeLayout container, @NonNull AppCompatImageButton closeButton,
      @NonNull FontTextView headerText, @NonNull FontEditText inputAmount,
      @NonNull FontEditText inputAddress, @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond, @NonNull FontEditText inputNote, @NonNull LinearLayout rowThird,
      @NonNull FontTextView labelOne, @NonNull FontTextView labelTwo, @NonNull FontTextView labelThree,
      @NonNull FontTextView labelFour, @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.root = root;
    this.titleText = titleText;
    this.container = container;
    this.closeButton = closeButton;
    this.headerText = headerText;
    this.inputAmount = inputAmount;
    this.inputAddress = inputAddress;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.inputNote = inputNote;
    this.rowThird = rowThird;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer LinearLayout; attach this view, not one of the inner rows, when showing
    // the form.
    return root;
  }

}
