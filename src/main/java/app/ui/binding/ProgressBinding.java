/*
 * Concrete binding for a progress layout with a RelativeLayout root, built on BaseDataBinding2,
 * which receives only the binding component and the root. The constructor maps five slots through
 * a static id table, clears the root tag and marks the binding dirty. With no variables declared,
 * executeBindings only resets mDirtyFlags, and hasPendingBindings reads that field.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ProgressBinding extends BaseDataBinding2 {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362857, 1);
    sViewsWithIds.put(2131363251, 2);
    sViewsWithIds.put(2131362041, 3);
    sViewsWithIds.put(2131362858, 4);
  }

  public long mDirtyFlags = -1L;

  public ProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Mapping has to follow super(...), because Java requires the superclass call first; the
    // mapped views are not handed to the superclass.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
    RoundTextView actionText = (RoundTextView) bindings[3];
    LinearLayout maxText = (LinearLayout) bindings[1];
    LinearLayout minText = (LinearLayout) bindings[4];
    NumberProgressBar progressBar = (NumberProgressBar) bindings[2];
    ((RelativeLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored for any id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags ends the pending state; no view is written.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
