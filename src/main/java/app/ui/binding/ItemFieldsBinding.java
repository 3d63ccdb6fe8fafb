/*
 * Data-binding holder for a linear-layout item with seven child views, which it finds but binds no
 * values to. Construction maps the layout into an eight-slot array, passes slot 0 to the
 * superclass as the root, and marks itself dirty; executeBindings later only clears that flag.
 * setVariable returns true for any id without storing the value.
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

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class ItemFieldsBinding extends SingleLinearBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.titleValue, 1);
    VIEW_IDS.put(R.id.nameLabel, 2);
    VIEW_IDS.put(R.id.applyIcon, 7);
    VIEW_IDS.put(R.id.lessText, 4);
    VIEW_IDS.put(R.id.nameText, 5);
    VIEW_IDS.put(R.id.addIcon, 6);
    VIEW_IDS.put(R.id.descLabel, 3);
  }

  /**
   * Starts at -1, is set to 1 by invalidateAll and is cleared to 0 by executeBindings. Each read
   * and write in the methods below holds this object's lock.
   */
  public long mDirtyFlags = -1;

  public ItemFieldsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
  }

  private ItemFieldsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[0]
        );
    FontTextView fonttextviewFontTextView0 = (FontTextView) bindings[3];
    FontTextView fonttextviewFontTextView1 = (FontTextView) bindings[4];
    AppCompatImageView appcompatimageviewAppCompatImageView0 = (AppCompatImageView) bindings[7];
    FontTextView fonttextviewFontTextView2 = (FontTextView) bindings[2];
    FontTextView fonttextviewFontTextView3 = (FontTextView) bindings[5];
    AppCompatImageView appcompatimageviewAppCompatImageView1 = (AppCompatImageView) bindings[6];
    FontTextView fonttextviewFontTextView4 = (FontTextView) bindings[1];
    // Clears the tag on the root layout, then attaches this binding to root as its tag.
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
