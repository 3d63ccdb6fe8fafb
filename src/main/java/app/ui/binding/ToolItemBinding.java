/*
 * Concrete data binding for an item whose LinearLayout root goes to ItemToolBinding; it declares
 * no bound variables. The constructor maps three slots, clears the root's tag, tags the root with
 * this binding and calls invalidateAll. executeBindings only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ToolItemBinding extends ItemToolBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * The initial -1 makes hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363624, 1);
        viewIds.put(2131363626, 2);
    }

    public ToolItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two entries in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ToolItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The root from slot 0 is passed up first, so ItemToolBinding's rootLayout is set before
        // its tag is cleared below.
        super(bindingComponent, root, ((LinearLayout)bindings[0]));
        AppCompatImageView iconView = (AppCompatImageView) bindings[1];
        FontTextView titleText = (FontTextView) bindings[2];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        // requestRebind schedules executeBindings instead of running it on this call.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean retValue = true;
        return retValue;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag, so hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }
}
