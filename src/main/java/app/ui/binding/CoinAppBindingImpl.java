/*
 * Data binding for a coin item row that shows a CoinApp's logo and app name. setVariable stores
 * the coin under id 6 and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes
 * and clears the flags under the lock. It then loads the logo into icon and the name into nameText
 * whenever either bit is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;
import app.image.UiBindingsKt;

public final class CoinAppBindingImpl extends CoinItemBinding {
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public CoinAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots with no id map: slot 0 is the root RelativeLayout, slot 1
        // becomes icon and slot 2 becomes nameText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Views are looked up before the base constructor runs
    private CoinAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RoundImgView) bindings[1], (FontTextView) bindings[2]);
        this.icon.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the check against 3 in executeBindings, so the views are
            // bound even before any coin is set.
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
        if (6 == variableId) {
            // A value that is not a CoinApp throws ClassCastException; null is stored as it is.
            this.mCoin = (CoinApp) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        // Any id other than 6 is refused and changes nothing.
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CoinApp coin = this.mCoin;
        String name = null;
        String logo = null;
        // Example: flags 2 with no coin leave logo and name null, and both null values are still
        // passed to the views below.
        if ((dirtyFlags & 3) != 0 && coin != null) {
            logo = coin.getLogo();
            name = coin.getAppName();
        }
        if ((dirtyFlags & 3) != 0) {
            RoundImgView siteLogoIcon = this.icon;
            UiBindingsKt.loadImage(siteLogoIcon, logo, AppCompatResources.getDrawable(siteLogoIcon.getContext(), R.drawable.img_bgname), AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.img_bgname));
            UiBindingsKt.setTextValue(this.nameText, name);
        }
    }
}
