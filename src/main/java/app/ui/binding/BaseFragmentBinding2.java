/*
 * Abstract data-binding base that passes a count of zero observable fields to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFragmentBinding2 extends ViewDataBinding{

    public BaseFragmentBinding2(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
