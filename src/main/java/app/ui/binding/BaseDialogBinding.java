/*
 * Abstract data binding that holds a confirm button and an input field, with a static inflate for
 * one fixed layout. The constructor passes a local field count of zero to ViewDataBinding, so no
 * observable fields are watched and only the two views are stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;

public abstract class BaseDialogBinding extends ViewDataBinding {
    public static final int version = 0;

    @NonNull
    public final FontButton confirmButton;

    @NonNull
    public final FontEditText inputField;

    public BaseDialogBinding(Object bindingComponent, View root,
            FontButton confirmButton, FontEditText inputField) {
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.inputField = inputField;
    }

    @NonNull
    public static BaseDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil returns whatever binding class is registered for this layout. That class
        // must be a BaseDialogBinding subclass, or the implicit cast on return throws
        // ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.item_rpc_custom, parent, attachToParent);
    }
}
