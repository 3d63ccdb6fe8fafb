/*
 * Concrete data binding for a radio form layout. It maps seven views, hands four of them to
 * PaymentMethodBinding and binds no variables. The constructor maps the tree, clears the
 * RelativeLayout root's tag, tags the root with this binding and schedules a pass. executeBindings
 * then only clears dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class RadioFormBinding extends PaymentMethodBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Starting at -1 keeps hasPendingBindings true until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363266, 1);
        viewIds.put(2131362134, 2);
        viewIds.put(2131362131, 3);
        viewIds.put(2131362895, 4);
        viewIds.put(2131362381, 5);
        viewIds.put(2131362076, 6);
    }

    public RadioFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private RadioFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // viewIds fixes the slot order: slot 6 becomes titleText, 5 inputEdit, 4 contentLayout and
        // 1 optionGroup. A view of the wrong type in the layout throws ClassCastException here.
        super(bindingComponent, root, ((FontTextView)bindings[6]), ((FontEditText)bindings[5]), ((LinearLayout)bindings[4]), ((RadioGroup)bindings[1]));
        RadioButton secondOption = (RadioButton) bindings[3];
        RadioButton firstOption = (RadioButton) bindings[2];
        ((RelativeLayout)bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Clearing under the lock pairs with invalidateAll, which sets the flag to 1 under the
        // same lock.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
