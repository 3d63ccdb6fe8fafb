/*
 * Holds the views of a card footer under a RelativeLayout root: a rounded layout with its skip
 * text, two image views and a right-hand text. The constructor only stores the references it is
 * given and does no inflation or lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

public final class CardFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundLinearLayout skipLayout;

  @NonNull
  public final AppCompatImageView advertImage;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final FontTextView skipText;

  @NonNull
  public final FontTextView itemRight;

  public CardFooterBinding(@NonNull RelativeLayout rootView, @NonNull RoundLinearLayout skipLayout,
      @NonNull AppCompatImageView advertImage, @NonNull AppCompatImageView backgroundImage,
      @NonNull FontTextView skipText, @NonNull FontTextView itemRight) {
    this.rootView = rootView;
    this.skipLayout = skipLayout;
    this.advertImage = advertImage;
    this.backgroundImage = backgroundImage;
    this.skipText = skipText;
    this.itemRight = itemRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
