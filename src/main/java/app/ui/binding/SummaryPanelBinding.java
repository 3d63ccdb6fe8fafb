/*
 * Binds five views of a layout into DetailPanelBinding2, two LinearLayouts and three
 * FontTextViews, with no variables or observed fields. mapBindings fills six slots, slot 0 for the
 * root and 1 to 5 from the id table, and the private constructor passes them up in the order 5, 3,
 * 4, 2, 1. The dirty flag is only set and cleared; executeBindings writes nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class SummaryPanelBinding extends DetailPanelBinding2 {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Key order fixes slot numbers: the first id lands in slot 1, which is passed up last as a
    // FontTextView.
    sViewsWithIds.put(2131363236, 1);
    sViewsWithIds.put(2131363191, 2);
    sViewsWithIds.put(2131362093, 3);
    sViewsWithIds.put(2131362849, 4);
    sViewsWithIds.put(2131361867, 5);
  }

  public long mDirtyFlags = -1L;

  public SummaryPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private SummaryPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (LinearLayout) bindings[5]
        , (FontTextView) bindings[3]
        , (LinearLayout) bindings[4]
        , (FontTextView) bindings[2]
        , (FontTextView) bindings[1]
        );
    ((LinearLayout) bindings[0]).setTag(null);
    // Stores this binding as the root's tag after the layout tag on slot 0 was cleared.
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
