/*
 * Checks the types of four views of a layout and of its RelativeLayout root, while
 * DefiLeadStepThreeBinding receives only the binding component and root. mapBindings fills five
 * slots, slot 0 for the root and slots 1 to 4 from the id table. invalidateAll sets the dirty flag
 * to 1 and schedules a rebind, and executeBindings clears it without updating any view.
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

public final class ProgressDialogBinding extends DefiLeadStepThreeBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The first id lands in slot 1, which the constructor casts to LinearLayout; the key order
    // decides every slot's cast.
    sViewsWithIds.put(2131362857, 1);
    sViewsWithIds.put(2131363251, 2);
    sViewsWithIds.put(2131362041, 3);
    sViewsWithIds.put(2131362858, 4);
  }

  /**
   * Starts at -1 so hasPendingBindings reports true even before invalidateAll runs; invalidateAll
   * then narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public ProgressDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private ProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // type checks for views the base binding does not keep
    RoundTextView roundText = (RoundTextView) bindings[3];
    LinearLayout rightLayout = (LinearLayout) bindings[1];
    LinearLayout bottomLayout = (LinearLayout) bindings[4];
    NumberProgressBar progressBar = (NumberProgressBar) bindings[2];
    ((RelativeLayout) bindings[0]).setTag(null);
    // Stores this binding as the root's tag after the root's layout tag was cleared on the line
    // above.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
