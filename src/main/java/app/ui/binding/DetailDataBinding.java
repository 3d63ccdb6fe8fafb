/*
 * Abstract data binding base for a layout with title, subtitle and footer text and a
 * RelativeLayout container. The class keeps the four view fields, and inflate lets DataBindingUtil
 * build the concrete binding for the layout resource and return it under this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class DetailDataBinding extends ViewDataBinding {

    @NonNull
    public final FontTextView titleText;
    @NonNull
    public final FontTextView subtitleText;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final FontTextView footerText;

    public static final int defaultValue;

    static {
        defaultValue = 0;
    }

    public DetailDataBinding(Object dataBindingComponent, View root,
                            FontTextView titleText,
                            FontTextView subtitleText,
                            RelativeLayout container,
                            FontTextView footerText) {
        // The third argument, 0, is the count of observable local fields, so this binding tracks
        // none and only holds view references.
        super(dataBindingComponent, root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.container = container;
        this.footerText = footerText;
    }

    /** The proxy pay home's row (ProxyPayHomeActivity), bound through the app's data binding mapper. */
    @NonNull
    public static DetailDataBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when attachToParent is false; with true the
        // inflated root is also added to parent.
        return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_recharge_header, parent, attachToParent);
    }
}
