/*
 * Data binding for one CoinApp row. setVariable stores the app and schedules a rebind, and
 * executeBindings copies the app's logo into the image view and two of its strings into the text
 * views. mDirtyFlags uses bit 1 for a changed variable and bit 2 for invalidateAll. Both bits are
 * set and cleared under the instance lock, while the views are written outside it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.CoinApp;

public final class FindDappItemBinding extends CoinItemBinding2 {

    // view ids mapped to their index in the bindings array
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362634, 4);
        sViewsWithIds.put(2131364339, 5);
    }

    public long mDirtyFlags;

    public FindDappItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root in 0, the image and two text views handed to the superclass in 1 to
        // 3, and the two registered ids in 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FindDappItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the order 1, 3, 2, so the second superclass text view comes from slot
        // 3 and the third from slot 2.
        super(bindingComponent, root,
                (com.soldedex.iso.uicore.widget.round.RoundImgView) bindings[1],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[3],
                (com.soldedex.iso.uicore.widget.FontTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Clears the tags of the three bound views and the root before the binding attaches itself
        // to the root.
        this.coinImage.setTag((Object) null);
        ((android.widget.RelativeLayout) bindings[0]).setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.priceText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets bit 2. executeBindings tests with mask 3, so this alone rebinds the views even
            // when no CoinApp has been set.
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
        // 5 is the binding variable id of the CoinApp
        if (5 == variableId) {
            // A null value is stored too and leads to null strings being passed to the view
            // helpers. A value of another type throws ClassCastException before any flag changes.
            this.coinApp = (CoinApp) variable;
            synchronized (this) {
                // Bit 1 marks the variable as changed; OR keeps any pending bit 2 from
                // invalidateAll.
                this.mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setVariable that runs during this call sets
            // bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CoinApp App = this.coinApp;
        java.lang.String appNameApp = null;
        java.lang.String descriptionApp = null;
        java.lang.String logoApp = null;
        // Mask 3 covers both bits. Flags 1 after setVariable gives 1 & 3 = 1, and flags 2 right
        // after construction gives 2, so either case binds the views.
        if ((dirtyFlags & 3L) != 0) {
            if (App != null) {
                appNameApp = App.getAppName();
                descriptionApp = App.getDescription();
                logoApp = App.getLogo();
            }
        }
        if ((dirtyFlags & 3L) != 0) {
            // The same drawable resource is resolved twice, once for each drawable argument. When
            // the app is null, the helpers receive null strings.
            app.image.UiBindingsKt.loadImage(this.coinImage, logoApp, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coinImage.getContext(), R.drawable.img_bgname), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coinImage.getContext(), R.drawable.img_bgname));
            app.image.UiBindingsKt.setTextValue(this.nameText, descriptionApp);
            app.image.UiBindingsKt.setTextValue(this.priceText, appNameApp);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so field callbacks never trigger a rebind.
        return false;
    }

}
