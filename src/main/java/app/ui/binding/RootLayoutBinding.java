/*
 * Abstract data-binding base holding one LinearLayout passed in by a subclass; the 0 given to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    @NonNull public final LinearLayout rootLayout;

    public RootLayoutBinding(Object bindingComponent, View root, LinearLayout rootLayout) {

        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
