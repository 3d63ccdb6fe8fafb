/*
 * Concrete data binding for AbstractTextBinding: the constructor maps the layout's views into a
 * two-slot array, hands slot 1 to the base as firstText, clears the root's tag and marks the
 * binding dirty. No variables or observed fields are bound, so executeBindings only clears the
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class LinearTextDataBinding extends AbstractTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The one registered id fills slot 1; slot 0 holds the root, which the constructor casts
        // to LinearLayout.
        sViewsWithIds.put(2131362076, 1);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1, and 0 means
     * nothing is pending.
     */
    public long mDirtyFlags = -1L;

    public LinearTextDataBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // The array size 2 must exceed the highest slot in sViewsWithIds, here 1.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    // the layout's views are mapped once and then handed to the base class
    private LinearTextDataBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root, (FontTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of the flags locks this, so hasPendingBindings sees what
        // invalidateAll or executeBindings last stored.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
