/*
 * Data binding over a six-slot view tree. Four mapped views and the root layout go to the
 * superclass constructor, while a card view and a label are only type-checked. Construction tags
 * the root and marks it dirty. executeBindings just clears that mark, and every setVariable call
 * reports success.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.recycler.WrapRecyclerView;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class CardRecyclerBinding extends HeaderLockUpBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131361911, 1);
        viewIdMap.put(2131364276, 2);
        viewIdMap.put(2131362125, 3);
        viewIdMap.put(2131361968, 4);
        viewIdMap.put(2131363284, 5);
    }

    public CardRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 for the root layout, and 1 to 5 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private CardRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Argument order differs from slot order: slots 1, 4, 5 and 0 are passed, in that order.
        super(bindingComponent, root, (FontTextView) bindings[1], (FontTextView) bindings[4],
                (WrapRecyclerView) bindings[5], (LinearLayout) bindings[0]);
        // Views without a field in the base binding; the casts only check their types.
        CardView cardView = (CardView) bindings[3];
        FontTextView labelText = (FontTextView) bindings[2];
        emptyLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L sets bit 0. hasPendingBindings stays true until executeBindings writes 0.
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
        // Returns true for any id and ignores the value, so callers never see a rejected variable.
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
        // Nothing observable is tracked, so field changes never request a rebind.
        return false;
    }

}
