/*
 * Data-binding class for a RelativeLayout with four FontTextViews found through an id-to-slot
 * table. The public constructor fills a 5-slot array through mapBindings. The private one hands
 * slots 2, 3, 4 and 1 to AbstractFourTextBinding, attaches itself to the root and marks itself
 * dirty. No variables or observed fields exist, so executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class FourTextDataBinding extends AbstractFourTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_center goes to slot 1, tv_bottom to 2, tv_left to 3 and tv_top to 4; slot 0 is the
        // root, which is why 5 slots are requested.
        sViewsWithIds.put(R.id.tv_center, 1);
        sViewsWithIds.put(R.id.tv_bottom, 2);
        sViewsWithIds.put(R.id.tv_left, 3);
        sViewsWithIds.put(R.id.tv_top, 4);
    }

    public FourTextDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FourTextDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order: slot 2 (tv_bottom)
        // comes first and slot 1 (tv_center) last. A slot left null by an absent id is passed on
        // as null.
        super(bindingComponent, root
            , bindings[2] != null ? (FontTextView) bindings[2] : null
            , bindings[3] != null ? (FontTextView) bindings[3] : null
            , bindings[4] != null ? (FontTextView) bindings[4] : null
            , bindings[1] != null ? (FontTextView) bindings[1] : null
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-bits start value is replaced by 0x1 before
        // the constructor returns.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone marks pending work; requestRebind schedules executeBindings, which
                // sets the flags to 0 so hasPendingBindings turns false.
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
