/*
 * Data binding for a linear root with an icon and a link text. mapBindings returns a three-slot
 * array; the root goes to the base, and the other two views are only type-checked. Construction
 * then tags and invalidates the binding, and executeBindings only clears the flag.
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

public final class LinearImageBinding extends LinearBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // The two mapped views fill slots 1 and 2; slot 0 is reserved for the root.
        viewIdMap.put(2131362753, 1);
        viewIdMap.put(2131364108, 2);
    }

    public LinearImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private LinearImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        // Views without a field in the base binding; the casts only check their types.
        AppCompatImageView iconImage = (AppCompatImageView) bindings[1];
        FontTextView linkText = (FontTextView) bindings[2];
        // rootLayout is the slot-0 view that super has just assigned. Its layout tag is cleared
        // before setRootTag stores this binding on root.
        rootLayout.setTag(null);

        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings returns true until the scheduled
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Every variable id is reported as set, whatever the value.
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
        // Returns false for every field, so observable changes never schedule a rebind.
        return false;
    }

}
