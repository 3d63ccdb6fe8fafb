/*
 * Abstract data-binding base that holds one RoundTextView as textView, plus a static bind that
 * attaches a binding to a view that is already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public abstract class RoundTextViewDataBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final RoundTextView textView;

    public RoundTextViewDataBinding(Object unused, View root, RoundTextView textView) {
        // Passes DEFAULT_FLAG (0) as the number of observed local fields.
        super(unused, root, DEFAULT_FLAG);
        this.textView = textView;
    }

    /**
     * Binds a view inflated from defi_lead_proxy_pay, the layout whose binding is HeaderDataBinding.
     */
    @NonNull
    public static RoundTextViewDataBinding bind(@NonNull View view) {
        // Uses the default DataBindingComponent; the result is cast, so a binding of another type
        // for that layout throws ClassCastException.
        return (RoundTextViewDataBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.defi_lead_proxy_pay);
    }
}
