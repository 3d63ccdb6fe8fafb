/*
 * Data binding for a LinearLayout row with one image and two font texts, with no data bound.
 * mapBindings fills four slots, the private constructor casts them after building PlainBinding
 * from the component and root, and the rest is the shared dirty-flag cycle: invalidateAll sets the
 * flag and schedules a rebind, executeBindings clears it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class IntegralTypeItemBinding extends PlainBinding {
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131362753, 1);
        viewIdMap.put(2131363972, 2);
        viewIdMap.put(2131363666, 3);
    }

    public IntegralTypeItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // Takes the views already mapped from the layout so they exist before the superclass is built
    private IntegralTypeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root);
        androidx.appcompat.widget.AppCompatImageView imageViewOne = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        com.soldedex.iso.uicore.widget.FontTextView textOne = (com.soldedex.iso.uicore.widget.FontTextView) bindings[3];
        // Slot 3 goes to textOne and slot 2 to textTwo, the reverse of the slot order.
        com.soldedex.iso.uicore.widget.FontTextView textTwo = (com.soldedex.iso.uicore.widget.FontTextView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flag starts at -1
            // and invalidateAll sets 1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class a field change needs no rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
