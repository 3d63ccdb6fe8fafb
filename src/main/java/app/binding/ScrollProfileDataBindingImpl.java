/*
 * Concrete binding for the seventeen-view layout. The public constructor gathers the views into an
 * eighteen-slot array by view id, and the private constructor casts each slot to its widget type
 * and hands it to the base class. A one-bit dirty flag then tracks pending rebinds: invalidateAll
 * sets it and schedules a pass, and executeBindings only clears it because no variables exist.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ScrollProfileDataBindingImpl extends ScrollProfileDataBinding {

    /** View component identifiers for the scrollable layout */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Slots 1 to 17 are each used exactly once. The casts in the private constructor rely on
        // this exact pairing of ids to slots, so changing a slot number here without changing the
        // matching cast gives that field the wrong view or throws ClassCastException.
        viewIdMap.put(2131362119, 1);
        viewIdMap.put(2131364137, 2);
        viewIdMap.put(2131364150, 3);
        viewIdMap.put(2131364146, 4);
        viewIdMap.put(2131362750, 5);
        viewIdMap.put(2131364144, 6);
        viewIdMap.put(2131364145, 7);
        viewIdMap.put(2131362009, 8);
        viewIdMap.put(2131362902, 9);
        viewIdMap.put(2131363703, 10);
        viewIdMap.put(2131362901, 11);
        viewIdMap.put(2131363704, 12);
        viewIdMap.put(2131362741, 13);
        viewIdMap.put(2131363552, 14);
        viewIdMap.put(2131364140, 15);
        viewIdMap.put(2131363870, 16);
        viewIdMap.put(2131361994, 17);
    }

    /** Change detection flag for dynamic updates */
    public long dirtyFlags = -1L;

    /**
     * Constructs a new instances of the view hierarchy.
     *
     * @param localComponent data binding component
     * @param localView       root container for child elements
     */
    public ScrollProfileDataBindingImpl(@Nullable DataBindingComponent localComponent, @NonNull View localView) {
        // The size of 18 is one more than the largest slot, 17, which leaves slot 0 for the root.
        this(localComponent, localView, ViewDataBinding.mapBindings(localComponent, localView, 18, null, viewIdMap));
    }

    private ScrollProfileDataBindingImpl(DataBindingComponent localComponent, View localView, Object[] bindings) {
        // Slot 0 is not passed up, because it is the root RelativeLayout and is cast separately on
        // the next line.
        super(localComponent, localView, (FontButton) bindings[17], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[5], (LinearLayout) bindings[11], (LinearLayout) bindings[9], (ScrollView) bindings[14], (FontTextView) bindings[10], (FontTextView) bindings[12], (FontTextView) bindings[16], (FontTextView) bindings[2], (FontTextView) bindings[15], (FontTextView) bindings[6], (FontTextView) bindings[7], (FontTextView) bindings[4], (FontTextView) bindings[3]);
        ((RelativeLayout) bindings[0] ).setTag(null);
        setRootTag(localView);
        // Called last so that the first rebind is requested only after all fields are assigned and
        // the root is tagged.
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
    public boolean onFieldChange(int compId, Object componentData, int elementIndex) {
        // Always returns false, because with no observable fields no change can mark this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
