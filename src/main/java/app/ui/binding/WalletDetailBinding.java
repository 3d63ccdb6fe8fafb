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

/**
 * A fixed set of view references for one screen. All fields are final, so a view swapped into the
 * layout after construction is not reflected here.
 */
public final class WalletDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final RelativeLayout firstRelativeLayout;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final FontEditText firstEditText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final RoundTextView roundText;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final RelativeLayout secondRelativeLayout;

  @NonNull
  public final FontTextView thirdText;

  @NonNull
  public final FontEditText secondEditText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final FontTextView fourthText;

  @NonNull
  public final FontTextView fifthText;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RelativeLayout thirdRelativeLayout;

  @NonNull
  public final FontTextView sixthText;

  /**
   * Parameter order must match the caller's argument order exactly. Six FontTextViews, three
   * RelativeLayouts, two FontEditTexts and two Views share types, so a swapped pair still compiles
   * and binds the wrong view.
   */
  public WalletDetailBinding(@NonNull LinearLayout rootView, @NonNull FontTextView firstText,
      @NonNull RelativeLayout firstRelativeLayout, @NonNull AppCompatImageButton imageButton,
      @NonNull FontEditText firstEditText, @NonNull FontTextView secondText, @NonNull View firstView,
      @NonNull View secondView, @NonNull RoundTextView roundText, @NonNull AppCompatImageView firstImage,
      @NonNull RelativeLayout secondRelativeLayout, @NonNull FontTextView thirdText,
      @NonNull FontEditText secondEditText, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull FontTextView fourthText, @NonNull FontTextView fifthText,
      @NonNull AppCompatImageView secondImage, @NonNull RelativeLayout thirdRelativeLayout,
      @NonNull FontTextView sixthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.firstRelativeLayout = firstRelativeLayout;
    this.imageButton = imageButton;
    this.firstEditText = firstEditText;
    this.secondText = secondText;
    this.firstView = firstView;
    this.secondView = secondView;
    this.roundText = roundText;
    this.firstImage = firstImage;
    this.secondRelativeLayout = secondRelativeLayout;
    this.thirdText = thirdText;
    this.secondEditText = secondEditText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.secondImage = secondImage;
    this.thirdRelativeLayout = thirdRelativeLayout;
    this.sixthText = sixthText;
  }

  /**
   * Returns the rootView given at construction, which the annotation requires to be non-null.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
