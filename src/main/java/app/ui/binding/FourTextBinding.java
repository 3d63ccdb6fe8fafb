/*
 * Data-binding implementation with four text views and no variables. mapBindings fills a five-slot
 * array with the root in slot 0 and the text views in slots 1 to 4, which the superclass receives
 * in its own parameter order. executeBindings only clears the dirty flags, since no expressions
 * are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class FourTextBinding extends FourTextBaseBinding {

    /**
     * Pairs each of four keys with a slot from 1 to 4 in the array mapBindings returns.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362847, 1);
        viewIdMap.put(2131363237, 2);
        viewIdMap.put(2131363537, 3);
        viewIdMap.put(2131362848, 4);
    }
    public long dirtyFlags = -1L;

    public FourTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Receives the views collected once by mapBindings.
    private FourTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        // Slot 4 is passed second, ahead of slots 2 and 3; all four are FontTextView, so
        // reordering compiles but swaps which view each field holds.
        super(bindingComponent, root,
                (FontTextView) os[1],
                (FontTextView) os[4],
                (FontTextView) os[2],
                (FontTextView) os[3]);
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a pass that only clears the flag.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass just resets the flags under the lock.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
