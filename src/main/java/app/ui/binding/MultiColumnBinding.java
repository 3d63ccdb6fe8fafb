package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Six cell layouts and eight value texts, plus two icons. Nothing here ties a given value to a
 * given cell.
 */
public final class MultiColumnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final LinearLayout cellOne;

  @NonNull
  public final LinearLayout cellTwo;

  @NonNull
  public final LinearLayout cellThree;

  @NonNull
  public final LinearLayout cellFour;

  @NonNull
  public final LinearLayout cellFive;

  @NonNull
  public final LinearLayout cellSix;

  @NonNull
  public final FontTextView valueOne;

  @NonNull
  public final FontTextView valueTwo;

  @NonNull
  public final FontTextView valueThree;

  @NonNull
  public final FontTextView valueFour;

  @NonNull
  public final FontTextView valueFive;

  @NonNull
  public final FontTextView valueSix;

  @NonNull
  public final FontTextView valueSeven;

  @NonNull
  public final FontTextView valueEight;

  /**
   * Seventeen positional parameters, with long runs of LinearLayout and FontTextView. A swap
   * compiles silently and shows a value in the wrong column.
   */
  public MultiColumnBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView statusIcon,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout cellOne,
      @NonNull LinearLayout cellTwo, @NonNull LinearLayout cellThree, @NonNull LinearLayout cellFour,
      @NonNull LinearLayout cellFive, @NonNull LinearLayout cellSix, @NonNull FontTextView valueOne,
      @NonNull FontTextView valueTwo, @NonNull FontTextView valueThree,
      @NonNull FontTextView valueFour, @NonNull FontTextView valueFive,
      @NonNull FontTextView valueSix, @NonNull FontTextView valueSeven,
      @NonNull FontTextView valueEight) {
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.arrowIcon = arrowIcon;
    this.cellOne = cellOne;
    this.cellTwo = cellTwo;
    this.cellThree = cellThree;
    this.cellFour = cellFour;
    this.cellFive = cellFive;
    this.cellSix = cellSix;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.valueEight = valueEight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
