/*
 * Data-binding implementation for a layout with no variables and no bound expressions. The
 * constructor collects 25 views through mapBindings and casts each slot to its expected type, so a
 * layout with a different view type at a slot fails while the binding is built. executeBindings
 * only clears the dirty flags, and invalidateAll marks the binding dirty and requests a pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.uicore.widget.CircleAvatarsView;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.lihang.ShadowLayout;

import io.solvotec.application.view.utils.ExchangedItemView;

public final class ExchangeDetailBinding extends PlainBinding {

    /**
     * Pairs 24 keys with slots 1 to 24 of the array that mapBindings fills; slot 0 holds the root,
     * making 25 in all.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362971, 1);
        viewIdMap.put(2131362802, 2);
        viewIdMap.put(2131363706, 3);
        viewIdMap.put(2131364101, 4);
        viewIdMap.put(2131364172, 5);
        viewIdMap.put(2131362973, 6);
        viewIdMap.put(2131363951, 7);
        viewIdMap.put(2131363496, 8);
        viewIdMap.put(2131364017, 9);
        viewIdMap.put(2131363807, 10);
        viewIdMap.put(2131363361, 11);
        viewIdMap.put(2131363347, 12);
        viewIdMap.put(2131361923, 13);
        viewIdMap.put(2131362173, 14);
        viewIdMap.put(2131364390, 15);
        viewIdMap.put(2131362649, 16);
        viewIdMap.put(2131363832, 17);
        viewIdMap.put(2131362636, 18);
        viewIdMap.put(2131364323, 19);
        viewIdMap.put(2131364325, 20);
        viewIdMap.put(2131364328, 21);
        viewIdMap.put(2131364326, 22);
        viewIdMap.put(2131364327, 23);
        viewIdMap.put(2131364324, 24);
    }
    /**
     * Begins with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public ExchangeDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The superclass receives only the component and the root, so the views are gathered after
        // it returns.
        super(bindingComponent, root);
        // The size 25 must exceed the highest slot in viewIdMap, 24; a smaller array would have no
        // room for that slot.
        Object[] os = mapBindings(bindingComponent, root, 25, null, viewIdMap);
        // Each cast runs here, so a view of another type at its slot throws ClassCastException
        // during construction; slots 19 to 24 hold a ShadowLayout, a LinearLayout at 22 and four
        // ExchangedItemView views.
        AppCompatImageView appCompatImageView = (AppCompatImageView) os[13];
        CircleAvatarsView circleAvatarsView = (CircleAvatarsView) os[14];
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) os[18];
        ImageView imageView = (ImageView) os[16];
        RoundImgView roundImgView = (RoundImgView) os[2];
        RelativeLayout relativeLayout = (RelativeLayout) os[1];
        LinearLayout linearLayout = (LinearLayout) os[6];
        RelativeLayout relativeLayout2 = (RelativeLayout) os[12];
        RelativeLayout relativeLayout3 = (RelativeLayout) os[11];
        LinearLayout linearLayout2 = (LinearLayout) os[8];
        FontTextView fontTextView = (FontTextView) os[3];
        FontTextView fontTextView2 = (FontTextView) os[10];
        FontTextView fontTextView3 = (FontTextView) os[17];
        FontTextView fontTextView4 = (FontTextView) os[7];
        FontTextView fontTextView5 = (FontTextView) os[9];
        FontTextView fontTextView6 = (FontTextView) os[4];
        FontTextView fontTextView7 = (FontTextView) os[5];
        LinearLayout linearLayout3 = (LinearLayout) os[15];
        ShadowLayout shadowLayout = (ShadowLayout) os[19];
        ExchangedItemView exchangedItemView = (ExchangedItemView) os[24];
        ExchangedItemView exchangedItemView2 = (ExchangedItemView) os[20];
        LinearLayout linearLayout4 = (LinearLayout) os[22];
        ExchangedItemView exchangedItemView3 = (ExchangedItemView) os[23];
        ExchangedItemView exchangedItemView4 = (ExchangedItemView) os[21];
        ((RelativeLayout) os[0]).setTag(null);
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Sets the dirty flag and schedules a pass that does nothing but clear it.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags under the lock, after which
        // hasPendingBindings reports false.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the flags.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change ever triggers a rebind.
        return false;
    }
}
