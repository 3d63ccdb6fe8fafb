/*
 * Data binding for an item with a LinearLayout root, an ImageView and a FontTextView, which sets
 * no values on them. The public constructor maps three slots. The private one type-checks slots 1
 * and 2 without keeping them and marks the binding dirty. executeBindings just clears that mark
 * under the lock.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecentItemBinding extends BaseDataBinding {
    @Nullable
    public static final SparseIntArray viewIndices;

    public long dirtyFlags = -1;

    static {
        viewIndices = new SparseIntArray();
        // These ids come from the androidx.biometric and androidx.media R classes. Each entry
        // sends the view with that id to the given slot, and slot 0 holds the root, hence the size
        // 3 below.
        viewIndices.put(R.id.image, 1);
        viewIndices.put(androidx.media.R.id.text, 2);
    }

    public RecentItemBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndices));
    }

    private RecentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Not kept by this binding; only cast.
        final ImageView image = ((ImageView) bindings[1]);
        // If the view at slot 2 is not a FontTextView, the constructor throws ClassCastException.
        final FontTextView text = (FontTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);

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
