/*
 * Abstract data-binding base that only keeps a left and a right LinearLayout passed in by a
 * subclass. It declares no variables and tracks no observable fields (local field count 0).
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualLinearBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  public DualLinearBinding(Object _bindingComponent, View _root,
      LinearLayout leftLayout, LinearLayout rightLayout) {
    super(_bindingComponent, _root, 0);
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }
}
