/*
 * Abstract data-binding base for a layout with two edit texts and a button bar. Being abstract, it
 * is only used through a concrete subclass, and the static inflate returns whatever binding
 * DataBindingUtil produces for its layout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

public abstract class ExchangeBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final AppCompatEditText firstInput;
    @NonNull
    public final AppCompatEditText secondInput;
    @NonNull
    public final LinearLayout buttonBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExchangeBaseBinding(Object _bindingComponent, View _root, AppCompatEditText firstInput, AppCompatEditText secondInput, LinearLayout buttonBar) {
        // The zero tells ViewDataBinding that this binding observes no local fields.
        super(_bindingComponent, _root, 0);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.buttonBar = buttonBar;
    }

    /** Inflates item_addcontacts_title through the app's data binding mapper. */
    @NonNull
    public static ExchangeBaseBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this type, so the binding produced for that layout must
        // extend this class or a ClassCastException is thrown.
        return DataBindingUtil.inflate(inflater, R.layout.item_addcontacts_title, parent, attachToParent);
    }
}
