/*
 * Data binding built on FourTextBinding2 for a RelativeLayout-rooted layout. Its mapped views fill
 * the base class's four text fields. Construction clears the root's tag, registers the binding on
 * the root and invalidates. executeBindings only clears the dirty flag, so no text is set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class RelativeTextFormBinding extends FourTextBinding2 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_icon, 1);
        sViewsWithIds.put(R.id.sub_text_view, 2);
        sViewsWithIds.put(androidx.biometric.R.id.content, 3);
        sViewsWithIds.put(R.id.hint_text_view, 4);
    }

    public RelativeTextFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before a this or super call, so the mapping runs inside an
        // argument expression. The array then goes through the private constructor, which can read
        // several slots from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the base constructor.
    private RelativeTextFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 3 (the content id, taken from androidx.biometric's R) becomes titleView and
        // therefore keyText. Slot 4 (hint_text_view) becomes subtitleView, slot 2 (sub_text_view)
        // valueView, and slot 1 (left_icon) hintView. Each cast throws ClassCastException if that
        // view is not a FontTextView.
        super(bindingComponent, root, (FontTextView) bindings[3], (FontTextView) bindings[4],
                (FontTextView) bindings[2], (FontTextView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
