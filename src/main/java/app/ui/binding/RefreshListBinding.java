package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds final references to the list screen's views; getRoot returns the outer LinearLayout.
 */
public final class RefreshListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonIcon;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final SmartRefreshLayout nestedLayout;

  @NonNull
  public final FontTextView textEight;

  @NonNull
  public final FontTextView textFive;

  @NonNull
  public final FontTextView textSeven;

  @NonNull
  public final FontTextView textSix;

  /**
   * Four FontTextView parameters sit side by side, so passing them out of order compiles but binds
   * the wrong text views.
   */
  public RefreshListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonIcon, @NonNull RecyclerView contentList,
      @NonNull SmartRefreshLayout nestedLayout, @NonNull FontTextView textEight,
      @NonNull FontTextView textFive, @NonNull FontTextView textSeven,
      @NonNull FontTextView textSix) {
    this.rootView = rootView;
    this.buttonIcon = buttonIcon;
    this.contentList = contentList;
    this.nestedLayout = nestedLayout;
    this.textEight = textEight;
    this.textFive = textFive;
    this.textSeven = textSeven;
    this.textSix = textSix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
