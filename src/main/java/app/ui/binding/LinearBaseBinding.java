package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBaseBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public LinearBaseBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
        // No slots are reserved for observable fields, so this layout tracks no field changes.
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
