/*
 * Abstract data-binding base that holds no view fields and tracks no observable fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    public PlainBinding(Object bindingComponent, View root) {

        super(bindingComponent, root, 0);
    }
}
