/*
 * Holds sixteen views of a RelativeLayout screen under two sets of names: the @NonNull fields and
 * twelve more public finals that alias them. The constructor assigns each argument to its own
 * field and then to its alias, so both names point to the same view object for the binding's whole
 * life. Nothing is looked up or inflated here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.ClearEditTextView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.ItemTitleView;
import com.soldedex.iso.uicore.widget.tagview.TagContainerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TagListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * divider is a plain View, also reachable as dividerView.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FontTextView editIcon;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout llAddTag;

  @NonNull
  public final LinearLayout llFilterContainer;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView otherRecyclerView;

  @NonNull
  public final RecyclerView tagRecyclerView;

  @NonNull
  public final ClearEditTextView searchView;

  @NonNull
  public final ItemTitleView computeFilter;

  @NonNull
  public final TagContainerLayout filterContainer;

  @NonNull
  public final FontTextView orgTagCount;

  @NonNull
  public final FontTextView orgTitle;

  /** The search screen's names (FindSearchActivity) for the views above. */
  public final FontTextView titleText, countText;
  public final ClearEditTextView searchInput;
  public final ItemTitleView sectionTitle;
  public final RecyclerView listView, secondaryList;
  public final LinearLayout emptyContainer, filterRow, actionRow;
  public final View dividerView;
  public final TagContainerLayout tagContainer;
  public final RelativeLayout bottomBar;

  /**
   * Parameter order differs from the field declarations, with editIcon second and bottom last; two
   * RecyclerView and several LinearLayout parameters sit side by side, so swapped arguments of the
   * same type still compile.
   */
  public TagListBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView editIcon,
      @NonNull ClearEditTextView searchView, @NonNull ItemTitleView computeFilter,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView otherRecyclerView,
      @NonNull RecyclerView tagRecyclerView, @NonNull LinearLayout filterLayout,
      @NonNull FontTextView orgTagCount, @NonNull FontTextView orgTitle,
      @NonNull View divider, @NonNull LinearLayout llAddTag,
      @NonNull TagContainerLayout filterContainer, @NonNull LinearLayout llFilterContainer,
      @NonNull LinearLayout mainLayout, @NonNull RelativeLayout bottom) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.searchView = searchView;
    this.computeFilter = computeFilter;
    this.refreshLayout = refreshLayout;
    this.otherRecyclerView = otherRecyclerView;
    this.tagRecyclerView = tagRecyclerView;
    this.filterLayout = filterLayout;
    this.orgTagCount = orgTagCount;
    this.orgTitle = orgTitle;
    this.divider = divider;
    this.llAddTag = llAddTag;
    this.filterContainer = filterContainer;
    this.llFilterContainer = llFilterContainer;
    this.mainLayout = mainLayout;
    this.bottom = bottom;
    // Aliases are not copies: titleText is the editIcon view, so text set through either name
    // shows on the same widget. refreshLayout, orgTitle, llFilterContainer and rootView have no
    // alias.
    this.titleText = editIcon;
    this.countText = orgTagCount;
    this.searchInput = searchView;
    this.sectionTitle = computeFilter;
    this.listView = otherRecyclerView;
    this.secondaryList = tagRecyclerView;
    // Alias names do not follow the originals: emptyContainer is filterLayout and actionRow is
    // mainLayout.
    this.emptyContainer = filterLayout;
    this.filterRow = llAddTag;
    this.actionRow = mainLayout;
    this.dividerView = divider;
    this.tagContainer = filterContainer;
    this.bottomBar = bottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
