/*
 * Data-binding section with no bound variables, whose two text views belong to DualTextBinding.
 * The public constructor maps four view slots once, and the private one passes slots 2 and 3 up,
 * clears the root container's tag and stores this binding on root. executeBindings only resets
 * mDirtyFlags, so each pass changes no view and only ends the pending state.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RelativeSectionBinding extends DualTextBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Each put sends a view id to an array slot; slot 0 is the tagged root, which the constructor
    // reads as containerRoot.
    sViewsWithIds.put(2131364296, 1);
    sViewsWithIds.put(2131361920, 2);
    sViewsWithIds.put(2131362192, 3);
  }

  public RelativeSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings runs inside the argument list because Java allows no statement before super(),
    // and the super call needs views from the array.
    this(bindingComponent, root, bindChildren(bindingComponent, root));
  }

  // Maps the child views once and hands them to the super constructor.
  private RelativeSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, (FontTextView) bindings[2], (FontTextView) bindings[3]);
    final View dividerLine = (View) bindings[1];
    final RelativeLayout containerRoot = (RelativeLayout) bindings[0];

    containerRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Any non-zero value keeps hasPendingBindings true until the next executeBindings.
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

  private static Object[] bindChildren(DataBindingComponent bindingComponent, View view) {
    return ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds);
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
