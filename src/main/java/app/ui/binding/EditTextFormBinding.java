/*
 * Concrete binding for the edit form, binding no data to its views. The static map ties each view
 * id to a slot in the array that mapBindings fills, and the private constructor casts slots to
 * view types and hands five of them to EditFormBinding2. Its rebind cycle only moves a dirty flag:
 * invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class EditTextFormBinding extends EditFormBinding2 {
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    
    /**
     * Starts at -1, every bit set, so hasPendingBindings is already true before the constructor's
     * invalidateAll runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131363015, 1);
        viewIdMap.put(2131364178, 2);
        viewIdMap.put(2131364177, 3);
        viewIdMap.put(2131364184, 4);
        viewIdMap.put(2131364173, 5);
        viewIdMap.put(2131364180, 6);
        viewIdMap.put(2131362364, 7);
    }

    public EditTextFormBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }

    // Takes the views already mapped from the layout so they can be handed to the superclass
    private EditTextFormBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots are not in field order: editText is slot 7, firstText 5, secondText 3, thirdText 2
        // and fourthText 6; each cast throws ClassCastException if the layout holds another view
        // type there.
        super(bindingComponent, root,
            (androidx.appcompat.widget.AppCompatEditText) bindings[7],
            (com.soldedex.iso.uicore.widget.FontTextView) bindings[5],
            (com.soldedex.iso.uicore.widget.FontTextView) bindings[3],
            (com.soldedex.iso.uicore.widget.FontTextView) bindings[2],
            (com.soldedex.iso.uicore.widget.FontTextView) bindings[6]);
        android.widget.LinearLayout mainLayout = (android.widget.LinearLayout) bindings[1];
        com.soldedex.iso.uicore.widget.FontTextView extraText = (com.soldedex.iso.uicore.widget.FontTextView) bindings[4];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding from that
        // view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock serializes reads and writes of dirtyFlags among invalidateAll,
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and keeps nothing, so there is never a variable for
            // executeBindings to apply.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
