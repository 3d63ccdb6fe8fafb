/*
 * Abstract data-binding parent that keeps the text, check box and divider views; it passes 0 as
 * the local field count to ViewDataBinding, so no observable fields are tracked.
 * CheckItemDataBinding resolves the three views and supplies them.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class CheckTextBindingBase extends ViewDataBinding {

    @NonNull
    public final FontTextView text;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final View divider;

    public CheckTextBindingBase(Object _bindingComponent, @NonNull View _root
        , FontTextView text, CheckBox checkBox, View divider) {
        super(_bindingComponent, _root, 0);
        this.text = text;
        this.checkBox = checkBox;
        this.divider = divider;
    }

}
