/*
 * Data binding for a layout with a RelativeLayout root and two id-mapped children, which it passes
 * to the base class. One key comes from the biometric library's R.id.content and the other is a
 * literal id. The constructors map the tree, hand slots 1 and 2 to the base class, register the
 * binding and mark it dirty, and executeBindings only resets mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class HeaderBinding extends BaseTextBinding {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // These two entries fill slots 1 and 2; the count 3 below adds root slot 0.
        idMap.put(R.id.content, 1);
        idMap.put(2131362874, 2);
    }

    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, idMap));
    }

    private HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 1 must be a FontTextView or the cast throws; slot 2 is passed as a plain View, so
        // any view type fits.
        super(bindingComponent, view, (FontTextView) bindings[1], (View) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Marks bit 0 so hasPendingBindings reports true until the next executeBindings.
                mDirtyFlags = 0x1L;
        }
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
        // Returns true for any variable id and stores nothing.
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
