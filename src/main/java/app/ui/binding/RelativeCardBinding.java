/*
 * Concrete data binding for a card whose RelativeLayout root is handed to RelativeRootBinding; it
 * binds no variables. The constructor maps five slots, clears the root's tag, tags the root with
 * this binding and calls invalidateAll, which sets dirtyFlags and requests a rebind.
 * executeBindings only clears the flags, so hasPendingBindings turns false after each pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RelativeCardBinding extends RelativeRootBinding {
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(2131363659, 1);
        viewIds.put(2131363996, 2);
        viewIds.put(2131362739, 3);
        viewIds.put(2131362785, 4);
    }

    public RelativeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and four mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private RelativeCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, ((RelativeLayout)bindings[0]));
        AppCompatImageView leftIcon = (AppCompatImageView) bindings[3];
        AppCompatImageView rightIcon = (AppCompatImageView) bindings[4];
        FontTextView titleText = (FontTextView) bindings[1];
        FontTextView subtitleText = (FontTextView) bindings[2];
        // rootLayout is the inherited field that the super call sets from slot 0, so clearing its
        // tag must come after that call.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Written under the same lock that executeBindings and hasPendingBindings take.
            this.dirtyFlags = 1;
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
        boolean retValue = true;
        return retValue;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }
}
