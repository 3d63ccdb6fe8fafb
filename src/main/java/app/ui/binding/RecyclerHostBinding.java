package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A RelativeLayout holding an icon and a RecyclerView.
 */
public final class RecyclerHostBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Takes the views already looked up and does no checks of its own. Order matters: root, icon,
   * then list.
   */
  public RecyclerHostBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyIcon, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
