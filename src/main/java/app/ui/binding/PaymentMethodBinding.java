/*
 * Abstract data binding base exposing a title, an edit field, a content layout and a radio group,
 * which subclasses fill in through the constructor. inflate goes through DataBindingUtil, which
 * creates the concrete subclass for the layout, so callers get this type without naming that
 * subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class PaymentMethodBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontEditText inputEdit;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RadioGroup optionGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    public PaymentMethodBinding(Object _bindingComponent, View _root, FontTextView titleText, FontEditText inputEdit, LinearLayout contentLayout, RadioGroup optionGroup) {
        // The 0 tells the base class that no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.contentLayout = contentLayout;
        this.optionGroup = optionGroup;
    }

    /** The proxy pay home's row (ProxyPayHomeActivity), bound through the app's data binding mapper. */
    @NonNull
    public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is handed straight to the inflater, so with true the inflater attaches
        // the view itself, unlike the view-binding classes, which call addView after inflating.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_recharge, parent, attachToParent);
    }
}
