/*
 * Data binding for a LinearLayout root holding an image, a RelativeLayout and a text. mapBindings
 * collects them into a four-slot array and hands them to the superclass. Dirty state in
 * mDirtyFlags is guarded by this object's lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. No variables exist, so no view value is ever written.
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

public final class SimpleHeaderBinding extends CardHeaderBinding {
    /**
     * The values 1 to 3 are slot numbers in the mapBindings array. Slot 0 is the root
     * LinearLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set, so the binding counts as dirty until invalidateAll narrows the value to 0x1.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131363390, 1);
        sViewsWithIds.put(2131362836, 2);
        sViewsWithIds.put(2131364243, 3);
    }

    public SimpleHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 4: the root plus three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SimpleHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 0, 2, 1, 3, matching its parameter types:
        // layout, image, relative layout, text.
        super(bindingComponent, root
                , (LinearLayout) bindings[0]
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[1]
                , (FontTextView) bindings[3]
        );
        // Clears the tag on rootLayout once mapping is done.
        rootLayout.setTag(null);
        // Links root to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, every id is accepted and ignored, and the result is always true.
        boolean variableSet = true;
        return variableSet;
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
            // Returns true while the flags are nonzero, for example 0x1 after construction, and
            // false once executeBindings sets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags. No view is written.
            mDirtyFlags = 0;
        }
    }
}
