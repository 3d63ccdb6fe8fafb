package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for a list with a shimmer placeholder, a recycler list under a refresh layout and an
 * empty-state text. Nothing here sets which of these is visible.
 */
public final class ShimmerListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  public ShimmerListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull RecyclerView itemList,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView emptyText
  ) {
    this.rootLayout = rootLayout;
    this.loadingShimmer = loadingShimmer;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  /**
   * Returns the linear root, not the shimmer frame or refresh layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
