/*
 * Data binding for a single ImageView item that accepts a ComplexBanner variable without applying
 * it to the view. The public constructor maps one view and passes it to the ImageBinding
 * superclass as image. It then marks the binding dirty, and executeBindings clears the mark
 * without touching the image.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.ComplexBanner;

public final class ComplexBannerItemBinding extends ImageBinding {

    public long dirtyFlags = -1;

    public ComplexBannerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 1 and no index map: the root itself is the ImageView and is found in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ComplexBannerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[0]);
        this.image.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2, unlike the 1 used by the other item bindings here; hasPendingBindings only
            // checks that it is nonzero.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted and any other id returns false; a value of
        // another type throws ClassCastException at the cast.
        if (1 == variableId) {
            // The banner is accepted but not bound to any view.
            final ComplexBanner banner = (ComplexBanner) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
