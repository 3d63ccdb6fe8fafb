/*
 * Data binding for a notice panel. mapBindings fills fourteen slots; eight views go to the
 * superclass constructor, five more are only type-checked, and the root has its tag cleared. The
 * constructor then tags the root with this binding and schedules a rebind. Variable id 13 takes a
 * SystemNoticeBean, while executeBindings writes no views and only resets dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dd.ShadowLayout;
import com.soldedex.iso.netcore.bean.SystemNoticeBean;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ShadowNoticeBinding extends PanelDataBinding {

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Thirteen ids fill slots 1 to 13 in order; slot 0 is left for the root.
        viewIdMap.put(2131363497, 1);
        viewIdMap.put(2131361927, 2);
        viewIdMap.put(2131364204, 3);
        viewIdMap.put(2131364234, 4);
        viewIdMap.put(2131364241, 5);
        viewIdMap.put(2131364236, 6);
        viewIdMap.put(2131364235, 7);
        viewIdMap.put(2131364233, 8);
        viewIdMap.put(2131364388, 9);
        viewIdMap.put(2131364248, 10);
        viewIdMap.put(2131364232, 11);
        viewIdMap.put(2131362650, 12);
        viewIdMap.put(2131362652, 13);
    }

    public ShadowNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root slot plus the thirteen mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private ShadowNoticeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: 3, 11, 8, 4, 7,
        // 6, 5, 9. Slot 8 is the only RoundTextView and slot 9 the RelativeLayout.
        super(bindingComponent, root, (FontTextView) bindings[3], (FontTextView) bindings[11],
                (RoundTextView) bindings[8], (FontTextView) bindings[4], (FontTextView) bindings[7],
                (FontTextView) bindings[6], (FontTextView) bindings[5], (RelativeLayout) bindings[9]);
        // Views without a field in the base binding; the casts only check their types.
        CardView cardView = (CardView) bindings[2];
        AppCompatImageView remittanceImage = (AppCompatImageView) bindings[12];
        AppCompatImageView questionImage = (AppCompatImageView) bindings[13];
        ShadowLayout gradientLayout = (ShadowLayout) bindings[1];
        FontTextView iconText = (FontTextView) bindings[10];
        ((LinearLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L is a single nonzero bit that replaces the initial -1L. hasPendingBindings stays
            // true until executeBindings runs.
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
        // This 13 is a variable id, unrelated to slot 13 of viewIdMap. Other ids return false. A
        // value of another type fails the cast, while null passes.
        if (13 == variableId) {
            SystemNoticeBean notice = (SystemNoticeBean) variable;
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
        // No observable field is tracked, so changes never mark the binding dirty.
        return false;
    }

}
