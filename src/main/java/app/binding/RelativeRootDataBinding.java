package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding exposing only its relative root layout.
 */
public abstract class RelativeRootDataBinding extends ViewDataBinding {

    /** Root relative layout of the bound hierarchy */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Initializes the relative root layout.
     *
     * @param bindingId   data binding component
     * @param bindingView root view of the bound hierarchy
     */
    public RelativeRootDataBinding(Object bindingId, View bindingView, RelativeLayout rootLayout) {
        // The literal 0 is the count of observed local fields. This layout tracks no observable
        // data, only the root view.
        super(bindingId, bindingView, 0);
        this.rootLayout = rootLayout;
    }

}
