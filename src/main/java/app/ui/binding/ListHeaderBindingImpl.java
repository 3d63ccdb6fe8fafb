/*
 * Data binding for a LinearLayout-rooted header with no variables and no expressions; it only
 * tracks whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ListHeaderBindingImpl extends PlainBinding {
    /**
     * Each key is mapped to its slot in the bindings array that mapBindings builds; slot 0 is kept
     * for the root.
     */
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexMap.put(2131364217, 1);
        viewIndexMap.put(2131364251, 2);
        viewIndexMap.put(2131364245, 3);
        viewIndexMap.put(2131362821, 4);
    }

    public ListHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four entries of viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexMap));
    }

    // Views are looked up before the base constructor runs
    private ListHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending rebind, which executeBindings clears.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and keeps no value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags, so hasPendingBindings turns false; nothing is written to the
        // views.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
