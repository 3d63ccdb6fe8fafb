/*
 * Concrete data binding for a layout whose root is a RelativeLayout with four mapped children,
 * cast to RoundTextView, AppCompatImageView, NumberProgressBar and FontTextView. It binds no
 * variables, so its only state is the dirty-flag long that invalidateAll sets and executeBindings
 * clears.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class IncludeTabsBinding extends IncludeTabsBaseBinding {
    // View ids of the layout mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362837, 1);
        sViewsWithIds.put(2131363601, 2);
        sViewsWithIds.put(2131363251, 3);
        sViewsWithIds.put(2131362041, 4);
    }

    public IncludeTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root in slot 0 and the four ids from sViewsWithIds in slots 1 to 4; for
        // example the RoundTextView is slot 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private IncludeTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        super(bindingComponent, root);
        RoundTextView actionBtn = (RoundTextView) bindings[4];
        AppCompatImageView backBtn = (AppCompatImageView) bindings[1];
        NumberProgressBar progress = (NumberProgressBar) bindings[3];
        FontTextView progressHint = (FontTextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 marks the binding dirty, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag, including the initial -1, means work is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
            // Returns true for every variableId and stores nothing.
            return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flags without touching any view.
            mDirtyFlags = 0;
        }
    }
}
