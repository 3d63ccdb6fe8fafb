/*
 * Abstract data binding base exposing the layout's root LinearLayout; subclasses pass the root in
 * and set up the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemToolBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final LinearLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemToolBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        // The 0 means the base class tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

}
