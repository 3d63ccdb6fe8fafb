/*
 * Shows one search-history record. A DappSearchRecordTable set as variable 12 fills the icon with
 * its logo, one text with its url and another with its title. setVariable stores the record, sets
 * bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings copies and
 * clears the flags under the lock, then writes the views only if either bit was set. mapBindings
 * gets no id table, so views are found by their binding tags, which the constructor then clears.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.UiBindingsKt;

import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class DappSearchItemBinding extends BaseSearchRecordBinding {
  /**
   * Bit 0x1 means the record changed and 0x2 means a full invalidation; -1 starts with both set.
   */
  public long mDirtyFlags = -1L;

  public DappSearchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus the three tagged child views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Views are mapped once, then handed to the superclass.
  private DappSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (AppCompatImageView) bindings[1], (FontTextView) bindings[3],
        (FontTextView) bindings[2]);
    // Each tag was needed only for mapping and is cleared once the view reference is held.
    this.iconImage.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.nameText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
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
    // Only id 12 is accepted; for any other id nothing is stored and false tells the caller this
    // binding does not own that variable.
    if (12 == variableId) {
        this.mSearchRecord = (DappSearchRecordTable) variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        // The new record reaches the views only on the next executeBindings, which this schedules.
        super.requestRebind();
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Copying and zeroing under one lock means a setVariable that lands during this pass sets a
    // fresh bit and causes another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    DappSearchRecordTable searchRecord = this.mSearchRecord;
    // The mask covers both bits. For example, after setVariable alone the flags are 0x1, 0x1 & 0x3
    // = 1, and the views update.
    long changedFlags = dirtyFlags & 0x3L;
    String logo = null;
    String url;
    String title;
    // A null record with a dirty flag still reaches the writes below with null logo, url and
    // title, so the views are reset rather than left showing the old record.
    if (changedFlags != 0 && searchRecord != null) {
        title = searchRecord.getTitle();
        url = searchRecord.getUrl();
        logo = searchRecord.getLogo();
    } else {
        url = null;
        title = null;
    }
    if (changedFlags != 0) {
        AppCompatImageView icon = this.iconImage;
        // The same drawable resource is fetched twice and passed as both drawable arguments; the
        // logo string may be null here.
        UiBindingsKt.loadImage(icon, logo, AppCompatResources.getDrawable(icon.getContext(), 2131232002),
            AppCompatResources.getDrawable(this.iconImage.getContext(), 2131232002));
        // The url goes to nameText and the title to detailText.
        UiBindingsKt.setTextValue(nameText, url);
        UiBindingsKt.setTextValue(detailText, title);
    }
  }
}
