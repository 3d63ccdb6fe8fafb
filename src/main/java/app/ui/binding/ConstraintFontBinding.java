/*
 * Binds a layout rooted in a ConstraintLayout that has no variables and observes no fields. The
 * public constructor asks mapBindings for the views and hands one FontTextView to
 * TitleBarBinding2. It then clears the root's tag, stores this binding on the root and calls
 * invalidateAll. The dirty flag then records whether a pass is pending, and executeBindings only
 * clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ConstraintFontBinding extends TitleBarBinding2 {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Starts at -1 (every bit set), and the constructor's invalidateAll resets it to 1; any
     * non-zero value means a binding pass is pending.
     */
    public long dirtyFlags = -1L;

    // View ids mapped to their binding indexes
    static {
        viewIndexMap.put(2131364161, 1);
        viewIndexMap.put(2131363842, 2);
        viewIndexMap.put(2131362874, 3);
        viewIndexMap.put(2131362038, 4);
    }

    public ConstraintFontBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View root) {
        // Five slots: slot 0 for the root plus slots 1 to 4 for the ids above; the null argument
        // means the layout has no included bindings.
        this(_bindingComponent, root, ViewDataBinding.mapBindings(_bindingComponent, root, 5, null, viewIndexMap));
    }

    private ConstraintFontBinding(DataBindingComponent _bindingComponent, View root, Object[] bindings) {
        super(_bindingComponent, root, (FontTextView) bindings[4]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, so several calls before a pass still leave the single
            // value 1.
            dirtyFlags = 0x1L;
        }
        // Runs outside the lock and only asks the base class to schedule a pass; it does not run
        // executeBindings itself.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted while storing nothing.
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
            // With no variables to apply, a pass only marks the binding clean; hasPendingBindings
            // then returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
