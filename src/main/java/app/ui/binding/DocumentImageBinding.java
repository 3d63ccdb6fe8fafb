/*
 * Data binding for a FrameLayout holding one cover image, driven by a FindDocument variable.
 * setVariable stores the document in the inherited document field and sets bit 1 of dirtyFlags,
 * and invalidateAll sets bit 2. executeBindings copies and clears the flags. When either bit is
 * set, it reads the document's big background image and passes it to loadImage for coverImage. A
 * null document still triggers loadImage, with a null image source.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.UiBindingsKt;

import com.soldedex.iso.netcore.bean.FindDocument;

public final class DocumentImageBinding extends FindDocumentBinding {
    @NonNull
    public final AppCompatImageView coverImage;

    /**
     * Bit 1 means the document changed and bit 2 means a full invalidation; -1 sets both, so the
     * first pass loads the image.
     */
    public long dirtyFlags = -1L;

    public DocumentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the FrameLayout root and 1 for coverImage; no id table is passed to
        // mapBindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private DocumentImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        ((FrameLayout)bindings[0]).setTag(null);
        coverImage = ((AppCompatImageView)bindings[1]);
        this.coverImage.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 rather than OR-ing discards a pending bit 1, but executeBindings still
            // reloads because it tests both bits.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean retValue = false;
        // Only variable id 9 is stored; any other id leaves the state untouched and returns false.
        if(9 == variableId) {
            this.document = ((FindDocument)value);
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
            // Notifies observers of the property change before asking the base class to schedule a
            // rebind.
            this.notifyPropertyChanged(9);
            super.requestRebind();
            retValue = true;
        }
        return retValue;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear happen under one lock, so a flag that setVariable sets after this
            // block is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FindDocument document = this.document;
        String documentBackgroundBigImage = null;
        // Example: after setVariable the flags are 1, and 1 & 3 is nonzero, so the image loads;
        // after a pass with nothing new the flags are 0 and the load is skipped.
        if((dirtyFlags & 3) != 0) {
            if(document != null) {
                documentBackgroundBigImage = document.getBackgroundBigImage();
            }
            UiBindingsKt.loadImage(this.coverImage, documentBackgroundBigImage, null, null);
        }
    }

}
