package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds final references to the card screen's views; getRoot returns the outer RelativeLayout.
 */
public final class AvatarCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RoundedImageView cardBgImage;

  /**
   * ivCopy and ivShare share AppCompatImageView, so their two arguments can be swapped without a
   * compile error.
   */
  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final RelativeLayout textLayoutFive;

  @NonNull
  public final RelativeLayout textLayoutFour;

  @NonNull
  public final RelativeLayout textLayoutOne;

  @NonNull
  public final RelativeLayout textLayoutSeven;

  @NonNull
  public final RelativeLayout textLayoutSix;

  @NonNull
  public final RelativeLayout textLayoutThree;

  @NonNull
  public final RelativeLayout textLayoutTwo;

  @NonNull
  public final FontTextView applyDate;

  @NonNull
  public final FontTextView defiAddress;

  @NonNull
  public final FontTextView defiName;

  @NonNull
  public final FontTextView defiRole;

  /**
   * The seven text layouts are passed in name order (Five, Four, One, Seven, Six, Three, Two), not
   * numeric order. All share one type, so a misplaced argument compiles and binds the wrong
   * layout.
   */
  public AvatarCardBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull RoundedImageView cardBgImage,
      @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivShare,
      @NonNull RelativeLayout textLayoutFive, @NonNull RelativeLayout textLayoutFour,
      @NonNull RelativeLayout textLayoutOne, @NonNull RelativeLayout textLayoutSeven,
      @NonNull RelativeLayout textLayoutSix, @NonNull RelativeLayout textLayoutThree,
      @NonNull RelativeLayout textLayoutTwo, @NonNull FontTextView applyDate,
      @NonNull FontTextView defiAddress, @NonNull FontTextView defiName,
      @NonNull FontTextView defiRole) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.cardBgImage = cardBgImage;
    this.ivCopy = ivCopy;
    this.ivShare = ivShare;
    // Assignment follows the same name-sorted order as the parameters.
    this.textLayoutFive = textLayoutFive;
    this.textLayoutFour = textLayoutFour;
    this.textLayoutOne = textLayoutOne;
    this.textLayoutSeven = textLayoutSeven;
    this.textLayoutSix = textLayoutSix;
    this.textLayoutThree = textLayoutThree;
    this.textLayoutTwo = textLayoutTwo;
    this.applyDate = applyDate;
    this.defiAddress = defiAddress;
    this.defiName = defiName;
    this.defiRole = defiRole;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
