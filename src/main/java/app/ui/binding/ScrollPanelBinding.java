package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds final references to the panel's views; getRoot returns the root FrameLayout.
 */
public final class ScrollPanelBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final LinearLayout rowDetail;

  @NonNull
  public final LinearLayout rowFee;

  @NonNull
  public final LinearLayout rowSummary;

  @NonNull
  public final FontTextView titleText;

  /**
   * The three row LinearLayout parameters share a type, so reordering them compiles but binds the
   * wrong rows.
   */
  public ScrollPanelBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView closeIcon,
      @NonNull LinearLayout rowDetail, @NonNull LinearLayout rowFee,
      @NonNull LinearLayout rowSummary, @NonNull RecyclerView detailList,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.rowDetail = rowDetail;
    this.rowFee = rowFee;
    this.rowSummary = rowSummary;
    this.detailList = detailList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
