/*
 * View-binding holder for a layout rooted in a FrameLayout; getRoot returns the root stored by the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ChrysanthemumBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ChrysanthemumBinding(@NonNull FrameLayout rootView,
      @NonNull ChrysanthemumView progressBar, @NonNull RoundTextView actionButton,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout passed to the constructor; the field is final and never replaced, so
    // callers add this same object to a container or dialog.
    return rootView;
  }
}
