/*
 * Concrete binding for an image-with-text layout. The constructor maps six view slots through a
 * static id table, passes the icon, container and title to BaseImageTextBinding and registers
 * itself on the root. The binding has no variables, so executeBindings only clears the flag that
 * invalidateAll set. As a result, hasPendingBindings turns false after each binding pass and true
 * again after each invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ImageTextBinding extends BaseImageTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363371, 1);
    sViewsWithIds.put(2131362781, 2);
    sViewsWithIds.put(2131364041, 3);
    sViewsWithIds.put(2131364042, 4);
    sViewsWithIds.put(2131364296, 5);
  }

  /**
   * -1 makes the binding pending before its first pass.
   */
  public long mDirtyFlags = -1L;

  public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  // Views are mapped once, then handed to the superclass.
  private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is the icon, slot 1 the container and slot 3 the title, matching the superclass
    // parameter order.
    super(bindingComponent, root, (AppCompatImageView) bindings[2], (RelativeLayout) bindings[1],
        (FontTextView) bindings[3]);
    FontTextView unitText = (FontTextView) bindings[4];
    View divider = (View) bindings[5];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending, and 1 is the only bit this binding uses.
        mDirtyFlags = 1;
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
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
