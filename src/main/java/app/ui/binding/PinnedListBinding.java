package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

/**
 * A screen with a pinned-header list inside a scroll view, a progress bar, and four side panels
 * under a LinearLayout root.
 */
public final class PinnedListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout headerLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final RoundLinearLayout progressLayout;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final PinnedHeaderRecyclerView pinnedList;

  @NonNull
  public final FontTextView countText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView totalText;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout bottomLeftPanel;

  @NonNull
  public final RelativeLayout bottomRightPanel;

  /**
   * Seventeen positional parameters. leftPanel, rightPanel, bottomLeftPanel and bottomRightPanel
   * are all RelativeLayout, and several FontTextViews also sit in a row. A swap among them
   * compiles but wires the wrong view.
   */
  public PinnedListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout headerLayout, @NonNull FontTextView titleText,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull FontTextView subtitleText, @NonNull RoundLinearLayout progressLayout,
      @NonNull NumberProgressBar progressBar, @NonNull PinnedHeaderRecyclerView pinnedList,
      @NonNull FontTextView countText, @NonNull FontTextView priceText,
      @NonNull FontTextView totalText, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout bottomLeftPanel, @NonNull RelativeLayout bottomRightPanel) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.pinnedList = pinnedList;
    this.countText = countText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.bottomLeftPanel = bottomLeftPanel;
    this.bottomRightPanel = bottomRightPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
