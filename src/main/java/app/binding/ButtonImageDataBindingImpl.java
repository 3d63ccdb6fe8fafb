/*
 * Concrete binding for the button, icon and text layout. The public constructor gathers the
 * hierarchy's views into a four-slot array by view id, and the private one casts those slots into
 * the base class's fields. The remaining methods drive a one-bit dirty flag: invalidateAll sets it
 * and schedules a rebind, and executeBindings clears it without touching any view, because the
 * layout declares no variables.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ButtonImageDataBindingImpl extends ButtonImageDataBinding {

    /** View component identifiers for the button, icon and text */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Each entry sends a view id to its slot in the bindings array, and slot 0 stays reserved
        // for the tagged root. Slot 1 becomes icon, slot 2 becomes titleText and slot 3 becomes
        // actionButton.
        viewIdMap.put(2131362119, 1);
        viewIdMap.put(2131363836, 2);
        viewIdMap.put(2131361994, 3);
    }

    /** Change detection flag for dynamic updates */
    public long dirtyFlags = -1L;

    /**
     * Constructs a new instance of the view hierarchy.
     *
     * @param localComponent data binding component
     * @param localView       root container for child elements
     */
    public ButtonImageDataBindingImpl(@Nullable DataBindingComponent localComponent, @NonNull View localView) {
        // mapBindings walks the hierarchy once and returns an array of size 4, one slot for the
        // root and one for each of the three mapped ids. A view whose id is not found leaves its
        // slot null.
        this(localComponent, localView, ViewDataBinding.mapBindings(localComponent, localView, 4, null, viewIdMap));
    }

    private ButtonImageDataBindingImpl(DataBindingComponent localComponent, View localView, Object[] bindings) {
        super(localComponent, localView, (FontButton) bindings[3], (AppCompatImageView) bindings[1], (FontTextView) bindings[2]);
        ((RelativeLayout) bindings[0] ).setTag(null);
        setRootTag(localView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object componentData) {
        return true;
    }

    @Override
    public boolean onFieldChange(int compId, Object componentData, int dataIndex) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
