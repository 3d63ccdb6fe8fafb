/*
 * Data binding for a layout with three text views and no variables. mapBindings places them in
 * slots 1 to 3 by the static id map, and the constructor hands them to the superclass in that same
 * order. The dirty bit exists only to trigger the initial rebind, which then clears it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemTotalBinding extends ThreeTextBinding {
    // maps view ids of the layout to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The keys are view ids and the values are their slots. The array has four slots, and slot
        // 0 is the ConstraintLayout.
        sViewsWithIds.put(2131363972, 1);
        sViewsWithIds.put(2131364113, 2);
        sViewsWithIds.put(2131364165, 3);
    }

    public ItemTotalBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ItemTotalBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order and argument order agree, 1, 2, 3, so each superclass field gets the
        // view at the matching slot.
        super(bindingComponent, root
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[1]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[2]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
