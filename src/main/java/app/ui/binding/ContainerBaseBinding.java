package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding of a root LinearLayout holding one content LinearLayout; subclasses pass in
 * the views found in the layout.
 */
public abstract class ContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout rootLayout;

    public ContainerBaseBinding(Object bindingComponent, View root, LinearLayout contentLayout, LinearLayout rootLayout) {
        // No observable fields are tracked.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
    }
}
