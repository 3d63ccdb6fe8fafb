package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Holds only the root FrameLayout, which getRoot returns.
 */
public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public EmptyStateBinding(@NonNull FrameLayout rootView, @NonNull FontTextView button,
      @NonNull FontTextView labelText, @NonNull FontTextView titleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
