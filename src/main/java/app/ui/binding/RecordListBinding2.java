/*
 * Holds a list screen's views under a RelativeLayout root: a SmartRefreshLayout, a RecyclerView,
 * an edit text, an image, four linear layouts, a second RelativeLayout and fifteen texts. The
 * class has no inflate or bind method, so whoever builds it must supply every view. getRoot only
 * returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecordListBinding2 implements ViewBinding {
  /**
   * The view that getRoot returns. It is a separate field from relativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Shows no items until an adapter and a layout manager are attached. This class sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Provides pull-to-refresh through the SmartRefresh library. This class registers no refresh or
   * load listeners on it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * A second RelativeLayout alongside rootView. getRoot never returns this one.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final FontTextView thirdText;

  @NonNull
  public final FontTextView fourthText;

  @NonNull
  public final FontTextView fifthText;

  @NonNull
  public final FontTextView sixthText;

  @NonNull
  public final FontTextView seventhText;

  @NonNull
  public final FontTextView eighthText;

  @NonNull
  public final FontTextView ninthText;

  @NonNull
  public final FontTextView tenthText;

  @NonNull
  public final FontTextView eleventhText;

  @NonNull
  public final FontTextView twelfthText;

  @NonNull
  public final FontTextView thirteenthText;

  @NonNull
  public final FontTextView fourteenthText;

  @NonNull
  public final FontTextView fifteenthText;

  /**
   * The fourth linear layout. Its parameter comes last in the constructor, after all fifteen
   * texts.
   */
  @NonNull
  public final LinearLayout fourthLayout;

  public RecordListBinding2(@NonNull RelativeLayout rootView, @NonNull FontTextView firstText,
      @NonNull FontTextView secondText, @NonNull AppCompatEditText editText, @NonNull AppCompatImageView image,
      @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout thirdLayout,
      @NonNull RelativeLayout relativeLayout, @NonNull FontTextView thirdText, @NonNull FontTextView fourthText,
      @NonNull FontTextView fifthText, @NonNull FontTextView sixthText, @NonNull FontTextView seventhText,
      @NonNull FontTextView eighthText, @NonNull FontTextView ninthText, @NonNull FontTextView tenthText,
      @NonNull FontTextView eleventhText, @NonNull FontTextView twelfthText, @NonNull FontTextView thirteenthText,
      @NonNull FontTextView fourteenthText, @NonNull FontTextView fifteenthText,
      @NonNull LinearLayout fourthLayout) {
    // Each assignment copies a parameter into the field with the same name. The order of
    // assignment has no effect.
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.editText = editText;
    this.image = image;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.thirdLayout = thirdLayout;
    this.relativeLayout = relativeLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fourteenthText = fourteenthText;
    this.fifteenthText = fifteenthText;
    this.fourthLayout = fourthLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
