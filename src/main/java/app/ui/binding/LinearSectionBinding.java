/*
 * Data-binding class for a section with no bound variables. The constructor maps four view slots
 * through sViewsWithIds, clears the root container's tag, stores itself on root and requests a
 * first pass. executeBindings only clears mDirtyFlags, so a pass updates no view and only ends the
 * pending state that hasPendingBindings reports.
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

public final class LinearSectionBinding extends AbstractPanelBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Keys are view ids and values are slots in the array built by mapBindings; slot 0 is the
    // tagged root, which the constructor reads as containerRoot, so these entries take slots 1 to
    // 3.
    sViewsWithIds.put(2131363031, 1);
    sViewsWithIds.put(2131364407, 2);
    sViewsWithIds.put(2131363025, 3);
  }

  public LinearSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
    final LinearLayout panelActions = (LinearLayout) bindings[3];
    final LinearLayout panelHeader = (LinearLayout) bindings[1];
    final AppCompatImageView iconHeader = (AppCompatImageView) bindings[2];
    final RelativeLayout containerRoot = (RelativeLayout) bindings[0];

    containerRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Goes from -1 to 1, which is still non-zero, so hasPendingBindings stays true until
      // executeBindings sets the flags to 0.
      mDirtyFlags = 1L;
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
  public final void executeBindings() {

    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
