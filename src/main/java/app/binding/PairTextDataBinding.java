/*
 * Concrete data binding built on BannerBaseBinding: the constructor maps the layout's views into a
 * three-slot array, checks slots 1 and 2 as FontTextViews, clears the root's tag and marks the
 * binding dirty. No variables or observed fields are bound, so executeBindings only resets the
 * flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

import app.ui.binding.BannerBaseBinding;

public final class PairTextDataBinding extends BannerBaseBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The two registered ids fill slots 1 and 2; slot 0 is the root, cast to LinearLayout
        // below.
        sViewsWithIds.put(2131363655, 1);
        sViewsWithIds.put(2131363656, 2);
    }

    public long mDirtyFlags = -1L;

    public PairTextDataBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Size 3 covers the root at slot 0 plus the two mapped ids.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
    }

    // the layout's views are mapped once before the base class is set up
    private PairTextDataBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        final FontTextView styleBtnDivider = (FontTextView) bindings[1];
        final FontTextView styleBtnEdit = (FontTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root tag is set before invalidateAll, so the rebind request is made on a fully
        // tagged binding.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending from construction until executeBindings runs, and again after each
        // invalidateAll.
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
