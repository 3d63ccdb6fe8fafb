/*
 * Data binding for a layout with a RelativeLayout root that maps four slots: the root in slot 0
 * and, through idMap, three view ids in slots 1 to 3. The superclass receives only the component
 * and the root, so no view is exposed through fields. No variables or observed fields exist:
 * invalidateAll sets one dirty bit, executeBindings clears it, and onFieldChange always returns
 * false.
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

public final class TitleBarBinding extends BaseFragmentBinding {
  @Nullable
  public static final SparseIntArray idMap;

  public long mDirtyFlags = -1L;

  public TitleBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is one more than the largest slot in idMap, which is 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
  }

  private TitleBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // the casts check the view types of the layout
    LinearLayout contentLayout = (LinearLayout) bindings[3];
    LinearLayout topLayout = (LinearLayout) bindings[1];
    AppCompatImageView imageView = (AppCompatImageView) bindings[2];
    ((RelativeLayout) bindings[0]).setTag(null);
    // Once the root's mapping tag is cleared, this binding is stored on the root so it can be
    // found from the view.
    setRootTag(root);
    invalidateAll();
  }

  static {
    idMap = new SparseIntArray();
    idMap.put(2131363031, 1);
    idMap.put(2131364407, 2);
    idMap.put(2131363025, 3);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
