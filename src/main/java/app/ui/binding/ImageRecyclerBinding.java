/*
 * Binds a layout rooted in a FrameLayout that has no variables and observes no fields. The
 * constructor passes only the component and root to BaseDataBinding and clears the root's tag. It
 * then stores this binding on the root and marks itself dirty, and executeBindings only clears
 * that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageRecyclerBinding extends BaseDataBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Begins at -1 and becomes 1 once the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indexes
    static {
        viewIndexMap.put(2131362721, 1);
        viewIndexMap.put(2131363284, 2);
    }

    public ImageRecyclerBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped views.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, viewIndexMap));
    }

    private ImageRecyclerBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned the fixed value 1, so repeated calls before a pass leave one pending flag.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and keeps nothing.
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
            // Clears the flag under the lock; there are no views to update.
            this.dirtyFlags = 0;
        }
    }
}
