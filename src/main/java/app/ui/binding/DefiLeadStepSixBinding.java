/*
 * Data binding class for a layout that binds no variables. It maps the views, clears the root's
 * tag and keeps the dirty-flag bookkeeping that ViewDataBinding expects. invalidateAll marks the
 * binding dirty and requests a rebind, and executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class DefiLeadStepSixBinding extends BaseDataBinding3 {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so hasPendingBindings is true from construction until the
     * first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363007, 1);
        viewIds.put(2131363601, 2);
        viewIds.put(2131362041, 3);
    }

    public DefiLeadStepSixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a four-slot array: one slot for the root plus the three mapped
        // entries.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private DefiLeadStepSixBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        RoundTextView badgeText = (RoundTextView) bindings[3];
        RelativeLayout headerLayout = (RelativeLayout) bindings[1];
        FontTextView titleText = (FontTextView) bindings[2];
        ((LinearLayout)bindings[0]).setTag(null);
        // setRootTag records this binding on root so it can be found from the view, and
        // invalidateAll then schedules the first binding pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 1 rather than OR-ing drops any other pending bits; in this class the flag
            // only ever holds -1, 1 or 0.
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean retValue = true;
        return retValue;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clears the flag under the same lock that invalidateAll uses, so hasPendingBindings
            // reports false until the next invalidation.
            this.dirtyFlags = 0;
        }
    }
}
