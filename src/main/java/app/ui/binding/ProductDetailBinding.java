/*
 * Data binding for a layout with a LinearLayout root that maps views by id into seven slots: idMap
 * assigns six view ids to slots 1 to 6, and slot 0 is the root. The constructor passes the button
 * in slot 6, the root and three text views to the superclass. No variables or observed fields
 * exist, so invalidateAll sets one dirty bit, executeBindings only clears it and onFieldChange
 * always returns false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ProductDetailBinding extends BottomBarBinding {
  @Nullable
  public static final SparseIntArray idMap;

  public long mDirtyFlags = -1L;

  public ProductDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 must exceed the largest slot number in idMap, which is 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, idMap));
  }

  private ProductDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FontButton) bindings[6], (LinearLayout) bindings[0],
        (FontTextView) bindings[2], (FontTextView) bindings[3], (FontTextView) bindings[5]);
    // the casts check the view types of the layout
    RoundedImageView roundedImage = (RoundedImageView) bindings[1];
    FontTextView extraText = (FontTextView) bindings[4];
    // Clearing the root's tag removes what mapBindings read; setRootTag then stores this binding
    // on the root.
    this.contentLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    idMap = new SparseIntArray();
    idMap.put(2131362713, 1);
    idMap.put(2131363693, 2);
    idMap.put(2131363694, 3);
    idMap.put(2131363696, 4);
    idMap.put(2131363695, 5);
    idMap.put(2131361967, 6);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 1 is the only dirty bit; hasPendingBindings reports true until executeBindings
            // resets it to 0.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
