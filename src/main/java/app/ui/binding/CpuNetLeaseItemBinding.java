/*
 * Binds a layout rooted in a ShadowLayout that has no variables and observes no fields. The public
 * constructor collects seven slots through mapBindings and passes five views to
 * DetailHeaderBinding2. It then clears the root's tag, stores this binding on the root and marks
 * itself dirty. executeBindings only resets the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dd.ShadowLayout;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class CpuNetLeaseItemBinding extends DetailHeaderBinding2 {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1 and is set to 1 by the constructor's invalidateAll; zero means no pass is
     * pending.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indexes
    static {
        viewIndexMap.put(2131363972, 1);
        viewIndexMap.put(2131364171, 2);
        viewIndexMap.put(2131364017, 3);
        viewIndexMap.put(2131364297, 4);
        viewIndexMap.put(2131363790, 5);
        viewIndexMap.put(2131363842, 6);
    }

    public CpuNetLeaseItemBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped views.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 7, null, viewIndexMap));
    }

    private CpuNetLeaseItemBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Arguments go in slot order 5, 6, 1, 3, 2, not 1 to 5. For example, slot 1, the only
        // RoundTextView, becomes the superclass's third argument, so reordering the casts would
        // mismatch the parameter types.
        super(_bindingComponent, root, (FontTextView) bindings[5], (FontTextView) bindings[6], (RoundTextView) bindings[1], (FontTextView) bindings[3], (FontTextView) bindings[2]);
        ((ShadowLayout) bindings[0]).setTag(null);
        // setRootTag runs after the root's own tag has been cleared, so the root ends up carrying
        // this binding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass through the base class after the lock is released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                // Reads the flag under the same lock that invalidateAll and executeBindings write
                // it under.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without keeping the value.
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
            // A pass has nothing to apply to the views, so it only clears the flag.
            this.dirtyFlags = 0;
        }
    }
}
