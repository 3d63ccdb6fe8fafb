/*
 * Holds a list screen's back ImageView, a RecyclerView and a SmartRefreshLayout under a root
 * LinearLayout. With no inflate or bind method, the caller supplies all four views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ProxyOrderListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  public ProxyOrderListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ImageView btnBack,
      @NonNull RecyclerView itemList,
      @NonNull SmartRefreshLayout refreshLayout
  ) {
    this.rootLayout = rootLayout;
    this.btnBack = btnBack;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout passed first to the constructor.
    return rootLayout;
  }
}
