package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Immutable holder of four views; nothing here configures listView, so any adapter or layout
 * manager is attached by the caller.
 */
public final class RecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FontTextView titleText;

  public RecordListBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView iconView,
      @NonNull RecyclerView listView, @NonNull FontTextView titleText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
  }

  /**
   * Always returns rootLayout, never a new view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
