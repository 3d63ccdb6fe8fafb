/*
 * Data binding for a filter row with a checkbox, a LinearLayout and five text views, and no
 * variables or expressions. mapBindings uses the static id map to place views in nine slots, and
 * the constructor hands seven of them to the superclass. The single dirty bit only drives one
 * initial pass, and executeBindings does nothing but clear it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemFilterBinding extends CheckableRowBinding {
    // maps view ids of the layout to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The keys are view ids and the values are their slots, 1 to 8. Slot 0 is the root
        // LinearLayout cast below.
        sViewsWithIds.put(2131362146, 1);
        sViewsWithIds.put(2131363015, 2);
        sViewsWithIds.put(2131364178, 3);
        sViewsWithIds.put(2131364177, 4);
        sViewsWithIds.put(2131364184, 5);
        sViewsWithIds.put(2131364180, 6);
        sViewsWithIds.put(2131362924, 7);
        sViewsWithIds.put(2131364186, 8);
    }

    public ItemFilterBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ItemFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order, for example 4 before 3 and 6 before 5, to match the
        // superclass constructor's parameter order. Reordering these lines changes which view each
        // superclass field receives.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[4]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[3]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[6]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[5]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[8]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the only dirty bit this binding has.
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
        boolean variableSet = true;
        // Accepts every id while storing nothing.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There is nothing to bind, so the pass only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
