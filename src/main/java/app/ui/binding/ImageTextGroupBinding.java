/*
 * Data-binding class for a LinearLayout-rooted layout with four views that have ids, and a
 * setVariable that stores nothing. The constructor maps the tree into a five-slot array, passes
 * the root to the superclass and marks itself dirty. With no expressions to run, executeBindings
 * only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class ImageTextGroupBinding extends RootOnlyBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 4 receive these views by id and slot 0 is the root, which is why mapBindings is
    // asked for five slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(io.solvotec.application.R.id.itemContainer, 1);
    sViewsWithIds.put(io.solvotec.application.R.id.layout_item, 2);
    sViewsWithIds.put(io.solvotec.application.R.id.avatar, 3);
    sViewsWithIds.put(io.solvotec.application.R.id.text, 4);
  }

  public long mDirtyFlags = -1;

  public ImageTextGroupBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ImageTextGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit used; any non-zero value makes hasPendingBindings report true.
      mDirtyFlags = 0x1L;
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
