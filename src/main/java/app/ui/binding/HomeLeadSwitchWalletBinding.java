/*
 * Data binding for a RelativeLayout holding two linear layouts, a font title and a menu image.
 * mapBindings fills five slots from the id map; the private constructor builds the
 * SimpleBindingBase with only the component and root, then casts each slot into a local. Binding
 * work reduces to a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public final class HomeLeadSwitchWalletBinding extends SimpleBindingBase {
    @Nullable
    public static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(2131363031, 1);
        viewIdMap.put(2131364123, 2);
        viewIdMap.put(2131364407, 3);
        viewIdMap.put(2131363025, 4);
    }

    public HomeLeadSwitchWalletBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Takes the views already mapped from the layout so they exist before the superclass is built
    private HomeLeadSwitchWalletBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Unlike the form bindings, no views are passed up; the superclass gets only the component
        // and the root.
        super(bindingComponent, root);
        // The casts keep no reference past the constructor but still fail with ClassCastException
        // if a slot holds another view type.
        android.widget.LinearLayout layoutCenter = (android.widget.LinearLayout) bindings[4];
        android.widget.LinearLayout layoutContent = (android.widget.LinearLayout) bindings[1];
        com.soldedex.iso.uicore.widget.FontTextView textViewTitle = (com.soldedex.iso.uicore.widget.FontTextView) bindings[2];
        androidx.appcompat.widget.AppCompatImageView imageViewMenu = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; 1 is enough because there is only one thing
                // to rebind.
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
        // Every id is reported as set, though no value is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag only; no view is written, so the flag goes back to zero and
            // hasPendingBindings turns false.
            dirtyFlags = 0;
        }
    }
}
