/*
 * Abstract data binding base that passes zero up as the count of observed local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    public BaseDataBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
