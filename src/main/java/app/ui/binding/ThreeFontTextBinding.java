/*
 * Binds a layout rooted in a LinearLayout that has no variables and observes no fields.
 * mapBindings fills four slots, and slots 1 to 3 become FontTextTripleBinding's primary, secondary
 * and tertiary texts. The constructor then untags the root, stores this binding on it and
 * schedules a first pass. executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ThreeFontTextBinding extends FontTextTripleBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1 and is reset to 1 by the constructor's invalidateAll; zero means clean.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indexes
    static {
        // Three view ids map to slots 1, 2 and 3; slot 0 is the root.
        viewIndexMap.put(2131361865, 1);
        viewIndexMap.put(2131361866, 2);
        viewIndexMap.put(2131362848, 3);
    }

    public ThreeFontTextBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Four slots: the root plus three mapped views.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 4, null, viewIndexMap));
    }

    private ThreeFontTextBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        // Slot order matches argument order. For example, the view whose id maps to 2 becomes
        // secondaryText.
        super(_bindingComponent, root, (FontTextView) bindings[1], (FontTextView) bindings[2], (FontTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's mapping tag is cleared first, then replaced with this binding.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // Schedules a pass through the base class after leaving the lock.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the lock that invalidateAll and executeBindings also hold.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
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
            // A pass has no values to push into the three texts, so it only marks the binding
            // clean.
            this.dirtyFlags = 0;
        }
    }
}
