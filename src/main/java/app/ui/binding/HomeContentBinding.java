/*
 * Binds the home_content layout into one holder: a FrameLayout root, twelve direct views and two
 * included layouts that are wrapped in their own bindings. inflate builds the tree and calls bind.
 * bind resolves all fourteen ids in one loop and stops on the first missing one. It then casts
 * each found view to its field type and hands the two include roots to ListContentBinding.bind and
 * HomeBinding2.bind. Callers reach the children of the includes through assetList and assetTop.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldedex.iso.dbcore.R;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holder for the home content frame. assetList and assetTop are nested bindings of included
 * layouts, not views, so their children are reached through them.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Nested binding of the token list (its own actionButton, footerLayout, icon and recyclerView).
   */
  @NonNull
  public final ListContentBinding assetList;

  /**
   * Nested binding of the second included layout, built by HomeBinding2.bind from the view found
   * under R.id.assetTop.
   */
  @NonNull
  public final HomeBinding2 assetTop;

  @NonNull
  public final AppCompatImageView ivTitleSweep;

  @NonNull
  public final RoundTextView emptyCreate;

  @NonNull
  public final LinearLayout rlClickeTitleSwitchs;

  @NonNull
  public final AppCompatImageView btnProxyPaySwitch;

  @NonNull
  public final AppCompatImageView ivProxyNewCpu;

  @NonNull
  public final AppCompatImageView ivTitleSitchIcons;

  @NonNull
  public final LinearLayout llPermissionSwitch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView tvTitle;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Stores the references without checks; bind is the path that guarantees none of them is null.
   */
  public HomeContentBinding(@NonNull FrameLayout root, @NonNull ListContentBinding assetList,
      @NonNull HomeBinding2 assetTop, @NonNull AppCompatImageView ivTitleSweep,
      @NonNull RoundTextView emptyCreate, @NonNull LinearLayout rlClickeTitleSwitchs,
      @NonNull AppCompatImageView btnProxyPaySwitch, @NonNull AppCompatImageView ivProxyNewCpu,
      @NonNull AppCompatImageView ivTitleSitchIcons, @NonNull LinearLayout llPermissionSwitch,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout emptyLayout,
      @NonNull FontTextView titleText, @NonNull FontTextView tvTitle,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.assetList = assetList;
    this.assetTop = assetTop;
    this.ivTitleSweep = ivTitleSweep;
    this.emptyCreate = emptyCreate;
    this.rlClickeTitleSwitchs = rlClickeTitleSwitchs;
    this.btnProxyPaySwitch = btnProxyPaySwitch;
    this.ivProxyNewCpu = ivProxyNewCpu;
    this.ivTitleSitchIcons = ivTitleSitchIcons;
    this.llPermissionSwitch = llPermissionSwitch;
    this.refreshLayout = refreshLayout;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.tvTitle = tvTitle;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; because nothing is attached here, root is always the
    // inflated FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.home_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id (the two included layouts bind their own); a missing one fails with its resource name. */
  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    // The array order is the contract with the constructor call below. Index 0 feeds assetList and
    // index 1 feeds assetTop. Indexes 2 to 13 follow the field order from ivTitleSweep to
    // contentLayout; for example, index 3 is cast to RoundTextView for emptyCreate. Reordering or
    // inserting an id without changing the casts breaks the binding.
    int[] ids = {R.id.assetList, R.id.assetTop, R.id.ivTitleSweep, R.id.emptyCreate, R.id.rlClickeTitleSwitchs,
        R.id.btnProxyPaySwitch, R.id.ivProxyNewCpu, R.id.ivTitleSitchIcons, R.id.llPermissionSwitch, R.id.refreshLayout,
        R.id.emptyLayout, R.id.titleText, R.id.tvTitle, R.id.contentLayout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Lookups stop at the first absent id in array order, so one failure can hide later ones.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // The include roots are bound inside the argument list; if either one lacks a required child
    // of its own, its bind throws before this holder is created.
    return new HomeContentBinding((FrameLayout) rootView, ListContentBinding.bind(views[0]), HomeBinding2.bind(views[1]),
        (AppCompatImageView) views[2], (RoundTextView) views[3], (LinearLayout) views[4], (AppCompatImageView) views[5],
        (AppCompatImageView) views[6], (AppCompatImageView) views[7], (LinearLayout) views[8], (SmartRefreshLayout) views[9],
        (LinearLayout) views[10], (FontTextView) views[11], (FontTextView) views[12], (LinearLayout) views[13]);
  }
}
