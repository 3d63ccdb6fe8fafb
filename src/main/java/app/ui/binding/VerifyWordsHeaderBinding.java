/*
 * Data binding for a bare linear layout. mapBindings collects only the root, whose tag is cleared
 * before the binding tags root with itself and requests a rebind. No views are bound, so
 * executeBindings only resets dirtyFlags.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class VerifyWordsHeaderBinding extends EmptyDataBinding {

    /**
     * Starts at -1L, so it counts as pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public VerifyWordsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null id map and one slot mean only the root at index 0 is collected.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private VerifyWordsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L keeps hasPendingBindings true until executeBindings writes 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted, and the value is not read.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
