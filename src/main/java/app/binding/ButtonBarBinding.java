/*
 * Concrete data binding for the button-bar layout: the public constructor has
 * ViewDataBinding.mapBindings gather four views into an array, the private one casts them into the
 * AbstractButtonBarBinding fields, and dirtyFlags tracks whether a rebind is pending. No variables
 * are declared, so executeBindings only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ButtonBarBinding extends AbstractButtonBarBinding {

    /**
     * Tells mapBindings which array slot each keyed view fills; the keys give slots 1 to 3, and
     * slot 0 has no entry.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131362119, 1);
        idIndexMap.put(2131364079, 2);
        idIndexMap.put(2131361994, 3);
    }

    public ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the array size: slot 0 plus the three keyed slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idIndexMap));
    }

    /**
     * Slot 3 becomes the button, 1 the icon, 2 the text and 0 the container; the casts throw
     * ClassCastException if a view has another type. setRootTag stores this binding on the root
     * before invalidateAll queues the first pass.
     */
    private ButtonBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root
            , (FontButton) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[0]
            , (FontTextView) bindings[2]
        );
        this.container.setTag(null);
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
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
