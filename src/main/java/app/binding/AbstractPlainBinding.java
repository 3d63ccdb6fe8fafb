/*
 * Base data binding with no views of its own; subclasses only pass the component and root view up.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlainBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  public AbstractPlainBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, (int) layoutId);
  }
}
