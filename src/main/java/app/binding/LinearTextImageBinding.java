/*
 * Data binding for a LinearLayout holding an ImageView, a second LinearLayout and two
 * FontTextViews: mapBindings fills a five-slot array, the private constructor checks slot types,
 * and BannerBaseBinding gets only the component and root. dirtyFlags records pending rebinds,
 * which executeBindings clears without applying anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

import app.ui.binding.BannerBaseBinding;

public final class LinearTextImageBinding extends BannerBaseBinding {

    /**
     * Four keys assign slots 1 to 4; slot 0 has no entry.
     */
    @Nullable
    public static final SparseIntArray idIndexMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        idIndexMap.put(2131363156, 1);
        idIndexMap.put(2131362657, 2);
        idIndexMap.put(2131364210, 3);
        idIndexMap.put(2131362105, 4);
    }

    public LinearTextImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, idIndexMap));
    }

    /**
     * Expected types per slot: 0 and 1 LinearLayout, 2 ImageView, 3 and 4 FontTextView; any other
     * type throws ClassCastException after the base constructor has run.
     */
    private LinearTextImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        // the views are only type-checked here, not kept
        FontTextView detail = (FontTextView) bindings[4];
        ImageView image = (ImageView) bindings[2];
        LinearLayout imageLayout = (LinearLayout) bindings[1];
        FontTextView title = (FontTextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock as the writers; true right after construction and after
     * invalidateAll, false once executeBindings has run.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
