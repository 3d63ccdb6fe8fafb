package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of a step layout that MainPageBinding (defi_lead_view) includes; it holds no
 * views or variables of its own.
 */
public abstract class IncludeHeaderBinding extends ViewDataBinding {
    public IncludeHeaderBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
