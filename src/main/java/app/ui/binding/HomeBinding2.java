package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Binding for a screen rooted in a FrameLayout. It holds a recycler list, a header with two icons,
 * three rows, four texts, a banner ViewFlipper and two footer layouts.
 */
public final class HomeBinding2 implements ViewBinding {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final FontTextView textOne;

  @NonNull
  public final FontTextView textTwo;

  @NonNull
  public final FontTextView textThree;

  @NonNull
  public final FontTextView textFour;

  @NonNull
  public final ViewFlipper bannerFlipper;

  @NonNull
  public final LinearLayout footerLeft;

  @NonNull
  public final LinearLayout footerRight;

  /**
   * Parameter order is the contract. The three row and two footer LinearLayouts share a type, as
   * do the two icons and the four texts. A misplaced argument among them compiles and binds the
   * wrong view.
   */
  public HomeBinding2(
      @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView itemList,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo,
      @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree,
      @NonNull FontTextView textOne,
      @NonNull FontTextView textTwo,
      @NonNull FontTextView textThree,
      @NonNull FontTextView textFour,
      @NonNull ViewFlipper bannerFlipper,
      @NonNull LinearLayout footerLeft,
      @NonNull LinearLayout footerRight
  ) {
    this.rootFrame = rootFrame;
    this.itemList = itemList;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.headerLayout = headerLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.bannerFlipper = bannerFlipper;
    this.footerLeft = footerLeft;
    this.footerRight = footerRight;
  }

  /**
   * Returns the frame passed first to the constructor.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
