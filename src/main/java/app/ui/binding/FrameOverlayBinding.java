/*
 * View binding that wraps a FrameLayout root and returns it from getRoot; callers build it with
 * the root and an overlay text view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameOverlayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public FrameOverlayBinding(@NonNull FrameLayout rootFrame, @NonNull FontTextView overlayText) {
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootFrame;
  }
}
