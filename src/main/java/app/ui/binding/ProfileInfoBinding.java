/*
 * Concrete InfoBaseBinding. mapBindings fills eight slots, and the constructor hands slots 1 to 7
 * to the base in a fixed order. It then clears the root's tag, tags root with this binding and
 * schedules a rebind. No variable or observable field affects the views, and executeBindings only
 * resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ProfileInfoBinding extends InfoBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Seven ids fill slots 1 to 7; slot 0 stays for the root linear layout.
        viewIdMap.put(2131363376, 1);
        viewIdMap.put(2131363941, 2);
        viewIdMap.put(2131364257, 3);
        viewIdMap.put(2131363943, 4);
        viewIdMap.put(2131362924, 5);
        viewIdMap.put(2131363944, 6);
        viewIdMap.put(2131362737, 7);
    }

    public ProfileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    private ProfileInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot to field: 7 backImage, 5 headerLayout, 1 contentLayout, 2 titleText, 4
        // subtitleText, 6 valueText, 3 actionText. For example, the view whose id maps to 7
        // becomes backImage. Changing viewIdMap without updating this call would put views in the
        // wrong fields.
        super(bindingComponent, root, (AppCompatImageView) bindings[7], (LinearLayout) bindings[5],
                (RelativeLayout) bindings[1], (FontTextView) bindings[2], (FontTextView) bindings[4],
                (FontTextView) bindings[6], (FontTextView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is one dirty bit. executeBindings clears it to 0, which ends the pending state.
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
        // Accepts any variable id without reading the value.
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
        // No observable field is tracked, so this never asks for a rebind.
        return false;
    }

}
