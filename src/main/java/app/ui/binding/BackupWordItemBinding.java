/*
 * Data binding for an item with a LinearLayout root and one RoundTextView, with no variables and
 * no expressions. The public constructor maps the views into a two-slot array. The private one
 * checks their types and marks the binding dirty, and executeBindings only clears that mark.
 * dirtyFlags is shared under the instance lock: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings resets it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class BackupWordItemBinding extends BaseDataBinding {
    @Nullable
    public static final SparseIntArray viewIndices;
    /**
     * Starts with every bit set (-1), so the binding counts as pending even before the
     * constructor's invalidateAll stores 1.
     */
    public long dirtyFlags = -1;

    static {
        viewIndices = new SparseIntArray();
        // Sends the view with this id to slot 1 of the bindings array; slot 0 is the root, which
        // is why mapBindings is asked for 2 slots.
        viewIndices.put(2131363803, 1);
    }

    public BackupWordItemBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    private BackupWordItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Not kept by this binding; only cast.
        final RoundTextView roundText = (RoundTextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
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
