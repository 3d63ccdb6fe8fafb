package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object _bindingComponent, View _root) {
        // No view fields are declared and no observable field slots are reserved.
        super(_bindingComponent, _root, 0);
    }
}
