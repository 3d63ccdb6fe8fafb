/*
 * Concrete data-binding class for a ConstraintLayout with three image views, built on
 * ThreeIconBinding2. mapBindings fills a four-slot array from the root, and the private
 * constructor passes slots 3, 2 and 1 to the superclass. The dirty flag drives rebinding, though
 * executeBindings only clears it, since no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.biometric.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageTripleBinding extends ThreeIconBinding2 {

  @Nullable
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();

  /**
   * Starts at -1, so hasPendingBindings reports work before the first executeBindings;
   * invalidateAll sets it to 1 and executeBindings to 0.
   */
  public long mDirtyFlags = -1L;

  static {
    viewIdIndexes.put(R.id.image, 1);
    viewIdIndexes.put(2131362278, 2);
    viewIdIndexes.put(androidx.appcompat.R.id.add, 3);
  }

  public ImageTripleBinding(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    // mapBindings puts each id listed in viewIdIndexes at its mapped index, and slot 0 holds the
    // root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private ImageTripleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
              , (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // setRootTag stores this binding on the root view, and invalidateAll then schedules the first
    // pass.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
