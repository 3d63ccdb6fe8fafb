/*
 * Data binding for a RelativeLayout root holding three image views, three texts and three linear
 * layouts. mapBindings collects the views into a ten-slot array, slots 1 to 9 go to the superclass
 * and slot 0 is the root. Dirty state is kept in mDirtyFlags under this object's lock:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. No variables
 * are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ProfileMenuBinding extends ShareOptionsBinding {
    /**
     * The values 1 to 9 are slot numbers in the mapBindings array. Slot 0 holds the RelativeLayout
     * root, whose tag the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as all bits set, so the binding counts as dirty until the constructor's invalidateAll
     * sets it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131364364, 1);
        sViewsWithIds.put(2131362633, 2);
        sViewsWithIds.put(2131363835, 3);
        sViewsWithIds.put(2131364362, 4);
        sViewsWithIds.put(2131362631, 5);
        sViewsWithIds.put(2131363833, 6);
        sViewsWithIds.put(2131364363, 7);
        sViewsWithIds.put(2131362632, 8);
        sViewsWithIds.put(2131363834, 9);
    }

    public ProfileMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 10: one slot for the root plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass as images 5, 8 and 2, then texts 6, 9 and 3, then layouts 4,
        // 7 and 1. This order must match the superclass constructor's parameters, otherwise views
        // end up in the wrong fields.
        super(bindingComponent, root
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[8]
                , (AppCompatImageView) bindings[2]
                , (FontTextView) bindings[6]
                , (FontTextView) bindings[9]
                , (FontTextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[1]
        );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Links root to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted and ignored, and the method always returns
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this write consistent with readers on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, such as 0x1 after invalidateAll, means a pass is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the pending state only. No view is written.
            mDirtyFlags = 0;
        }
    }
}
