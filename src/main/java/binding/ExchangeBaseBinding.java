package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

/**
 * Base data binding with two edit fields and a button bar. Subclasses pass in the views found in
 * the layout.
 */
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
        // The 0 is the local field count, so this base observes no fields of its own.
        super(_bindingComponent, _root, 0);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.buttonBar = buttonBar;
    }
}
