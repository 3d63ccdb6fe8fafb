/*
 * Base data binding exposing one FontTextView, with an inflate that leaves it to the data binding
 * library to build the concrete binding for the layout resource it names.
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

public abstract class AbstractTextBinding extends ViewDataBinding {
    public static final int layoutId = 0;

    @NonNull
    public final FontTextView firstText;

    public AbstractTextBinding(Object _bindingComponent, View _root, FontTextView firstText) {
        // layoutId is zero, so no observed local fields are registered.
        super(_bindingComponent, _root, (int) layoutId);
        this.firstText = firstText;
    }

    @NonNull
    public static AbstractTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result comes back typed as this base class, whatever concrete binding the library
        // creates.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_eth_gas_question, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
