/*
 * Data-binding holder for a list screen whose layout includes a second layout with its own
 * binding. Construction maps the views into a seven-slot array, passes the included binding and
 * three children to the superclass, and registers that binding as contained. Invalidation, pending
 * checks, the lifecycle owner and executeBindings are then forwarded to it, while this class binds
 * no values of its own.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedex.iso.dbcore.BR;
import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class QuotationListBinding extends ItemListBaseBinding {
  @Nullable
  public static final IncludedLayouts INCLUDES;

  @Nullable
  public static final SparseIntArray VIEW_IDS;

  static {
    // Seven slots, 0 to 6. The include sits inside the view at slot 1, and its binding is stored
    // in slot 2.
    INCLUDES = new IncludedLayouts(7);
    INCLUDES.setIncludes(1, new String[] {"quotation_list_add_optinal_footer"}, new int[] {2}, new int[] {R.layout.quotation_list_add_optinal_footer});

    VIEW_IDS = new SparseIntArray();
    // Plain child views take slots 3 to 6. The constructor reads slot 3 as a FontTextView, 4 as an
    // AppCompatImageView, 5 as the refresh layout and 6 as the RecyclerView.
    VIEW_IDS.put(R.id.bottomPanel, 3);
    VIEW_IDS.put(R.id.toSignText, 4);
    VIEW_IDS.put(R.id.refreshLayout, 5);
    VIEW_IDS.put(R.id.quotationList, 6);
  }

  public long mDirtyFlags = -1;

  public QuotationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  private QuotationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (DualLinearBinding) bindings[2], (AppCompatImageView) bindings[4], (RecyclerView) bindings[6], (FontTextView) bindings[3]
        );
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[5];
    // Makes this binding the container of headerBinding, which is held by the superclass.
    this.setContainedBinding(this.headerBinding);
    LinearLayout dualLinearBinding0 = (LinearLayout) bindings[0];
    dualLinearBinding0.setTag(null);
    LinearLayout dualLinearBinding1 = (LinearLayout) bindings[1];
    dualLinearBinding1.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigned, not OR-ed, so a header change bit 0x1 set earlier is replaced by 0x2; either
        // value still counts as pending.
        mDirtyFlags = 0x2L;
    }
    headerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending also when only the included binding has changes not yet applied.
    if (headerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    headerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeHeaderBinding((DualLinearBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHeaderBinding(DualLinearBinding HeaderBinding, int fieldId) {
    // Only a whole-object change, BR._all, marks this binding dirty by setting bit 0x1. Other
    // field ids return false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // No values of its own are bound; this only runs the included binding's pending work.
    ViewDataBinding.executeBindingsOn(headerBinding);
  }
}
