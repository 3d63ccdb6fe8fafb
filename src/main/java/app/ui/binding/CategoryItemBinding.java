/*
 * Binds one category row: a FindCategory set through setVariable supplies an icon URL and a name.
 * setVariable and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings then
 * copies and clears those bits under the lock. If bit 0x1 (category changed) or bit 0x2 (full
 * invalidate) is set, it pushes the category's icon and name into the two views. No observable
 * fields are tracked, so onFieldChange always returns false.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.FindCategory;

import app.image.UiBindingsKt;

public final class CategoryItemBinding extends CategoryBinding {

    public CategoryItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots with no id map: slot 0 is the RelativeLayout, slot 1 the
        // icon and slot 2 the name text, as the casts below read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private CategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (com.soldedex.iso.uicore.widget.FontTextView) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // These three setTag(null) calls clear the tags on the mapped views, and setRootTag then
        // marks the root with this binding.
        iconView.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Setting the full-invalidate bit makes the first pass bind the views even before any
        // category has been set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x2 rather than OR-ing it in. A pending 0x1 bit is
                // dropped, but executeBindings tests 0x3, so the views still rebind.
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
        // Returns false for any id other than 4 so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // variable id 4 carries the category shown by this item
        if (4 == variableId) {
            // An object that is not a FindCategory throws ClassCastException here. Null is
            // accepted, and the next pass then binds a null name and a null icon.
            category = (FindCategory) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        }
        else {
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
            // Copying and zeroing the flags inside the lock means that a setVariable racing with
            // this pass sets a fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryCategoryName = null;
        FindCategory category = this.category;
        java.lang.String categoryCategoryIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null category both locals stay null, so the views are still updated, just
                // with nulls.
                if (category != null) {
                    // read category.categoryName
                    categoryCategoryName = category.getCategoryName();
                    // read category.categoryIcon
                    categoryCategoryIcon = category.getCategoryIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after setVariable(4, c) the flags hold 0x1, and 0x1 & 0x3 is nonzero. So
            // c's icon goes to loadImage, with the same drawable passed for both of its last two
            // arguments, and c's name goes to the text view.
            UiBindingsKt.loadImage(this.iconView, categoryCategoryIcon, AppCompatResources.getDrawable(iconView.getContext(), R.drawable.img_bgname), AppCompatResources.getDrawable(iconView.getContext(), R.drawable.img_bgname));
            UiBindingsKt.setTextValue(this.nameText, categoryCategoryName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
