/*
 * Holds a tab screen's views: a tab button, a ViewPager, left and right tab layouts, and title and
 * subtitle texts under a root LinearLayout. No inflate or bind method is present, so the caller
 * finds the seven views and passes them in order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class TabPagerBinding2 implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageButton tabButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final RelativeLayout tabLayoutLeft;

  @NonNull
  public final RelativeLayout tabLayoutRight;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  /**
   * tabLayoutLeft and tabLayoutRight share a type, as do titleText and subtitleText, so swapping
   * either pair compiles without warning.
   */
  public TabPagerBinding2(
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageButton tabButton,
      @NonNull ViewPager pager,
      @NonNull RelativeLayout tabLayoutLeft,
      @NonNull RelativeLayout tabLayoutRight,
      @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText
  ) {
    this.rootLayout = rootLayout;
    this.tabButton = tabButton;
    this.pager = pager;
    this.tabLayoutLeft = tabLayoutLeft;
    this.tabLayoutRight = tabLayoutRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor.
    return rootLayout;
  }
}
