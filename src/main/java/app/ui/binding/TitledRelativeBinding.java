/*
 * Data-binding holder for a relative layout with an icon, a title and a round action text. It
 * finds the three children but keeps none of them and binds no values. Construction maps a
 * four-slot array, tags the root and marks itself dirty; executeBindings only clears the flag, and
 * setVariable accepts any id without storing it.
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

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class TitledRelativeBinding extends EmptyBaseBinding {
  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Slots 1 to 3 hold the children; slot 0, which is not listed, is read as the root
    // RelativeLayout.
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.slideIcon, 1);
    VIEW_IDS.put(R.id.titleText, 2);
    VIEW_IDS.put(R.id.actionText, 3);
  }

  public long mDirtyFlags = -1;

  public TitledRelativeBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
  }

  private TitledRelativeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        );
    // The children are cast into locals and then dropped, so only the casts check their types.
    RoundTextView roundtextviewRoundTextView0 = (RoundTextView) bindings[3];
    AppCompatImageView appcompatimageviewAppCompatImageView0 = (AppCompatImageView) bindings[1];
    FontTextView fonttextviewFontTextView0 = (FontTextView) bindings[2];
    RelativeLayout relativelayoutRelativeLayout0 = (RelativeLayout) bindings[0];
    relativelayoutRelativeLayout0.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Set to 1 so hasPendingBindings reports true until executeBindings resets it to 0.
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
