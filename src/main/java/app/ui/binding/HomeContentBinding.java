package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holder for the home content frame. listContent and headerContent are nested bindings of included
 * layouts, not views, so their children are reached through them.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Nested binding with its own actionButton and footerLayout. These are separate views from the
   * same-named fields of this class.
   */
  @NonNull
  public final ListContentBinding listContent;

  @NonNull
  public final HomeBinding2 headerContent;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final LinearLayout balanceLayout;

  @NonNull
  public final AppCompatImageView arrowLeft;

  @NonNull
  public final AppCompatImageView arrowRight;

  @NonNull
  public final AppCompatImageView arrowDown;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Many parameters share a type, so swapping two arguments still compiles and silently binds the
   * wrong view.
   */
  public HomeContentBinding(@NonNull FrameLayout root, @NonNull ListContentBinding listContent,
      @NonNull HomeBinding2 headerContent, @NonNull AppCompatImageView avatarImage,
      @NonNull RoundTextView actionButton, @NonNull LinearLayout balanceLayout,
      @NonNull AppCompatImageView arrowLeft, @NonNull AppCompatImageView arrowRight,
      @NonNull AppCompatImageView arrowDown, @NonNull LinearLayout bottomLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout emptyLayout,
      @NonNull FontTextView titleText, @NonNull FontTextView subtitleText,
      @NonNull LinearLayout footerLayout) {
    this.root = root;
    this.listContent = listContent;
    this.headerContent = headerContent;
    this.avatarImage = avatarImage;
    this.actionButton = actionButton;
    this.balanceLayout = balanceLayout;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.arrowDown = arrowDown;
    this.bottomLayout = bottomLayout;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer FrameLayout, which contains both nested bindings' roots.
    return root;
  }

}
