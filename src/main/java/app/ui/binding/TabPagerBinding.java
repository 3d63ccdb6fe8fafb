/*
 * View binding that holds a linear root, a back button, header and content containers, a title, a
 * subtitle and a ViewPager. It has no inflate or bind, so the caller constructs it with views it
 * already found. getRoot returns the root.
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

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * headerContainer and contentContainer share a type, as do titleText and subtitleText, so the
   * constructor cannot catch swapped arguments.
   */
  public TabPagerBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageButton backButton, @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout contentContainer, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull ViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
