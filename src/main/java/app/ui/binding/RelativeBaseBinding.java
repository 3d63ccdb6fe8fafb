/*
 * Abstract data-binding base that keeps a layout's RelativeLayout container for its subclasses;
 * the 0 given to super registers no observable fields for change tracking.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  public RelativeBaseBinding(Object _bindingComponent, View _root, RelativeLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
  }
}
