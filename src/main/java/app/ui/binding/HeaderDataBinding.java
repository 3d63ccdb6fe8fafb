/*
 * Concrete data binding for a layout with a RelativeLayout root and a RoundTextView, with no
 * variables to bind. The constructor maps the views, hands the RoundTextView to the parent class
 * and schedules a first pass; later passes only clear the pending flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class HeaderDataBinding extends RoundTextViewDataBinding {

    // Maps view ids to their slots in the bindings array.
    @Nullable
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    /**
     * Starts at -1 and is set to 1 by invalidateAll in the constructor; executeBindings resets it
     * to 0, which hasPendingBindings then reports as false.
     */
    public long pendingFlags = -1L;

    static {
        viewIndexById.put(2131363601, 1);
        viewIndexById.put(2131362076, 2);
    }

    public HeaderDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array: slot 0 holds the root, read below as a
        // RelativeLayout, and slots 1 and 2 hold the views whose ids are listed in viewIndexById.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIndexById));
    }

    private HeaderDataBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RoundTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            pendingFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
