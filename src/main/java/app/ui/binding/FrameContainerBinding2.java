package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Exposes only the FrameLayout root. No child view is reachable through this binding.
 */
public final class FrameContainerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrameContainerBinding2(@NonNull FrameLayout rootView, @NonNull FontTextView photoView,
      @NonNull FontTextView nameView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
