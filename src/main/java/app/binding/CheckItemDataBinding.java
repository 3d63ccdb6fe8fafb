/*
 * Data-binding class for a RelativeLayout whose text, check box and divider are found through an
 * id-to-slot table rather than direct lookups. The public constructor maps the view tree into an
 * array, and the private one hands slots 1 to 3 to CheckTextBindingBase, attaches itself to the
 * root and marks itself dirty. With no variables or observed fields, executeBindings writes
 * nothing to the views and only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckItemDataBinding extends CheckTextBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps R.id.text to slot 1, R.id.check_box to 2 and R.id.divider to 3 in the array
        // mapBindings fills; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.check_box, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public CheckItemDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 4 slots: one for the root plus one for each of the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CheckItemDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , bindings[1] != null ? (FontTextView) bindings[1] : null
            , bindings[2] != null ? (CheckBox) bindings[2] : null
            , bindings[3] != null ? (View) bindings[3] : null
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // After the root's plain tag is cleared above, this stores the binding on the root so it
        // can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, replacing the all-bits start value; requestRebind then
                // schedules executeBindings, which sets the flags back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base passes zero local fields to ViewDataBinding, so there is
        // no observed field whose change could need a rebind.
        return false;
    }

    // all bits set: everything is dirty until the first rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
