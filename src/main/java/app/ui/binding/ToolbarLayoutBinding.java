/*
 * Holds a RelativeLayout root with a back button, title and subtitle texts, nine RelativeLayout
 * areas and a plain upgradeView, all passed in by the caller; there is no inflate or bind, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The nine RelativeLayout fields share one type, so the compiler cannot catch two of them
   * swapped in a constructor call.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout startLayout;

  @NonNull
  public final RelativeLayout endLayout;

  @NonNull
  public final RelativeLayout upgradeLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  /**
   * upgradeView is typed only as View, so widget-specific calls on it need a cast.
   */
  @NonNull
  public final View upgradeView;

  /**
   * Parameters do not follow field order: backButton and titleText come right after the root, and
   * contentLayout sits between titleText and subtitleText.
   */
  public ToolbarLayoutBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull FontTextView titleText, @NonNull RelativeLayout contentLayout,
      @NonNull FontTextView subtitleText, @NonNull RelativeLayout rightLayout,
      @NonNull RelativeLayout middleLayout, @NonNull RelativeLayout topLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RelativeLayout centerLayout,
      @NonNull RelativeLayout startLayout, @NonNull RelativeLayout endLayout,
      @NonNull RelativeLayout upgradeLayout, @NonNull View upgradeView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.rightLayout = rightLayout;
    this.middleLayout = middleLayout;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.centerLayout = centerLayout;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.upgradeLayout = upgradeLayout;
    this.upgradeView = upgradeView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
