package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The views QuotationOptionalFragment binds from its layout: the price and rate sort icons, the two
 * sort tap areas (left: price, right: rate), the list and its refresh layout.
 */
public final class QuotationOptionalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPriceSort;

  @NonNull
  public final AppCompatImageView ivRateSort;

  @NonNull
  public final LinearLayout leftIcon;

  @NonNull
  public final LinearLayout rightIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public QuotationOptionalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPriceSort,
      @NonNull AppCompatImageView ivRateSort, @NonNull LinearLayout leftIcon, @NonNull LinearLayout rightIcon,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivPriceSort = ivPriceSort;
    this.ivRateSort = ivRateSort;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
