/*
 * Data binding for a LinearLayout panel with ten id-mapped views and no bound data. The
 * constructor maps the views into an eleven-slot array, passes slot 0 to the superclass as
 * rootLayout and clears its tag. It then attaches the binding and schedules a rebind.
 * executeBindings only clears mDirtyFlags under the instance lock, so no view content changes
 * here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class MainPanelBinding extends RootLayoutBinding {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Each id takes one of slots 1 to 10; slot 0 is the root, which gives the array size of 11
        // used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363345, 1);
        sViewsWithIds.put(2131363630, 2);
        sViewsWithIds.put(2131364193, 3);
        sViewsWithIds.put(2131364195, 4);
        sViewsWithIds.put(2131363820, 5);
        sViewsWithIds.put(2131362840, 6);
        sViewsWithIds.put(2131363661, 7);
        sViewsWithIds.put(2131362787, 8);
        sViewsWithIds.put(2131364189, 9);
        sViewsWithIds.put(2131362595, 10);
    }

    public long mDirtyFlags;

    public MainPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private MainPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass sets rootLayout from this argument, so the tag clear on the next lines
        // depends on this call coming first.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Flag 1 only keeps hasPendingBindings true until the next executeBindings.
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
        // Accepts any id and value without storing it, so nothing is marked dirty.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
