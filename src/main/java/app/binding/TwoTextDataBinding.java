/*
 * Concrete data binding for AbstractTwoTextBinding: the constructor maps the layout's views into a
 * five-slot array, passes slots 3, 2 and 4 to the base as firstText, secondText and container,
 * clears the root's tag and marks the binding dirty. No variables or observed fields are bound, so
 * executeBindings only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class TwoTextDataBinding extends AbstractTwoTextBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R is imported from com.google.android.material, so this is that library's layout id; it
        // fills slot 1.
        sViewsWithIds.put(R.id.layout, 1);
        // The literal ids fill slots 2 to 4; the slot numbers, not the put order, decide which
        // field each view becomes.
        sViewsWithIds.put(2131362220, 2);
        sViewsWithIds.put(2131361868, 3);
        sViewsWithIds.put(2131362857, 4);
    }

    public long mDirtyFlags = -1L;

    public TwoTextDataBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Size 5 covers the root at slot 0 plus the four mapped ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 5, null, sViewsWithIds));
    }

    // the layout's views are mapped once and then handed to the base class
    private TwoTextDataBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        // Slot 3 becomes firstText and slot 2 secondText, the reverse of their put order.
        super(_bindingComponent, _root, (FontTextView) bindings[3], (FontTextView) bindings[2],
                (LinearLayout) bindings[4]);
        LinearLayout layout = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 1 marks the only binding as dirty; executeBindings resets it to 0.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
