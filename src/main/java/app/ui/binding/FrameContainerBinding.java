/*
 * Abstract data binding base that exposes one FrameLayout root and tracks no observable fields, as
 * the 0 passed to super shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  public FrameContainerBinding(Object _bindingComponent, View _root,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, 0);
    this.rootFrame = rootFrame;
  }
}
