/*
 * Data binding for a RelativeLayout with four FontTextViews: mapBindings fills a five-slot array,
 * the private constructor checks each slot's type, and BaseDataBinding receives only the component
 * and root. dirtyFlags tracks whether a rebind is pending, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

import app.ui.binding.BaseDataBinding;

public final class FourTextBinding extends BaseDataBinding {

    /**
     * Four keys assign slots 1 to 4; slot 0 has no entry.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131364120, 1);
        idIndexMap.put(2131363916, 2);
        idIndexMap.put(2131363966, 3);
        idIndexMap.put(2131364113, 4);
    }

    public FourTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexMap));
    }

    private FourTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // BaseDataBinding gets just the component and root, so its constructor runs before the
        // slot casts; a mistyped view still throws ClassCastException right after.
        super(bindingComponent, root);
        // the views are only type-checked here, not kept
        FontTextView ch = (FontTextView) bindings[2];
        FontTextView en = (FontTextView) bindings[3];
        FontTextView ja = (FontTextView) bindings[4];
        FontTextView ko = (FontTextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flag is set under the lock before requestRebind, so hasPendingBindings already answers
     * true while the rebind is queued.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * No observed fields, so no field change asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
