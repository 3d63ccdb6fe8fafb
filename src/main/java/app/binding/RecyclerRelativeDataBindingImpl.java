/*
 * Concrete binding whose only field is the relative root. The public constructor maps the
 * hierarchy into a three-slot array (root at 0, list at 1, inner layout at 2), and the private one
 * passes slot 0 up as rootLayout. The remaining methods keep a one-bit dirty flag: invalidateAll
 * sets it and executeBindings clears it, with no variables to bind in between.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerRelativeDataBindingImpl extends RelativeRootDataBinding {

    /** View component identifiers for the recycler list and inner layout */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(2131363284, 1);
        viewIdMap.put(2131363395, 2);
    }

    /** Change detection flag for dynamic updates */
    public long dirtyFlags = -1L;

    /**
     * Constructs a new instances of the view hierarchy.
     *
     * @param localComponent data binding component
     * @param localView       root container for child elements
     */
    public RecyclerRelativeDataBindingImpl(@Nullable DataBindingComponent localComponent, @NonNull View localView) {
        // The array size of 3 must cover the highest slot in viewIdMap, which is 2, plus the root
        // at 0.
        this(localComponent, localView, ViewDataBinding.mapBindings(localComponent, localView, 3, null, viewIdMap));
    }

    private RecyclerRelativeDataBindingImpl(DataBindingComponent localComponent, View localView, Object[] bindings) {
        super(localComponent, localView, (RelativeLayout) bindings[0]);
        // Views without fields are still type-checked
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        RelativeLayout innerLayout = (RelativeLayout) bindings[2];
        // Clearing the layout tag and then calling setRootTag marks the root as owned by this
        // binding, so the binding can later be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(localView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings for later rather than running it at once.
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
    public boolean onFieldChange(int compId, Object componentData, int fieldChangeId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
