package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of a layout that holds no views or variables of its own; it is included by
 * DefiLeadStepsBinding.
 */
public abstract class IncludeListBinding extends ViewDataBinding {
    public IncludeListBinding(Object bindingComponent, View root) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
    }
}
