/*
 * Abstract ViewDataBinding base that registers zero local observable fields and leaves all binding
 * logic to subclasses.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * 简单数据绑定基类
 */
public abstract class SimpleBindingBase extends ViewDataBinding {

    public SimpleBindingBase(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
