/*
 * Data-binding class for a layout whose root is a ShadowLayout. The public constructor fills a
 * seven-slot array from viewIdMap, and the private one passes five of the child views to the
 * ActionBarBinding superclass. As in the other data-binding classes here, no variables are bound;
 * dirtyFlags, guarded by the instance lock, only records whether a rebind is pending, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dd.ShadowLayout;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ShadowCardBinding extends ActionBarBinding {

    @Nullable public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    // Maps view ids to their slots in the bindings array.
    static {
        viewIdMap.put(2131363972, 1);
        viewIdMap.put(2131364017, 2);
        viewIdMap.put(2131364297, 3);
        viewIdMap.put(2131364044, 4);
        viewIdMap.put(2131364045, 5);
        viewIdMap.put(2131363842, 6);
    }

    public ShadowCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ShadowCardBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass receives slot 6 first, then slots 1, 2, 4 and 5, in the order its
        // constructor declares. Slot 3 is not passed, and a wrong type in any passed slot fails
        // with ClassCastException.
        super(bindingComponent, root, (FontTextView) bindings[6], (RoundTextView) bindings[1], (FontTextView) bindings[2], (FontTextView) bindings[4], (FontTextView) bindings[5]);
        ((ShadowLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
        // This cast runs after invalidateAll, and it still requires the view mapped to slot 3 to
        // be a LinearLayout, or construction throws.
        LinearLayout innerLayout = (LinearLayout) bindings[3];
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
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
