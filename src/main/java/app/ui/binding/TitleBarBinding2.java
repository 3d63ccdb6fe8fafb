/*
 * Abstract data binding that holds one title text and inflates the
 * view_holder_proxy_pay_recharge_footer layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class TitleBarBinding2 extends ViewDataBinding {

    @NonNull
    public final FontTextView titleText;

    public TitleBarBinding2(Object _bindingComponent, View _root, FontTextView titleText) {
        // defaultFlags, a compile-time 0, is the observable local field count passed to
        // ViewDataBinding.
        super(_bindingComponent, _root, defaultFlags);
        this.titleText = titleText;
    }

    public static final int defaultFlags = 0;

    /** The proxy pay home's row (ProxyPayHomeActivity), bound through the app's data binding mapper. */
    @NonNull
    public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns the binding made for this layout, and it is cast to
        // TitleBarBinding2 at this return; attachToParent is passed through unchanged.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_recharge_footer, parent, attachToParent);
    }
}
