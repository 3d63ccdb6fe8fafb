/*
 * Data binding for a ShadowLayout root with twelve FontTextViews, six of which go to the
 * SixTextBinding superclass. The public constructor maps thirteen slots through the index map. The
 * private one passes slots 6, 4, 10, 2, 12 and 8 up, type-checks the odd slots without keeping
 * them, and marks the binding dirty. executeBindings only clears the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.lihang.ShadowLayout;

public final class ShadowTextBinding extends SixTextBinding {
    @Nullable
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1;

    static {
        viewIndices = new SparseIntArray();
        // Twelve ids fill slots 1 to 12; slot 0 is the root, so mapBindings is asked for 13 slots.
        viewIndices.put(2131363974, 1);
        viewIndices.put(2131363973, 2);
        viewIndices.put(2131363955, 3);
        viewIndices.put(2131363954, 4);
        viewIndices.put(2131363673, 5);
        viewIndices.put(2131363671, 6);
        viewIndices.put(2131364115, 7);
        viewIndices.put(2131364114, 8);
        viewIndices.put(2131363968, 9);
        viewIndices.put(2131363967, 10);
        viewIndices.put(2131364091, 11);
        viewIndices.put(2131364090, 12);
    }

    public ShadowTextBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIndices));
    }

    private ShadowTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the even slots reach the superclass, in the order 6, 4, 10, 2, 12, 8. Editing this
        // order or the index map changes which text view each superclass field holds.
        super(bindingComponent, root,
                ((FontTextView) bindings[6]),
                ((FontTextView) bindings[4]),
                ((FontTextView) bindings[10]),
                ((FontTextView) bindings[2]),
                ((FontTextView) bindings[12]),
                ((FontTextView) bindings[8]));
        // Not kept by this binding; only cast.
        final FontTextView text5 = (FontTextView) bindings[5];
        final FontTextView text3 = (FontTextView) bindings[3];
        final FontTextView text9 = (FontTextView) bindings[9];
        final FontTextView text1 = (FontTextView) bindings[1];
        final FontTextView text11 = (FontTextView) bindings[11];
        final FontTextView text7 = (FontTextView) bindings[7];

        ((ShadowLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings true until executeBindings stores 0.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for any id and keeps no value.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

}
