package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class SingleRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * The text view is accepted but not stored; only the root layout is kept.
   */
  public SingleRowBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull FontTextView text
  ) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
