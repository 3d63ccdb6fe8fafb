/*
 * Data-binding class for a LinearLayout with four FontTextViews, three AppCompatImageViews and two
 * RelativeLayout rows, found through an id-to-slot table. The public constructor fills a 10-slot
 * array through mapBindings. The private one reorders slots into MultiFieldBindingBase's parameter
 * order, attaches itself to the root and marks itself dirty. No variables or observed fields
 * exist, so executeBindings only clears the dirty flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ManyFieldDataBinding extends MultiFieldBindingBase  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The nine ids take slots 1 to 9 in the order listed; slot 0 is the root, so 10 slots are
        // needed in all.
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.icon_1, 2);
        sViewsWithIds.put(R.id.row_left, 3);
        sViewsWithIds.put(R.id.value, 4);
        sViewsWithIds.put(R.id.icon_3, 5);
        sViewsWithIds.put(R.id.row_right, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.icon_2, 8);
        sViewsWithIds.put(R.id.title, 9);
    }

    public ManyFieldDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ManyFieldDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: title comes from slot 9,
        // icon1 from 2, icon2 from 8, icon3 from 5, and footer from slot 1, last. A slot left null
        // by an absent id passes through as null.
        super(bindingComponent, root
            , bindings[9] != null ? (FontTextView) bindings[9] : null
            , bindings[2] != null ? (AppCompatImageView) bindings[2] : null
            , bindings[8] != null ? (AppCompatImageView) bindings[8] : null
            , bindings[5] != null ? (AppCompatImageView) bindings[5] : null
            , bindings[7] != null ? (FontTextView) bindings[7] : null
            , bindings[4] != null ? (FontTextView) bindings[4] : null
            , bindings[3] != null ? (RelativeLayout) bindings[3] : null
            , bindings[6] != null ? (RelativeLayout) bindings[6] : null
            , bindings[1] != null ? (FontTextView) bindings[1] : null
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view; the plain tag
        // was cleared on the line above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits start value with bit 0 alone; requestRebind schedules
                // executeBindings, which sets the flags to 0, and until then hasPendingBindings
                // reports true.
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
        // Returns false because no observed local fields exist, so no field change can call for a
        // rebind.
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
