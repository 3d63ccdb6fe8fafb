/*
 * Abstract data-binding base that wraps a root view and always tells the superclass it observes
 * zero local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {
    /**
     * Count of observed local fields passed to the superclass; zero means none is watched.
     */
    public static final int DEFAULT_ID=0;
    public BaseEmptyBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, DEFAULT_ID);
    }

}
