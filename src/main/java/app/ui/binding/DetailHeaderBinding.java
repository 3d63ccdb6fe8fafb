package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds the views of a header with a LinearLayout root. There is a badge, an arrow, a content area
 * and twelve text views.
 */
public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundTextView badgeView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView quantityText;

  @NonNull
  public final FontTextView totalText;

  @NonNull
  public final FontTextView dateText;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView codeText;

  @NonNull
  public final FontTextView remarkText;

  @NonNull
  public final FontTextView unitText;

  @NonNull
  public final FontTextView amountText;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final FontTextView hintText;

  /**
   * Sixteen positional parameters, twelve of them FontTextView in a row. The compiler cannot catch
   * a swap among those, and one would show price, quantity or total in the wrong place.
   */
  public DetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView badgeView,
      @NonNull AppCompatImageView arrowIcon, @NonNull RelativeLayout contentLayout,
      @NonNull FontTextView priceText, @NonNull FontTextView quantityText,
      @NonNull FontTextView totalText, @NonNull FontTextView dateText,
      @NonNull FontTextView statusText, @NonNull FontTextView nameText,
      @NonNull FontTextView codeText, @NonNull FontTextView remarkText,
      @NonNull FontTextView unitText, @NonNull FontTextView amountText,
      @NonNull FontTextView noteText, @NonNull FontTextView hintText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.priceText = priceText;
    this.quantityText = quantityText;
    this.totalText = totalText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.nameText = nameText;
    this.codeText = codeText;
    this.remarkText = remarkText;
    this.unitText = unitText;
    this.amountText = amountText;
    this.noteText = noteText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
