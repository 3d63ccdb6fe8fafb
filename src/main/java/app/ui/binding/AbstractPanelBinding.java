/*
 * Abstract data-binding base that adds no views or variables of its own and asks its parent class
 * to track zero observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractPanelBinding extends ViewDataBinding {

    public AbstractPanelBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
