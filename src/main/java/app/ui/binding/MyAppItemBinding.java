/*
 * Data binding for an app item that shows the logo and name from an app detail record. Setting the
 * variable stores the record, sets dirty bit 0 and schedules a rebind. executeBindings takes the
 * flags under the lock, reads logo and name from the record and pushes them to the avatar image
 * and the name text. A null record still binds, passing null values to the image loader and the
 * text setter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.dbcore.table.record.DAppDetailTable;
import com.soldedex.iso.uicore.widget.FontTextView;

import app.image.UiBindingsKt;
import com.soldedex.iso.uicore.widget.round.RoundImgView;

public final class MyAppItemBinding extends AppDetailBinding {

    public MyAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root linear layout, 1 the avatar and 2 the name, matching the
        // casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private MyAppItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // avatar and name are superclass fields, filled here from slots 1 and 2 before their tags
        // are cleared.
        super(bindingComponent, root, (RoundImgView) bindings[1], (FontTextView) bindings[2]);
        this.avatar.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidation; it falls inside the 0x3 mask in
                // executeBindings, so a rebind happens even before any record is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the app detail variable
        if (3 == variableId) {
            this.mAppDetail = (DAppDetailTable) variable;
            synchronized(this) {
                // Bit 0 marks the record as changed; the OR keeps any full invalidation that is
                // already pending.
                mDirtyFlags |= 0x1L;
            }
            // Listeners of property 3 are told first, and a rebind is then scheduled rather than
            // run immediately.
            notifyPropertyChanged(3);
            super.requestRebind();
        }
        else {
            // Any other id is left alone and reported as not handled with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing the flags under the lock means a change made during the
            // pass sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String appDetailLogo = null;
        String appDetailAppName = null;
        // The record is read once into a local, so the whole pass uses one record even if
        // setVariable runs meanwhile.
        DAppDetailTable appDetail = mAppDetail;

        // The 0x3 mask covers both bits: for example, 0x1 after setVariable and 0x2 after
        // invalidateAll both pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (appDetail != null) {
                    // read appDetail.logo
                    appDetailLogo = appDetail.getLogo();
                    // read appDetail.appName
                    appDetailAppName = appDetail.getAppName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The same drawable resource is given for both drawable arguments, fetched from the
            // avatar's context on every pass.
            UiBindingsKt.loadImage(this.avatar, appDetailLogo, AppCompatResources.getDrawable(avatar.getContext(), R.drawable.img_bgname), AppCompatResources.getDrawable(avatar.getContext(), R.drawable.img_bgname));
            UiBindingsKt.setTextValue(this.name, appDetailAppName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appDetail
        flag 1 (0x2L): null
    flag mapping end*/
}
