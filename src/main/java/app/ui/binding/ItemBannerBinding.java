/*
 * Data binding for a banner layout made of a plain view, an image view and two text views, with no
 * variables. mapBindings places views into seven slots using the static id map, and the
 * constructor passes four of them to the superclass. The dirty flag exists only so that the first
 * rebind runs and is then cleared.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemBannerBinding extends IconTextPairBinding {
    // maps view ids of the layout to their index in the bindings array
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The keys are view ids and the values are their slots, 1 to 6. Slot 0 is the
        // ConstraintLayout cast in the constructor.
        sViewsWithIds.put(2131363725, 1);
        sViewsWithIds.put(2131362239, 2);
        sViewsWithIds.put(2131362729, 3);
        sViewsWithIds.put(2131364163, 4);
        sViewsWithIds.put(2131362714, 5);
        sViewsWithIds.put(2131362548, 6);
    }

    public ItemBannerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 is passed typed only as a View, so any view class in the layout at that id
        // satisfies this cast.
        super(bindingComponent, root
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[1]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[4]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses.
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
        // Reports success for every id, although no variable is kept.
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
