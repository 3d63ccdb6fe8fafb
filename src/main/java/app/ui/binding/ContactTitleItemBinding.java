/*
 * Finds three child views by id, hands them to the ExchangeBaseBinding superclass and keeps a
 * dirty flag. The public constructor calls mapBindings to fill a four-slot array, with slot 0 as
 * the root and slots 1 to 3 taken from viewIdMap. The private constructor casts those slots into
 * the superclass. No variables are bound, so executeBindings only clears the flag that
 * invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;

import binding.ExchangeBaseBinding;

public final class ContactTitleItemBinding extends ExchangeBaseBinding {

    @Nullable public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll in the constructor sets it to
     * 1; executeBindings sets it back to 0, which ends hasPendingBindings reporting true.
     */
    public long dirtyFlags = -1L;

    // Maps view ids to their slots in the bindings array.
    static {
        viewIdMap.put(2131362341, 1);
        viewIdMap.put(2131362342, 2);
        viewIdMap.put(2131362925, 3);
    }

    public ContactTitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private ContactTitleItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots 1 and 2 become the two edit texts and slot 3 the LinearLayout; a view of another
        // type in any slot fails here with ClassCastException.
        super(bindingComponent, root, (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[2], (LinearLayout) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding as the root view's tag so the binding can later be found from the
        // view.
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
