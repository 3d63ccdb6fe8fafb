/*
 * Data binding for a LinearLayout-based view holding a progress bar, an image, seven texts and
 * three linear layouts. mapBindings fills a twelve-slot array. Eleven slots go to the superclass
 * and slot 2 is only cast. Dirty state in mDirtyFlags is guarded by this object's lock:
 * invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and executeBindings
 * clears it without updating any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ProgressDetailBinding extends LoadingStateBinding {
    /**
     * The values 1 to 11 are slot numbers in the mapBindings array. Slot 0 has no entry here and
     * reaches the superclass as its fourth view.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set means dirty from the start. The constructor's invalidateAll then sets the value
     * to 0x1.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131362677, 1);
        sViewsWithIds.put(2131362932, 2);
        sViewsWithIds.put(2131363662, 3);
        sViewsWithIds.put(2131363661, 4);
        sViewsWithIds.put(2131364089, 5);
        sViewsWithIds.put(2131364113, 6);
        sViewsWithIds.put(2131364026, 7);
        sViewsWithIds.put(2131363213, 8);
        sViewsWithIds.put(2131363008, 9);
        sViewsWithIds.put(2131361981, 10);
        sViewsWithIds.put(2131362071, 11);
    }

    public ProgressDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12, covering slot 0 plus the eleven mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ProgressDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: slots 10
        // and 11 come first and slot 0 is fourth. A mismatch makes a cast fail or puts a view into
        // the wrong field.
        super(bindingComponent, root
                , (FontTextView) bindings[10]
                , (FontTextView) bindings[11]
                , (AppCompatImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[9]
                , (ProgressBar) bindings[8]
                , (FontTextView) bindings[4]
                , (FontTextView) bindings[3]
                , (FontTextView) bindings[7]
                , (FontTextView) bindings[5]
                , (FontTextView) bindings[6]
        );
        // Only type-checked, not bound
        LinearLayout innerLayout = (LinearLayout) bindings[2];
        // Clears the tag on the superclass field leftContainer once mapping is done.
        leftContainer.setTag(null);
        // Links root to this binding so the binding can be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is accepted and ignored, and the result is always
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this write consistent with hasPendingBindings and executeBindings on
        // other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true until executeBindings resets the flags to 0, for example right after
            // construction, when the value is 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags. This class sets no view values.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
