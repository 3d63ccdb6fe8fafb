/*
 * Data binding for a layout whose root is a RelativeLayout with one id-mapped child, which must be
 * a WrapViewPager. The constructors map the view tree, hand the root to the base class, register
 * this binding on the view and mark it dirty. Nothing is bound, so executeBindings only clears
 * mDirtyFlags, which is read and written under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.WrapViewPager;

public final class BannerBinding extends RelativeBaseBinding {

    /**
     * Maps a view id to its index in the bindings array; index 0 is the root, so this one entry
     * fills slot 1.
     */
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        idMap.put(2131363280, 1);
    }

    public BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // The count 2 covers the root plus that one view; null means no included layouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, idMap));
    }

    private BannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (RelativeLayout) bindings[0]);
        // the bound view must have its expected type
        WrapViewPager viewPager = (WrapViewPager) bindings[1];
        container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the library then runs the pending bindings, which ends in
        // executeBindings.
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
        // Takes any id and value without storing it, and returns true for each.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
