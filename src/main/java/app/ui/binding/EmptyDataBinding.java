package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyDataBinding extends ViewDataBinding {

    /**
     * It is assigned in a static block rather than inline, so it is not a compile-time constant
     * and callers read it at run time instead of inlining 0.
     */
    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public EmptyDataBinding(Object dataBindingComponent, View root) {
        super(dataBindingComponent, root, 0);
    }
}
