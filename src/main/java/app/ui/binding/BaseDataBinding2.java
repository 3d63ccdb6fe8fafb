/*
 * Abstract data-binding base whose constructor tells ViewDataBinding that it tracks no observable
 * local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding2 extends ViewDataBinding {

  public BaseDataBinding2(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
