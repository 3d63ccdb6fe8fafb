/*
 * Binds the CoinApp held in coin to three views: its logo is loaded into avatarImage with the
 * img_bgname drawable passed twice, its description goes to priceText and its app name to
 * nameText. Changes are tracked in dirtyFlags, where bit 0x1 marks a new coin from setVariable and
 * bit 0x2 marks a full invalidation. requestRebind schedules executeBindings, which takes and
 * clears the flags under the object lock before updating the views. The constructor gathers the
 * layout's views once through mapBindings and hands five typed ones to the superclass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public final class CoinDetailBinding extends CoinItemBaseBinding {

    /**
     * Pairs each key with its slot in the seven-element array that mapBindings returns, filling
     * slots 4, 5 and 6.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131364034, 4);
        viewIdMap.put(2131362634, 5);
        viewIdMap.put(2131364339, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1L;

    public CoinDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    // Receives the views collected once by mapBindings.
    private CoinDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 0 is the root; slots 1, 5, 3, 2 and 4 go to the superclass in its parameter order,
        // so a changed slot number puts a view in the wrong field or fails its cast.
        super(bindingComponent, root,
                (RoundImgView) bindings[1],
                (AppCompatImageView) bindings[5],
                (FontTextView) bindings[3],
                (FontTextView) bindings[2],
                (FontTextView) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[6];
        // Clears the tags on the root and on the three views set in executeBindings once
        // mapBindings has read them.
        this.avatarImage.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.priceText.setTag(null);
        this.nameText.setTag(null);
        // Ties this binding to the root view so it can later be found from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views get values even if
        // setVariable is never called.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            // Reads and clears the flags in one locked step; a setVariable arriving while views
            // are updated sets a fresh bit and requests another pass instead of being lost.
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CoinApp coindetail = this.coin;
        String coindetailDescription = null;
        String coindetailAppName = null;
        String coindetailLogo = null;
        // 0x3 covers both bits: after setVariable the flag is 1 and 1 & 3 = 1, after invalidateAll
        // it is 2 and 2 & 3 = 2, and the initial -1 gives 3, so each case rebinds. With a null
        // coin all three strings stay null and are still passed on below.
        if ((flag & 0x3L) != 0) {
            if (coindetail != null) {
                coindetailAppName = coindetail.getAppName();
                coindetailDescription = coindetail.getDescription();
                coindetailLogo = coindetail.getLogo();
            }
        }
        if ((flag & 0x3L) != 0) {
            app.image.UiBindingsKt.loadImage(this.avatarImage, coindetailLogo, AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.img_bgname), AppCompatResources.getDrawable(this.avatarImage.getContext(), R.drawable.img_bgname));
            app.image.UiBindingsKt.setTextValue(this.priceText, coindetailDescription);
            app.image.UiBindingsKt.setTextValue(this.nameText, coindetailAppName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x2 alone, which drops a pending 0x1; 0x2 by itself already makes
            // executeBindings rebind all three views.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id leaves coin untouched and returns false.
        if (5 == variableId) {
            this.coin = (CoinApp) variable;
            synchronized (this) {
                // The bit is raised before notifying and requesting a rebind, so the scheduled
                // pass sees the new coin.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }
}
