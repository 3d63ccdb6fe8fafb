/*
 * Concrete data binding for the detail-panel layout: mapBindings collects eleven views into an
 * array, the private constructor casts them into the AbstractDetailBinding fields, and dirtyFlags
 * records whether a rebind is pending. With no variables or expressions, a rebind only clears that
 * flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class DetailPanelBinding extends AbstractDetailBinding {

    /**
     * Ten keys assign slots 1 to 10 of the 11-slot array that mapBindings fills; slot 0 has no
     * entry here.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    /**
     * Guarded by this: -1 at creation, 1 once the constructor calls invalidateAll, 0 after
     * executeBindings; any nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131364120, 1);
        idIndexMap.put(2131362733, 2);
        idIndexMap.put(2131362238, 3);
        idIndexMap.put(2131362237, 4);
        idIndexMap.put(2131362240, 5);
        idIndexMap.put(2131363161, 6);
        idIndexMap.put(2131363160, 7);
        idIndexMap.put(2131364423, 8);
        idIndexMap.put(2131364197, 9);
        idIndexMap.put(2131362076, 10);
    }

    public DetailPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, idIndexMap));
    }

    /**
     * Slots map as nameText 10, valueText 4, labelText 3, hintText 5, iconView 2, statusText 7,
     * detailText 6, frame 0, footerText 1, timeText 9, root 8. Only frame has its tag cleared,
     * then this binding is stored on the root view.
     */
    private DetailPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[4]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[5]
                , (AppCompatImageView) bindings[2]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[6]
                , (FrameLayout) bindings[0]
                , (FontTextView) bindings[1]
                , (FontTextView) bindings[9]
                , (RelativeLayout) bindings[8]
                );
        this.frame.setTag(null);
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

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /**
     * No observed fields exist, so a field change never triggers a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
