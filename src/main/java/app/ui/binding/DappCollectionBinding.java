/*
 * Data binding for a LinearLayout root with two id-mapped child views. It accepts a
 * FindDappCollection variable but writes nothing to any view. The constructor maps the inflated
 * views into a three-slot array, clears the root's tag, attaches itself to the root and marks
 * itself dirty. executeBindings then only resets the dirty flags. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.netcore.bean.FindDappCollection;

public final class DappCollectionBinding extends BaseDataBinding {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is left for the root, which the constructor reads as a LinearLayout, so the
        // registered children take slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363286, 1);
        sViewsWithIds.put(2131363622, 2);
    }

    /**
     * Nonzero means a rebind is pending; hasPendingBindings reads it and executeBindings clears
     * it.
     */
    public long mDirtyFlags;

    public DappCollectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three is the array size: the root in slot 0 plus the two registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DappCollectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // All bits are set until the invalidateAll call below replaces them with 2.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit invalidateAll sets; executeBindings clears it without testing
            // it.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Any other id returns false. A null value for id 8 passes the cast and returns true,
        // while a value of another type throws ClassCastException.
        if (8 == variableId) {
            // the collection is not bound to any view; only its type is checked
            FindDappCollection collection = (FindDappCollection) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change ever schedules a rebind.
        return false;
    }

}
