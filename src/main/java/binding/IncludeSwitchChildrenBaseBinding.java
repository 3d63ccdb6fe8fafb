package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of IncludeSwitchChildrenBinding: the layout's views are not kept as fields, so it holds
 * only the root.
 */
public abstract class IncludeSwitchChildrenBaseBinding extends ViewDataBinding {

    public IncludeSwitchChildrenBaseBinding(Object bindingComponent, View root) {
        // no observable fields
        super(bindingComponent, root, 0);
    }
}
