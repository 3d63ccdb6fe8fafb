/*
 * Passes seven views of a layout into SettingsItemBinding: a plain View, a RoundImgView, four
 * FontTextViews and a SwitchButton, with no variables or observed fields. mapBindings fills a
 * nine-slot array, and the private constructor casts slots and passes them up in its own order,
 * keeping only the RelativeLayout in slot 3 and the root in slot 0 out of the base. mDirtyFlags
 * goes from -1 to 1 in invalidateAll and to 0 in executeBindings, which sets nothing on the views.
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

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundImgView;
import com.kyleduo.switchbutton.SwitchButton;

public final class ProfileSettingBinding extends SettingsItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Eight ids fill slots 1 to 8 and slot 0 holds the root, so mapBindings is asked for 9 slots;
    // this key order differs from the order the views are passed up.
    sViewsWithIds.put(2131362694, 1);
    sViewsWithIds.put(2131362685, 2);
    sViewsWithIds.put(2131362687, 3);
    sViewsWithIds.put(2131362688, 4);
    sViewsWithIds.put(2131362691, 5);
    sViewsWithIds.put(2131362690, 6);
    sViewsWithIds.put(2131363433, 7);
    sViewsWithIds.put(2131362548, 8);
  }

  public long mDirtyFlags = -1L;

  public ProfileSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }
  private ProfileSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 8 goes first and only as View, so the base gets no narrower type for it.
    super(bindingComponent, root
        , (View) bindings[8]
        , (RoundImgView) bindings[2]
        , (FontTextView) bindings[4]
        , (FontTextView) bindings[6]
        , (FontTextView) bindings[5]
        , (FontTextView) bindings[1]
        , (SwitchButton) bindings[7]
        );
    // type check for a view the base binding does not keep
    RelativeLayout contentLayout = (RelativeLayout) bindings[3];
    ((LinearLayout) bindings[0]).setTag(null);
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
