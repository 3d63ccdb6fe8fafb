/*
 * Data binding for a RelativeLayout-rooted item whose mapped views have the ids title_layout,
 * category_icon, category_text, category_more and content_layout; none is kept in a field.
 * Construction maps the views, clears the root's tag, registers this binding on the root and
 * requests a rebind. executeBindings clears the dirty flag and sets nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.soldedex.iso.dbcore.R;

public final class ImageListItemBinding extends BaseFragmentBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.category_icon, 2);
        sViewsWithIds.put(R.id.category_text, 3);
        sViewsWithIds.put(R.id.category_more, 4);
        sViewsWithIds.put(R.id.content_layout, 5);
    }

    public ImageListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Six slots: 0 is the root, and 1 to 5 follow the order of sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, null, sViewsWithIds);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
