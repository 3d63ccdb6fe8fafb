/*
 * Concrete data binding for a layout with a root LinearLayout and two mapped children. It binds no
 * variables, so its only state is the dirty-flag long, which invalidateAll sets and
 * executeBindings clears without updating any view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class IncludeSwitchChildrenBinding extends IncludeSwitchChildrenBaseBinding {
    // View ids of the layout mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true even before invalidateAll runs; any non-zero
     * value counts as pending.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363044, 1);
        sViewsWithIds.put(2131362196, 2);
    }

    public IncludeSwitchChildrenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 is cast to the root LinearLayout below, and
        // slots 1 and 2 come from the ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private IncludeSwitchChildrenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root);
        AppCompatImageView rightIcon = (AppCompatImageView) bindings[2];
        LinearLayout titleText = (LinearLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every variableId and stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
