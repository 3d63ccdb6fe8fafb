/*
 * Binds a layout rooted in a LinearLayout that has no variables and observes no fields.
 * mapBindings supplies a RecyclerView and a FontTextView, which go to ListHeaderBinding3. The
 * constructor then untags the root, puts this binding on it and marks a pass pending.
 * executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecyclerFontBinding extends ListHeaderBinding3 {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1 and is set to 1 by invalidateAll during construction.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indexes
    static {
        // Two view ids map to slots 1 and 2; slot 0 is the root.
        viewIndexMap.put(2131364120, 1);
        viewIndexMap.put(2131363286, 2);
    }

    public RecyclerFontBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped views.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 3, null, viewIndexMap));
    }

    private RecyclerFontBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // The superclass takes the RecyclerView from slot 2 first and the FontTextView from slot 1
        // second, so argument order is the reverse of slot order.
        super(_bindingComponent, root, (RecyclerView) bindings[2], (FontTextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root's mapping tag is cleared, so the root's tag ends up holding this
        // binding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Requests a scheduled pass once the flag is set and the lock released.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The same lock guards every read and write of the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored.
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
            // No views depend on variables, so a pass only marks the binding clean.
            this.dirtyFlags = 0;
        }
    }
}
