/*
 * Concrete data binding for AbstractPlainBinding: the constructor maps the layout's views into a
 * two-slot array, checks slot 1 as a FontTextView, clears the root's tag and marks the binding
 * dirty. No variables or observed fields are bound, so executeBindings only resets the flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class PlainTextDataBinding extends AbstractPlainBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The one registered id fills slot 1; slot 0 is the root, cast to RelativeLayout in the
        // constructor.
        sViewsWithIds.put(2131364120, 1);
    }

    public long mDirtyFlags = -1L;

    public PlainTextDataBinding(@Nullable DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Size 2 covers the root at slot 0 plus the one mapped id.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 2, null, sViewsWithIds));
    }

    // the layout's views are mapped once before the base class is set up
    private PlainTextDataBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
        super(_bindingComponent, _root);
        FontTextView explainText = (FontTextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        // setRootTag runs before invalidateAll, so the first rebind request is made once the root
        // is tagged.
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 1 marks the only binding as dirty; hasPendingBindings stays true until
            // executeBindings stores 0.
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
