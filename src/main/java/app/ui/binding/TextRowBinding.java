/*
 * Data-binding class for a RelativeLayout root with three text views. The public constructor maps
 * a four-slot array, with slot 0 as the root and slots 1 to 3 taken from viewIdMap, and the
 * private one passes the three text views to the ThreeTextBinding superclass. No variables are
 * bound; the dirty flag, guarded by the instance lock, only marks a pending rebind that
 * executeBindings clears.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class TextRowBinding extends ThreeTextBinding {

    @Nullable public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    // Maps view ids to their slots in the bindings array.
    static {
        viewIdMap.put(2131363970, 1);
        viewIdMap.put(2131364172, 2);
        viewIdMap.put(2131363843, 3);
    }

    public TextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private TextRowBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The superclass gets slot 3 first, then slots 1 and 2, following its constructor order; a
        // non-FontTextView at any of those ids fails the cast.
        super(bindingComponent, root, (FontTextView) bindings[3], (FontTextView) bindings[1], (FontTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            if (dirtyFlags != 0L) {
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

        return false;
    }

    @Override
    public final void executeBindings() {

        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
