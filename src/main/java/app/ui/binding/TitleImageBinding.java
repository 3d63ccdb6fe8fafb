/*
 * Concrete binding for a layout with an icon, a title and a tip text, built on PlainBinding. The
 * constructor maps four slots using the static id table, clears the root tag, registers the
 * binding on the root and marks it dirty. It declares no variables, so executeBindings writes no
 * view and only clears mDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class TitleImageBinding extends PlainBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131362651, 1);
    sViewsWithIds.put(2131364215, 2);
    sViewsWithIds.put(2131364214, 3);
  }

  /**
   * -1 sets every bit, so the binding counts as pending until its first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public TitleImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
    // Mapping must follow super(...), because the superclass call comes first; the mapped views
    // stay local to this constructor.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
    AppCompatImageView iconImage = (AppCompatImageView) bindings[1];
    FontTextView tipText = (FontTextView) bindings[3];
    FontTextView titleText = (FontTextView) bindings[2];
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
        // Any nonzero value means a rebind is still owed.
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
