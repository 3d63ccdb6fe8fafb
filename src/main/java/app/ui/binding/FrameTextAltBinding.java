package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * View holder for a layout whose FrameLayout root is returned unchanged by getRoot.
 */
public final class FrameTextAltBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public FrameTextAltBinding(@NonNull FrameLayout root, @NonNull FontTextView itemText) {
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
