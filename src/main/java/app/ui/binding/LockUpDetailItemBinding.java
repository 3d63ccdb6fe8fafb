/*
 * Data binding for an item with a RelativeLayout root and four FontTextViews, which it hands to
 * the QuadTextBinding superclass. The public constructor maps five slots: the root at 0 and the
 * four text views at 1 to 4. The private one then passes them up and marks the binding dirty, and
 * executeBindings clears the mark.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class LockUpDetailItemBinding extends QuadTextBinding {
    @Nullable
    public static final SparseIntArray viewIndices;
    public long dirtyFlags = -1;

    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(2131361911, 1);
        // This id comes from the androidx.media R class rather than a literal; each entry only
        // fixes the slot its view lands in.
        viewIndices.put(R.id.time, 2);
        viewIndices.put(2131362084, 3);
        viewIndices.put(2131362088, 4);
    }

    public LockUpDetailItemBinding(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndices));
    }

    private LockUpDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 1, 3, 4, 2, so the view mapped by the time id is
        // the last argument. Changing this order or the index map moves text views into other
        // fields.
        super(bindingComponent, root,
                ((FontTextView) bindings[1]),
                ((FontTextView) bindings[3]),
                ((FontTextView) bindings[4]),
                ((FontTextView) bindings[2]));

        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
