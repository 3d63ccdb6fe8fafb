package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

/**
 * Data binding for a layout with a button, an icon and a text view.
 */
public abstract class ButtonImageDataBinding extends ViewDataBinding {

    public static final int bindingFlag = 0;

    @NonNull
    public final FontButton actionButton;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final FontTextView titleText;

    /**
     * Initializes the layout components.
     *
     * @param bindingId    data binding component
     * @param bindingView    root view of the bound hierarchy
     * @param actionButton button of the layout
     * @param icon image view of the layout
     */
    public ButtonImageDataBinding(Object bindingId, View bindingView, FontButton actionButton, AppCompatImageView icon, FontTextView titleText) {
        // Zero observed local fields, so no data change ever triggers a rebind.
        super(bindingId, bindingView, bindingFlag);
        // Parameter order must match the positional casts in ButtonImageDataBindingImpl.
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
    }

    @NonNull
    public static ButtonImageDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_eth_dapp_sign_message, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
