/*
 * View-binding holder for a list screen: the constructor keeps a RecyclerView, a
 * SmartRefreshLayout and an image view together with the LinearLayout root, and getRoot returns
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class SystemNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatImageView topButton;

  /**
   * References are stored as given, without checks, so the caller must pass views found in the
   * inflated layout.
   */
  public SystemNoticeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull AppCompatImageView topButton) {
    this.rootView = rootView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
