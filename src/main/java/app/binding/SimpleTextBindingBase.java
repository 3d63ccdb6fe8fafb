/*
 * Abstract data-binding parent that keeps one FontTextView; it passes 0 as the local field count
 * to ViewDataBinding, so no observable fields are tracked.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class SimpleTextBindingBase extends ViewDataBinding {

    @NonNull
    public final FontTextView text;

    public SimpleTextBindingBase(Object _bindingComponent, @NonNull View _root
        , FontTextView text
        ) {
        super(_bindingComponent, _root, 0);
        this.text = text;
    }

}
