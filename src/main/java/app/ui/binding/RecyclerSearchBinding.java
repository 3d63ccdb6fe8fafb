/*
 * ViewBinding holder for a searchable list screen rooted in a ConstraintLayout. It holds a search
 * input with cancel and icon views, count, more and sort texts, a filter row, a RecyclerView, a
 * SmartRefreshLayout and three nested bindings for the header, footer and empty state. Every
 * reference is final and comes from the constructor, so nothing here finds or checks views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class RecyclerSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FontTextView cancelText;

  @NonNull
  public final FontTextView countText;

  @NonNull
  public final FontTextView moreText;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FontTextView sortText;

  /**
   * Held as a nested binding object rather than a view, so the header's child views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final StatsTextBinding headerView;

  @NonNull
  public final CashInputBinding footerView;

  /**
   * The empty state is also a nested binding, separate from the emptyIcon view above.
   */
  @NonNull
  public final SearchBinding emptyView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FontEditText searchInput;

  /**
   * Fifteen arguments in field order; the three nested bindings must already exist when this is
   * called.
   */
  public RecyclerSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull FontTextView titleText, @NonNull ImageView searchIcon,
      @NonNull FontTextView cancelText, @NonNull FontTextView countText,
      @NonNull FontTextView moreText, @NonNull LinearLayout filterLayout,
      @NonNull FontTextView sortText, @NonNull StatsTextBinding headerView,
      @NonNull CashInputBinding footerView, @NonNull SearchBinding emptyView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FontEditText searchInput) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.titleText = titleText;
    this.searchIcon = searchIcon;
    this.cancelText = cancelText;
    this.countText = countText;
    this.moreText = moreText;
    this.filterLayout = filterLayout;
    this.sortText = sortText;
    this.headerView = headerView;
    this.footerView = footerView;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout, not the root of any nested binding.
    return rootView;
  }
}
