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

/**
 * Holds direct references to the views of one form screen so callers skip repeated lookups. Every
 * field is set once in the constructor and never reassigned.
 */
public final class TransferFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RoundLinearLayout firstRoundLayout;

  @NonNull
  public final RoundTextView roundText;

  @NonNull
  public final RoundLinearLayout secondRoundLayout;

  @NonNull
  public final FontEditText editText;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final FontTextView thirdText;

  @NonNull
  public final FontTextView fourthText;

  @NonNull
  public final FontTextView fifthText;

  @NonNull
  public final FontTextView sixthText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  public TransferFormBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull RoundLinearLayout firstRoundLayout,
      @NonNull RoundTextView roundText, @NonNull RoundLinearLayout secondRoundLayout,
      @NonNull FontEditText editText, @NonNull FontTextView firstText, @NonNull FontTextView secondText,
      @NonNull FontTextView thirdText, @NonNull FontTextView fourthText, @NonNull FontTextView fifthText,
      @NonNull FontTextView sixthText, @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout) {
    // Arguments are stored exactly as given, with no checks. The @NonNull annotations are the only
    // guard against a missing view.
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstRoundLayout = firstRoundLayout;
    this.roundText = roundText;
    this.secondRoundLayout = secondRoundLayout;
    this.editText = editText;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
  }

  /**
   * Always returns the outer LinearLayout passed to the constructor, never a child view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
