/*
 * Data binding for a FrameLayout-rooted scrollable detail screen with no variables or expressions.
 * The constructor maps thirteen ids to slots in a fourteen-slot array and passes eleven of the
 * found views to the base constructor. It then assigns titleText from slot 5. The dirty flags only
 * record whether a rebind is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.R;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;

public final class ScrollViewBindingImpl extends ScrollableDetailBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.scrollView, 1);
        viewIndexMap.put(2131362971, 2);
        viewIndexMap.put(2131362802, 3);
        viewIndexMap.put(2131363706, 4);
        viewIndexMap.put(2131363496, 5);
        viewIndexMap.put(2131364021, 6);
        viewIndexMap.put(2131363806, 7);
        viewIndexMap.put(2131363986, 8);
        viewIndexMap.put(2131364022, 9);
        viewIndexMap.put(2131364116, 10);
        viewIndexMap.put(2131364133, 11);
        viewIndexMap.put(2131363399, 12);
        viewIndexMap.put(2131361934, 13);
    }

    public ScrollViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: slot 0 for the root and slots 1 to 13 from viewIndexMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexMap));
    }

    // Views are looked up before the base constructor runs
    private ScrollViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick views by slot, not by position: slot 13 becomes the first argument, slot 3
        // the second, slot 12 the third and slot 1 the NestedScrollView. A view of another type
        // throws ClassCastException.
        super(bindingComponent, root, (AppCompatImageView) bindings[13], (RoundImgView) bindings[3],
                (RelativeLayout) bindings[12], (NestedScrollView) bindings[1], (FontTextView) bindings[4],
                (FontTextView) bindings[7], (FontTextView) bindings[8], (FontTextView) bindings[6],
                (FontTextView) bindings[9], (FontTextView) bindings[10], (FontTextView) bindings[11]);
        // titleText is filled after the base constructor, from slot 5.
        this.titleText = (FontTextView) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending rebind until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flags; no values are written to the views.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
