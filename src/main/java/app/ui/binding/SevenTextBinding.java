/*
 * Concrete data-binding class on IconTextsBinding for a LinearLayout with two image views and five
 * text views. The constructor maps the views into an eight-slot array and hands them to the
 * superclass. The dirty flag only marks pending work, because executeBindings clears it without
 * binding anything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class SevenTextBinding extends IconTextsBinding {

  @Nullable
  public static final SparseIntArray viewIdIndexes = new SparseIntArray();

  /**
   * Starts at -1, so a pending binding is reported until the first executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  static {
    viewIdIndexes.put(2131364113, 1);
    viewIdIndexes.put(2131362011, 2);
    viewIdIndexes.put(2131362002, 3);
    viewIdIndexes.put(2131364101, 4);
    viewIdIndexes.put(2131364018, 5);
    viewIdIndexes.put(2131362003, 6);
    viewIdIndexes.put(2131364023, 7);
  }

  public SevenTextBinding(
      @Nullable DataBindingComponent bindingComponent,
      @NonNull View root
  ) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdIndexes));
  }

  private SevenTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the order 3, 6, 2, 5, 7, 4, 1; the superclass's parameter order, not the slot
    // number, decides which field each view lands in, and a cast fails if a slot holds another
    // view type.
    super(bindingComponent, root
              , (ImageView) bindings[3], (ImageView) bindings[6], (FontTextView) bindings[2], (FontTextView) bindings[5],
                (FontTextView) bindings[7], (FontTextView) bindings[4], (FontTextView) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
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
