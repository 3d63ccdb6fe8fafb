/*
 * Binds a search-item layout. Its views are found through a static table that maps resource ids to
 * array slots and are passed on to BaseSearchBinding; the binding itself holds no data variable.
 * The constructor maps seven slots once, clears the root tag, registers this binding on the root
 * and marks everything dirty. invalidateAll then asks the data-binding framework for a rebind.
 * executeBindings later only clears the dirty flag, so hasPendingBindings reports true only
 * between those two calls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class AgentSearchItemBinding extends BaseSearchBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363388, 1);
    sViewsWithIds.put(2131363016, 2);
    sViewsWithIds.put(2131364175, 3);
    sViewsWithIds.put(2131364182, 4);
    sViewsWithIds.put(2131362365, 5);
    sViewsWithIds.put(2131362811, 6);
  }

  /**
   * Bit set of pending changes, read and written only under synchronized(this); -1 sets every bit,
   * so a new binding counts as pending.
   */
  public long mDirtyFlags = -1L;

  public AgentSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root once and returns a seven-slot array, which the private
    // constructor casts slot by slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Views are mapped once, then handed to the superclass.
  private AgentSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 5, 6, 3 and 4 go to the superclass in its parameter order; if a slot held another view
    // type, the cast would throw ClassCastException here.
    super(bindingComponent, root, (AppCompatEditText) bindings[5], (AppCompatImageView) bindings[6],
        (FontTextView) bindings[3], (FontTextView) bindings[4]);
    LinearLayout selectorLayout = (LinearLayout) bindings[2];
    RelativeLayout titleLayout = (RelativeLayout) bindings[1];
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs last, so the first rebind request comes only after every field is assigned.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // No views take data, so clearing the flags is all a binding pass does.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
