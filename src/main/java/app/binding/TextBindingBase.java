/*
 * Abstract data-binding parent that keeps one FontTextView and passes 0 as the local field count
 * to ViewDataBinding, so no observable fields are tracked. Its static inflate delegates to
 * ViewDataBinding.inflateInternal with the item_dialog_input_tips_alert layout and
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class TextBindingBase extends ViewDataBinding {

    public static final int layoutId;

    static {
        layoutId = 0;
    }

    @NonNull
    public final FontTextView text;

    public TextBindingBase(Object _bindingComponent, @NonNull View _root
        , FontTextView text
        ) {
        super(_bindingComponent, _root, 0);
        this.text = text;
    }

    @NonNull
    public static TextBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent goes to the library inflation, which adds the root to parent only when it
        // is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_input_tips_alert, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
