/*
 * Concrete binding for the switch form layout. The public constructor collects nine slots by view
 * id, and the private constructor casts them into the base class's fields, keeping the root itself
 * as headerLayout. Dirty tracking uses a single flag: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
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

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class SwitchFormDataBindingImpl extends SwitchFormDataBinding  {

    /** View component identifiers for switch form elements */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // As the casts below show, slots 1 to 8 map to icon, subtitleText, toggleSwitch,
        // contentLayout, inputField, detailText, titleText and actionButton.
        viewIdMap.put(2131362119, 1);
        viewIdMap.put(2131363861, 2);
        viewIdMap.put(2131363434, 3);
        viewIdMap.put(2131362945, 4);
        viewIdMap.put(2131363862, 5);
        viewIdMap.put(2131363863, 6);
        viewIdMap.put(2131363860, 7);
        viewIdMap.put(2131361995, 8);
    }

    /** Change detection flag for dynamic updates */
    public long dirtyFlags = -1L;

    /**
     * Constructs a new instance of the view hierarchy.
     *
     * @param localComponent data binding component
     * @param localView       root container for child elements
     */
    public SwitchFormDataBindingImpl(@Nullable DataBindingComponent localComponent, @NonNull View localView) {
        // Nine slots are needed: the root at 0 plus the eight mapped ids.
        this(localComponent, localView, ViewDataBinding.mapBindings(localComponent, localView, 9, null, viewIdMap));
    }

    private SwitchFormDataBindingImpl(DataBindingComponent localComponent, View localView, Object[] bindings) {
        super(localComponent, localView, (FontButton) bindings[8], (AppCompatImageView) bindings[1], (LinearLayout) bindings[4], (RelativeLayout) bindings[0], (SwitchButton) bindings[3], (FontTextView) bindings[7], (FontTextView) bindings[2], (FontEditText) bindings[5], (FontTextView) bindings[6]);
        // headerLayout is slot 0, the root, so this clears the root's layout tag before setRootTag
        // links the view to this binding.
        this.headerLayout.setTag(null);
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
        // Every variable id is reported as handled, although no value is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int compId, Object componentData, int elementIndex) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind pass, and hasPendingBindings returns false until
            // invalidateAll runs again.
            dirtyFlags = 0;
        }
    }
}
