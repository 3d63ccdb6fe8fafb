/*
 * Data binding for a notice list row under a LinearLayout root. The constructor maps the views
 * into an eleven-slot array and hands seven of them to the superclass as an image, four text views
 * and two layouts. It then clears the root's tag, attaches the binding and schedules a rebind.
 * setVariable accepts a SystemNoticeBean under id 13 without binding it, and executeBindings only
 * clears mDirtyFlags, so no view content is set here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.netcore.bean.SystemNoticeBean;

public final class NoticeItemBinding extends ListItemBinding {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Ten ids for slots 1 to 10; slot 0 is the root, giving the array size of 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363497, 1);
        sViewsWithIds.put(2131361927, 2);
        sViewsWithIds.put(2131364231, 3);
        sViewsWithIds.put(2131364230, 4);
        sViewsWithIds.put(2131364229, 5);
        sViewsWithIds.put(2131364391, 6);
        sViewsWithIds.put(2131364351, 7);
        sViewsWithIds.put(2131362606, 8);
        sViewsWithIds.put(2131364208, 9);
        sViewsWithIds.put(2131362045, 10);
    }

    public long mDirtyFlags;

    public NoticeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private NoticeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 8, 9, 5, 4, 3, 6, 7. The four FontTextView casts sit next
        // to each other, so a wrong slot number compiles and shows only as the wrong view at
        // runtime.
        super(bindingComponent, root,
                (androidx.appcompat.widget.AppCompatImageView) bindings[8],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[9],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[5],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[4],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[3],
                (android.widget.LinearLayout) bindings[6],
                (android.widget.RelativeLayout) bindings[7]);
        this.mDirtyFlags = -1L;
        ((android.widget.LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full invalidation; nothing tests it before executeBindings clears it.
            this.mDirtyFlags = 2L;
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
        boolean variableSet = true;
        // Other ids return false. A null value under 13 passes the cast and returns true, while a
        // value of another type throws ClassCastException.
        if (13 == variableId) {
            // the notice is not bound to any view; only its type is checked
            SystemNoticeBean info = (SystemNoticeBean) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so field changes never schedule a rebind.
        return false;
    }

}
