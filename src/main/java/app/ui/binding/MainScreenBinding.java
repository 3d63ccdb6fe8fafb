package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds twenty views of a refreshable list screen; every reference is final and non-null. Nothing
 * here wires refreshLayout, recyclerView or inputField.
 */
public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final FontTextView textOne;

  @NonNull
  public final FontTextView textTwo;

  @NonNull
  public final FontTextView textThree;

  @NonNull
  public final FontTextView textFour;

  @NonNull
  public final FontTextView textFive;

  @NonNull
  public final FontTextView textSix;

  @NonNull
  public final FontTextView textSeven;

  @NonNull
  public final FontTextView textEight;

  @NonNull
  public final FontTextView textNine;

  @NonNull
  public final FontTextView textTen;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * titleText and textOne through textTen are all FontTextView, so a reordered call still compiles
   * and silently swaps labels. Call sites must keep this exact order.
   */
  public MainScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull FontTextView titleText, @NonNull AppCompatEditText inputField,
      @NonNull AppCompatImageView iconView, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout overlayLayout, @NonNull FontTextView textOne,
      @NonNull FontTextView textTwo, @NonNull FontTextView textThree, @NonNull FontTextView textFour,
      @NonNull FontTextView textFive, @NonNull FontTextView textSix,
      @NonNull FontTextView textSeven, @NonNull FontTextView textEight,
      @NonNull FontTextView textNine, @NonNull FontTextView textTen,
      @NonNull LinearLayout bottomLayout) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.titleText = titleText;
    this.inputField = inputField;
    this.iconView = iconView;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.overlayLayout = overlayLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Returns the ConstraintLayout root, not cardView or refreshLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
