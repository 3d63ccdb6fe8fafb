package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FrameOnlyBinding2 implements ViewBinding {

  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Only the root frame is stored. The three text views are accepted, but this binding keeps no
   * reference to them.
   */
  public FrameOnlyBinding2(
      @NonNull FrameLayout rootFrame,
      @NonNull FontTextView text,
      @NonNull FontTextView text2,
      @NonNull FontTextView text3
  ) {
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }
}
