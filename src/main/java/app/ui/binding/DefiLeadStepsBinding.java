/*
 * Binds a page layout made of six included layouts under a RelativeLayout root. mapBindings fills
 * seven slots: slot 0 is the root and slots 1 to 6 are the included bindings, which the
 * constructor hands to the superclass and links as contained bindings. mDirtyFlags keeps one bit
 * per included binding plus an invalidate-all bit. invalidateAll, hasPendingBindings,
 * executeBindings and setLifecycleOwner each also forward to all six children, so the page rebinds
 * and observes as one unit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import binding.IncludeTabsBinding;

public final class DefiLeadStepsBinding extends MainPageBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this with 64.
   */
  public long mDirtyFlags = -1L;

  public DefiLeadStepsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 7 must match the slot count that sIncludes describes, the root plus six includes.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, null));
  }

  private DefiLeadStepsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (IncludeListBinding) bindings[5], (BaseLayoutBinding) bindings[4],
        (DefiLeadStepThreeBinding) bindings[1], (IncludeTabsBinding) bindings[6],
        (IncludeHeaderBinding) bindings[3], (IncludeFooterBinding) bindings[2],
        (RelativeLayout) bindings[0]);
    // Linking each child makes its rebind requests go through this binding.
    setContainedBinding(includeList);
    setContainedBinding(includeLoading);
    setContainedBinding(includeEmpty);
    setContainedBinding(includeTabs);
    setContainedBinding(includeHeader);
    setContainedBinding(includeFooter);
    // Clears the tag that mapBindings read to locate the root view.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from the view later.
    setRootTag(root);
    invalidateAll();
  }

  static {
    // Sized to the seven binding slots; setIncludes on slot 0 records which slots hold included
    // layouts.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // layout ids of the included step layouts, in the order of the names
    sIncludes.setIncludes(0, 
            new String[] {"defi_lead_stepone", "defi_lead_steptwo", "defi_lead_stepthree", "defi_lead_stepfour", "defi_lead_stepfive", "defi_lead_stepsix"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {2131558593, 2131558596, 2131558595, 2131558592, 2131558591, 2131558594});
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 64 is 0x40, the bit above the six per-child bits 0x1 to 0x20, so it marks the whole
            // page dirty without naming a child.
            mDirtyFlags = 64;
    }
    includeEmpty.invalidateAll();
    includeFooter.invalidateAll();
    includeHeader.invalidateAll();
    includeLoading.invalidateAll();
    includeList.invalidateAll();
    includeTabs.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            // Checks its own flags first, then each child, and returns at the first that still has
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
    }
    if (includeEmpty.hasPendingBindings()) {
        return true;
    }
    if (includeFooter.hasPendingBindings()) {
        return true;
    }
    if (includeHeader.hasPendingBindings()) {
        return true;
    }
    if (includeLoading.hasPendingBindings()) {
        return true;
    }
    if (includeList.hasPendingBindings()) {
        return true;
    }
    if (includeTabs.hasPendingBindings()) {
        return true;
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
    // Each local field id maps to one included binding and one flag bit: 0 footer 0x1, 1 header
    // 0x2, 2 loading 0x4, 3 tabs 0x8, 4 empty 0x10, 5 list 0x20. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeFooter((IncludeFooterBinding) object, fieldId);
      case 1 :
        return onChangeIncludeHeader((IncludeHeaderBinding) object, fieldId);
      case 2 :
        return onChangeIncludeLoading((BaseLayoutBinding) object, fieldId);
      case 3 :
        return onChangeIncludeTabs((IncludeTabsBinding) object, fieldId);
      case 4 :
        return onChangeIncludeEmpty((DefiLeadStepThreeBinding) object, fieldId);
      case 5 :
        return onChangeIncludeList((IncludeListBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeIncludeFooter(IncludeFooterBinding includeFooter, int fieldId) {
    // Only fieldId 0 marks the child dirty; any other field id returns false and sets no bit.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeHeader(IncludeHeaderBinding includeHeader, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeLoading(BaseLayoutBinding includeLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeTabs(IncludeTabsBinding includeTabs, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeEmpty(DefiLeadStepThreeBinding includeEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIncludeList(IncludeListBinding includeList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Flags are cleared before the children run, so a change raised while they execute sets a
        // fresh bit instead of being wiped.
        mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(includeEmpty);
    ViewDataBinding.executeBindingsOn(includeFooter);
    ViewDataBinding.executeBindingsOn(includeHeader);
    ViewDataBinding.executeBindingsOn(includeLoading);
    ViewDataBinding.executeBindingsOn(includeList);
    ViewDataBinding.executeBindingsOn(includeTabs);
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Each child gets the same owner, so its observers follow this page's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includeEmpty.setLifecycleOwner(lifecycleOwner);
    includeFooter.setLifecycleOwner(lifecycleOwner);
    includeHeader.setLifecycleOwner(lifecycleOwner);
    includeLoading.setLifecycleOwner(lifecycleOwner);
    includeList.setLifecycleOwner(lifecycleOwner);
    includeTabs.setLifecycleOwner(lifecycleOwner);
  }
}
