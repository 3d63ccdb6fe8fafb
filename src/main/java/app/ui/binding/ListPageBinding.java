/*
 * Holds a list page's views, an icon and a RecyclerView, inside a RelativeLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  public ListPageBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView) {
    // Only the reference is stored here. The RecyclerView shows nothing until an adapter and a
    // layout manager are attached to it.
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
