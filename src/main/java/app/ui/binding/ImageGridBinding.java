/*
 * Data binding for a FrameLayout root holding three rounded images, six texts and two linear
 * layouts. The public constructor has mapBindings collect the views into a twelve-slot array. Slot
 * 0 goes to the superclass and the other slots are only cast. Dirty state lives in mDirtyFlags and
 * is guarded by this object's lock: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reports it, and executeBindings clears it without touching any view, because
 * the class binds no variables.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ImageGridBinding extends FrameContainerBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The value -1 sets every bit, so a new binding starts out dirty. The constructor then narrows
     * it to 0x1 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    // View ids mapped to their index in the bindings array
    static {
        sViewsWithIds.put(2131364217, 1);
        sViewsWithIds.put(2131364251, 2);
        sViewsWithIds.put(2131363028, 3);
        sViewsWithIds.put(2131362434, 4);
        sViewsWithIds.put(2131362436, 5);
        sViewsWithIds.put(2131362435, 6);
        sViewsWithIds.put(2131364252, 7);
        sViewsWithIds.put(2131364250, 8);
        sViewsWithIds.put(2131363042, 9);
        sViewsWithIds.put(2131364253, 10);
        sViewsWithIds.put(2131364256, 11);
    }

    public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 12, one more than the highest slot in sViewsWithIds, so that slot 0
        // also fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[0]
        );
        // The remaining views are only type-checked, not bound
        RoundedImageView firstImage = (RoundedImageView) bindings[4];
        // Each cast throws ClassCastException if the view found for that slot has a different
        // type, so these types must stay in step with the layout.
        RoundedImageView secondImage = (RoundedImageView) bindings[6];
        RoundedImageView thirdImage = (RoundedImageView) bindings[5];
        LinearLayout firstLayout = (LinearLayout) bindings[3];
        LinearLayout secondLayout = (LinearLayout) bindings[9];
        FontTextView firstText = (FontTextView) bindings[1];
        FontTextView secondText = (FontTextView) bindings[8];
        FontTextView thirdText = (FontTextView) bindings[2];
        FontTextView fourthText = (FontTextView) bindings[7];
        FontTextView fifthText = (FontTextView) bindings[10];
        FontTextView sixthText = (FontTextView) bindings[11];
        // Clears the tag on rootFrame once mapping is done, so that tag is free for later use.
        rootFrame.setTag(null);
        // Links root to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist here, so any id is accepted, the value is ignored, and the result is
        // always true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this write consistent with the reads in hasPendingBindings and the clear
        // in executeBindings when they run on different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings runs. For example, the flag is
            // 0x1 after invalidateAll, which gives true; it becomes 0 after the pass, which gives
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only resets the flags. This class writes no view values.
            mDirtyFlags = 0;
        }
    }
}
