package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * The only view this binding exposes is the FrameLayout root returned by getRoot().
 */
public final class SingleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public SingleFrameBinding(@NonNull FrameLayout rootView, @NonNull FontTextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
