/*
 * Data-binding class for a RelativeLayout row with two FontTextViews, itemS and itemV, which are
 * passed to the superclass. The constructor maps the tree into three slots, hands over the two
 * text views, clears the root's tag and marks itself dirty. With no expressions to evaluate,
 * executeBindings only resets the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class TronVoteSelectedItemBinding extends TwoTextBaseBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot indexes must match the constructor casts: itemS fills slot 1 and itemV slot 2, with the
    // root in slot 0, which gives the size 3 passed to mapBindings.
    sViewsWithIds.put(io.solvotec.application.R.id.itemS, 1);
    sViewsWithIds.put(io.solvotec.application.R.id.itemV, 2);
  }

  public long mDirtyFlags = -1;

  public TronVoteSelectedItemBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private TronVoteSelectedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FontTextView) bindings[1], (FontTextView) bindings[2]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
