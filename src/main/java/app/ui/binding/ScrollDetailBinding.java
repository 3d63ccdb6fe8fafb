/*
 * ViewBinding holder for a scrolling detail screen with a LinearLayout root. It holds a header
 * with a title and back image, top and bottom sections, a close image, a ScrollView and six
 * numbered label texts. All fourteen references are set once in the constructor and stay final, so
 * the binding stands for one inflated layout for its whole life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ScrollDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ScrollView scrollview;

  /**
   * labelOne to labelSix are separate fields rather than an array, so code that walks them must
   * name each one.
   */
  @NonNull
  public final FontTextView labelOne;

  @NonNull
  public final FontTextView labelTwo;

  @NonNull
  public final FontTextView labelThree;

  @NonNull
  public final FontTextView labelFour;

  @NonNull
  public final FontTextView labelFive;

  @NonNull
  public final FontTextView labelSix;

  /**
   * Arguments follow field order; nothing here checks them.
   */
  public ScrollDetailBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView backImage,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout bottomLayout,
      @NonNull ImageView closeImage, @NonNull ScrollView scrollview,
      @NonNull FontTextView labelOne, @NonNull FontTextView labelTwo,
      @NonNull FontTextView labelThree, @NonNull FontTextView labelFour,
      @NonNull FontTextView labelFive, @NonNull FontTextView labelSix) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.backImage = backImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.closeImage = closeImage;
    this.scrollview = scrollview;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root.
    return rootView;
  }
}
