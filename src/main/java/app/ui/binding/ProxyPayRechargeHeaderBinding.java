/*
 * Data binding for a header. Three text views and one relative layout go to the superclass
 * constructor, and the root linear layout only has its tag cleared. Construction tags the root and
 * requests a rebind, which just resets dirtyFlags. setVariable accepts any id, and onFieldChange
 * never asks for a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ProxyPayRechargeHeaderBinding extends DetailDataBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Four ids fill slots 1 to 4; slot 0 is the root.
        viewIdMap.put(2131362078, 1);
        viewIdMap.put(2131363699, 2);
        viewIdMap.put(2131363358, 3);
        viewIdMap.put(2131362028, 4);
    }

    public ProxyPayRechargeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 and four mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ProxyPayRechargeHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Views are passed in the order slot 4, 1, 3, 2. The argument position, not the slot
        // number, decides which constructor parameter each view fills.
        super(bindingComponent, root, (FontTextView) bindings[4], (FontTextView) bindings[1],
                (RelativeLayout) bindings[3], (FontTextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero until executeBindings runs, so hasPendingBindings is true in between.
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
        // Any id is reported as set.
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
