/*
 * Data binding for a layout with two edit texts, an image and three text views, and no variables
 * or expressions. The static id map lets mapBindings put views found by id into fixed slots of a
 * ten-slot array, and the constructor hands six of them to the superclass. invalidateAll sets the
 * single dirty bit, and executeBindings only clears it, since nothing is pushed into the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ContactDetailsItemBinding extends EditTextPairBinding {
    // maps view ids of the layout to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each key is a view id and each value is its slot in the bindings array. The array has 10
        // slots with slot 0 cast as the ConstraintLayout, so the values here must stay between 1
        // and 9.
        sViewsWithIds.put(2131363749, 1);
        sViewsWithIds.put(2131363750, 2);
        sViewsWithIds.put(2131362726, 3);
        sViewsWithIds.put(2131362318, 4);
        sViewsWithIds.put(2131363673, 5);
        sViewsWithIds.put(2131362343, 6);
        sViewsWithIds.put(2131362319, 7);
        sViewsWithIds.put(2131364048, 8);
        sViewsWithIds.put(2131362360, 9);
    }

    public ContactDetailsItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ContactDetailsItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts pick slots by index, not in order. The argument order must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[1]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[2]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[8]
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
        // Accepts any id and stores nothing, since this binding keeps no variables.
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
            // There are no expressions to evaluate. Clearing the flag makes hasPendingBindings
            // report false after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
