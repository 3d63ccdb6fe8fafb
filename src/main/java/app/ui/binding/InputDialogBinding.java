/*
 * Data-binding class for a layout with one edit text and one button, passed to the
 * BaseDialogBinding superclass. The public constructor maps a three-slot array, with slot 0 as the
 * root LinearLayout and slots 1 and 2 taken from viewIdMap. No variables are bound; a dirty flag,
 * read and written under the instance lock, records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;

public final class InputDialogBinding extends BaseDialogBinding {

    @Nullable public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    // Maps view ids to their slots in the bindings array.
    static {
        viewIdMap.put(2131362426, 1);
        viewIdMap.put(2131362073, 2);
    }

    public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private InputDialogBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass takes the button before the edit text, so slot 2 goes first and slot 1
        // second; a view of another type at either id fails the cast.
        super(bindingComponent, root, (FontButton) bindings[2], (FontEditText) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The flag is set before the rebind is requested, so a pass that runs afterward sees the
        // pending work and clears it.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
