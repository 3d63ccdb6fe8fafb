/*
 * Data binding for a LinearLayout item holding one RoundTextView, which it passes to the
 * RoundTextBinding2 superclass. The public constructor maps two slots through the index map. The
 * private one hands slot 1 up, clears the root's tag and marks the binding dirty, and
 * executeBindings only resets the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class RoundTextFrameBinding extends RoundTextBinding2 {
    @Nullable
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1;

    static {
        viewIndices = new SparseIntArray();
        // Sends the view with this id to slot 1; the root is slot 0, which gives the array size of
        // 2 used below.
        viewIndices.put(2131362547, 1);
    }

    public RoundTextFrameBinding(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndices));
    }

    private RoundTextFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, ((RoundTextView) bindings[1]));

        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts any id and drops the value, so setVariable never reports an unknown variable.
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
