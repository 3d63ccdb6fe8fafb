/*
 * Data binding for a linear layout that holds a title, a tab bar, two lists and a banner. The
 * constructor collects the six views with mapBindings, tags the root with this binding and marks
 * everything dirty. requestRebind later runs executeBindings, which only clears the dirty flags.
 * Variable id 7 is the only variable setVariable accepts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media.R;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.netcore.bean.FindComplex;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.youth.banner.Banner;

import io.solvotec.application.view.widget.TabLayout;

public final class BannerListBinding extends BannerBaseBinding {

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, so the entries use slots 1
     * to 5.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings.
     * All reads and writes happen while holding the lock on this.
     */
    public long dirtyFlags = -1L;

    static {
        // The title id comes from the androidx.media R class and fills slot 1.
        viewIdMap.put(R.id.title, 1);
        viewIdMap.put(2131363561, 2);
        viewIdMap.put(2131363285, 3);
        viewIdMap.put(2131363286, 4);
        viewIdMap.put(2131361936, 5);
    }

    public BannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private BannerListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        // Views without a field in the base binding; the casts only check their types.
        Banner bannerView = (Banner) bindings[5];
        RecyclerView firstList = (RecyclerView) bindings[3];
        RecyclerView secondList = (RecyclerView) bindings[4];
        TabLayout tabLayout = (TabLayout) bindings[2];
        FontTextView titleText = (FontTextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);

        // Runs after the root's layout tag was cleared. It stores this binding on root so that
        // DataBindingUtil.getBinding(root) can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending. 2L sets a single bit, and executeBindings resets it
            // to 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        // Only id 7 is accepted. A value that is not a FindComplex fails the cast with
        // ClassCastException, null passes, and any other id returns false.
        if (7 == variableId) {
            FindComplex complex = (FindComplex) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no observable change triggers a rebind.
        return false;
    }

}
