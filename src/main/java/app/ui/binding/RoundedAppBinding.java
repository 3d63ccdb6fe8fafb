/*
 * View-binding holder for a layout rooted in a LinearLayout: the constructor keeps eleven views in
 * final fields, among them a close button, a rounded logo image, five RelativeLayout rows and
 * three text views, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RoundedImageView logoImage;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  @NonNull
  public final RelativeLayout row4;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView symbolText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final RelativeLayout actionRow;

  /**
   * Stores each argument as passed; no lookup or null check happens, so the caller must supply
   * every view already found in the inflated layout.
   */
  public RoundedAppBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RoundedImageView logoImage,
      @NonNull RelativeLayout row1, @NonNull RelativeLayout row2, @NonNull RelativeLayout row3,
      @NonNull RelativeLayout row4, @NonNull FontTextView nameText,
      @NonNull FontTextView symbolText, @NonNull FontTextView priceText,
      @NonNull RelativeLayout actionRow) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoImage = logoImage;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.nameText = nameText;
    this.symbolText = symbolText;
    this.priceText = priceText;
    this.actionRow = actionRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Fixed for the binding's life, since rootView is final.
    return rootView;
  }
}
