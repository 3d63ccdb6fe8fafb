/*
 * Abstract data binding that holds three FontTextView fields, set once by its constructor, and
 * observes no local fields. ThreeFontTextBinding supplies the three views from its mapped slots.
 * The static inflate builds a binding for one fixed layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class FontTextTripleBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE = 0;
    @NonNull
    public final FontTextView primaryText;
    @NonNull
    public final FontTextView secondaryText;
    @NonNull
    public final FontTextView tertiaryText;
    /**
     * Stores the views in argument order; ThreeFontTextBinding passes its slots 1, 2 and 3 in
     * turn.
     */
    public FontTextTripleBinding(Object _bindingComponent, View _root, FontTextView primaryText, FontTextView secondaryText, FontTextView tertiaryText) {
        super(_bindingComponent, _root, 0);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    /** The proxy pay home's row (ProxyPayHomeActivity), bound through the app's data binding mapper. */
    @NonNull
    public static FontTextTripleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to FontTextTripleBinding at this return, so a binding of another type
        // for this layout fails with ClassCastException; with attachToParent true the new view is
        // added to parent.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_amount, parent, attachToParent);
    }
}
