/*
 * Binds a layout's views into HeaderBindingBase with no variables or observed fields. The public
 * constructor has ViewDataBinding.mapBindings gather seven views into an array, and the private
 * one casts slots to widget types and passes them up in a fixed order. mDirtyFlags is set by
 * invalidateAll, reported by hasPendingBindings and cleared by executeBindings, which writes
 * nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class HeaderCardBinding extends HeaderBindingBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot of the array mapBindings fills; these six ids fill slots 1 to 6 and
    // slot 0 holds the tagged root, giving the size 7.
    sViewsWithIds.put(2131362712, 1);
    sViewsWithIds.put(2131363043, 2);
    sViewsWithIds.put(2131363690, 3);
    sViewsWithIds.put(2131363691, 4);
    sViewsWithIds.put(2131363692, 5);
    sViewsWithIds.put(2131363689, 6);
  }

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 1.
   */
  public long mDirtyFlags = -1L;

  public HeaderCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private HeaderCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (AppCompatImageView) bindings[1]
        , (LinearLayout) bindings[0]
        , (FontTextView) bindings[6]
        , (FontTextView) bindings[3]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[5]
        );
    // type check for a view the base binding does not keep
    LinearLayout contentRow = (LinearLayout) bindings[2];
    this.mainContent.setTag(null);
    setRootTag(root);
    // Runs last so the views are already stored in the base when the rebind is scheduled.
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
      // Reports true for any variableId without storing anything.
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
