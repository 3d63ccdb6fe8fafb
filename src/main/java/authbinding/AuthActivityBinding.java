package authbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.soldedex.iso.uicore.widget.ChrysanthemumView;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * The views AuthActivity binds from its layout (the arguments of its AuthActivityBinding(...) call, in order).
 */
public final class AuthActivityBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final FrameLayout title;

  @NonNull
  public final RoundTextView help;

  @NonNull
  public final ChrysanthemumView scanLoadingFront;

  @NonNull
  public final ChrysanthemumView scanLoadingBack;

  @NonNull
  public final FontEditText fullName;

  @NonNull
  public final FontEditText cardNum;

  @NonNull
  public final FontEditText birthName;

  @NonNull
  public final AppCompatImageView cardFront;

  @NonNull
  public final AppCompatImageView cardImageLayout;

  @NonNull
  public final AppCompatImageView cardBack;

  @NonNull
  public final AppCompatImageView backCardImageLayout;

  @NonNull
  public final FontTextView nationality;

  @NonNull
  public final FontTextView title1;

  @NonNull
  public final LinearLayout birthNameQLayout;

  @NonNull
  public final LinearLayout fullNameLayout;

  public AuthActivityBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView back, @NonNull FrameLayout title, @NonNull RoundTextView help, @NonNull ChrysanthemumView scanLoadingFront, @NonNull ChrysanthemumView scanLoadingBack, @NonNull FontEditText fullName, @NonNull FontEditText cardNum, @NonNull FontEditText birthName, @NonNull AppCompatImageView cardFront, @NonNull AppCompatImageView cardImageLayout, @NonNull AppCompatImageView cardBack, @NonNull AppCompatImageView backCardImageLayout, @NonNull FontTextView nationality, @NonNull FontTextView title1, @NonNull LinearLayout birthNameQLayout, @NonNull LinearLayout fullNameLayout) {
    this.rootView = rootView;
    this.back = back;
    this.title = title;
    this.help = help;
    this.scanLoadingFront = scanLoadingFront;
    this.scanLoadingBack = scanLoadingBack;
    this.fullName = fullName;
    this.cardNum = cardNum;
    this.birthName = birthName;
    this.cardFront = cardFront;
    this.cardImageLayout = cardImageLayout;
    this.cardBack = cardBack;
    this.backCardImageLayout = backCardImageLayout;
    this.nationality = nationality;
    this.title1 = title1;
    this.birthNameQLayout = birthNameQLayout;
    this.fullNameLayout = fullNameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
