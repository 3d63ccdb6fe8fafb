/*
 * Abstract data binding base that adds no views and passes zero observable local fields to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding3 extends ViewDataBinding {
    public BaseDataBinding3(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
