/*
 * Concrete data binding for a ConstraintLayout with four font text views and two guidelines, and
 * no data bound to them. mapBindings fills seven slots from the view id map, the private
 * constructor passes the root and four text views up to ConstraintTextBinding, and the guidelines
 * are only cast. invalidateAll, executeBindings and hasPendingBindings share one dirty flag under
 * the object's lock.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class GuidelineTextBinding extends ConstraintTextBinding {
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131364113, 1);
        viewIdMap.put(2131363864, 2);
        viewIdMap.put(2131364017, 3);
        viewIdMap.put(2131363699, 4);
        viewIdMap.put(2131362570, 5);
        viewIdMap.put(2131362571, 6);
    }

    public GuidelineTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Takes the views already mapped from the layout so they can be handed to the superclass
    private GuidelineTextBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 0, the root, goes up as a ConstraintLayout, then slots 4, 2, 3 and 1 as four font
        // text views in that order; a swap among them still compiles.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[4],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[2],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[3],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[1]);
        // Casting alone still checks that slots 5 and 6 hold Guideline views, throwing
        // ClassCastException otherwise.
        androidx.constraintlayout.widget.Guideline guideline1 = (androidx.constraintlayout.widget.Guideline) bindings[5];
        androidx.constraintlayout.widget.Guideline guideline2 = (androidx.constraintlayout.widget.Guideline) bindings[6];
        // root is not declared in this class, so this clears the tag of a field inherited from
        // ConstraintTextBinding.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings true until executeBindings clears
                // it.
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no field is observed, so nothing outside invalidateAll schedules a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
