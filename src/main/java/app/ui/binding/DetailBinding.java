/*
 * Data binding for a layout whose LinearLayout root holds two id-mapped children, which must both
 * be FontTextView. The constructors map the tree into three slots, check the children's types,
 * clear the root's tag, register the binding and mark it dirty. With no variables bound,
 * executeBindings only resets mDirtyFlags, which is guarded by the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class DetailBinding extends PlainBinding {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // Values are slot indexes, not order: these two fill slots 1 and 2, and 3 below counts
        // them plus root slot 0.
        idMap.put(2131364016, 1);
        idMap.put(2131364113, 2);
    }

    public DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, idMap));
    }

    private DetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view);
        // the bound views must have their expected types
        FontTextView firstLabel = (FontTextView) bindings[1];
        FontTextView secondLabel = (FontTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be looked up from the view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Bit 0 marks that a rebind is needed; hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id.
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
            // Only the flag is reset, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
