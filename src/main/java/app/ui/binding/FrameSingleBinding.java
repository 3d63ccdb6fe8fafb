package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Exposes only its root FrameLayout, which getRoot returns.
 */
public final class FrameSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FrameSingleBinding(@NonNull FrameLayout rootView, @NonNull FontTextView view) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
