/*
 * Data binding whose keys, slot count and slot layout are the same as ListHeaderBinding, but whose
 * views land in AbstractListItemBinding. mapBindings fills eight slots, five are cast into the
 * base fields, and dirtyFlags marks a pending rebind until executeBindings clears it.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ListItemBinding extends AbstractListItemBinding {

    /**
     * Seven keys assign slots 1 to 7; slot 0 has no entry.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131363620, 1);
        idIndexMap.put(2131362119, 2);
        idIndexMap.put(2131364296, 3);
        idIndexMap.put(2131363284, 4);
        idIndexMap.put(2131361968, 5);
        idIndexMap.put(2131362623, 6);
        idIndexMap.put(2131362208, 7);
    }

    public ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idIndexMap));
    }

    /**
     * Slot 5 becomes the root field, 2 leftIcon, 7 title, 6 rightIcon and 4 list; slots 1 and 3
     * are cast to RelativeLayout and View, and slot 0 must be a RelativeLayout. Any mismatch
     * throws ClassCastException.
     */
    private ListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[2]
            , (FontTextView) bindings[7]
            , (AppCompatImageView) bindings[6]
            , (RecyclerView) bindings[4]
        );
        // these views are only type-checked here, not kept
        RelativeLayout relativeLayout = (RelativeLayout) bindings[1];
        View otherView = (View) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the writers hold; true from construction until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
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

    /**
     * With no expressions to apply, a rebind just marks the binding clean.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
