/*
 * Abstract data-binding base that observes no local fields, hence the 0 passed to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFragmentBinding extends ViewDataBinding {

    public BaseFragmentBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
