/*
 * Data binding for a frame layout with thirteen id-mapped children, whose types are checked when
 * the constructor casts them. The public constructor maps the tree into fourteen slots, and slot
 * 0, a FrameLayout, goes to the base class. After the casts, the root tag is cleared, the binding
 * is registered on the view and marked dirty. Nothing is bound, so executeBindings only clears
 * mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class GalleryBinding extends FrameBaseBinding {

    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    static {
        // The value is the slot, so insertion order does not matter: this first entry fills slot 1
        // and the last fills slot 13.
        idMap.put(2131362824, 1);
        idMap.put(2131364217, 2);
        idMap.put(2131364251, 3);
        idMap.put(2131363028, 4);
        idMap.put(2131362434, 5);
        idMap.put(2131362436, 6);
        idMap.put(2131362435, 7);
        idMap.put(2131364252, 8);
        idMap.put(2131364250, 9);
        idMap.put(2131363042, 10);
        idMap.put(2131364253, 11);
        idMap.put(2131364256, 12);
        idMap.put(2131362826, 13);
    }

    public GalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 14 = thirteen mapped ids plus the root in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, idMap));
    }

    private GalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0]);
        // the bound views must have their expected types
        RoundedImageView firstRoundImage = (RoundedImageView) bindings[5];
        RoundedImageView thirdRoundImage = (RoundedImageView) bindings[7];
        RoundedImageView secondRoundImage = (RoundedImageView) bindings[6];
        AppCompatImageView firstIcon = (AppCompatImageView) bindings[1];
        AppCompatImageView lastIcon = (AppCompatImageView) bindings[13];
        LinearLayout firstRow = (LinearLayout) bindings[4];
        LinearLayout secondRow = (LinearLayout) bindings[10];
        FontTextView firstLabel = (FontTextView) bindings[2];
        FontTextView fourthLabel = (FontTextView) bindings[9];
        FontTextView secondLabel = (FontTextView) bindings[3];
        FontTextView thirdLabel = (FontTextView) bindings[8];
        FontTextView fifthLabel = (FontTextView) bindings[11];
        FontTextView sixthLabel = (FontTextView) bindings[12];
        container.setTag(null);
        // Stores this binding on the root view for later lookup.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Resets the flags to bit 0 alone, so a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock; the library schedules the run that reaches
        // executeBindings.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without using the value.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
