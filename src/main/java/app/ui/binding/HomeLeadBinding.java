/*
 * Data-binding class for a layout that includes four child layouts and one RelativeLayout with an
 * id. The static tables tell mapBindings where each piece lands in a six-slot array. The
 * constructor hands those slots to the superclass, registers the four children as contained
 * bindings and schedules a first rebind. Dirty state lives in mDirtyFlags under the object's lock.
 * Invalidation, the lifecycle owner and execution are each forwarded to all four children.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public final class HomeLeadBinding extends ContentBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // There are six slots: slot 0 is the root, slots 1 to 4 receive the included layouts in the
    // order listed below, and slot 5 receives layout_content. The leading 0 in setIncludes places
    // the includes directly under the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"home_lead_switch_system", "home_lead_switch_wallet", "home_lead_free_resource", "home_lead_cloudbackup"},
        new int[] {1, 2, 3, 4},
        new int[] {io.solvotec.application.R.layout.home_lead_switch_system,
            io.solvotec.application.R.layout.home_lead_switch_wallet,
            io.solvotec.application.R.layout.home_lead_free_resource,
            io.solvotec.application.R.layout.home_lead_cloudbackup});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(io.solvotec.application.R.id.layout_content, 5);
  }

  // One dirty bit per included layout, 0x10 marks the whole binding as invalid
  public long mDirtyFlags = -1;

  public HomeLeadBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private HomeLeadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Going by the cast types and the onChange handlers, slot 1 becomes bottomLayout, slot 2
    // topLayout, slot 3 centerLayout and slot 4 headerContent; slot 5 is the plain RelativeLayout.
    super(bindingComponent, root, (BaseFragmentBinding) bindings[4], (AbstractPanelBinding) bindings[3],
        (BaseFragmentBinding2) bindings[2], (SimpleBindingBase) bindings[1], (RelativeLayout) bindings[5]);
    // Registering each child routes a rebind requested by that child through this binding, so
    // children refresh in the parent's pass.
    setContainedBinding(headerContent);
    setContainedBinding(centerLayout);
    setContainedBinding(bottomLayout);
    setContainedBinding(topLayout);
    this.layoutContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    bottomLayout.invalidateAll();
    topLayout.invalidateAll();
    centerLayout.invalidateAll();
    headerContent.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Own flags are checked under the lock, but the children are asked only after it is
      // released, so no nested locks are held.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (bottomLayout.hasPendingBindings()) {
      return true;
    }
    if (topLayout.hasPendingBindings()) {
      return true;
    }
    if (centerLayout.hasPendingBindings()) {
      return true;
    }
    if (headerContent.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bottomLayout.setLifecycleOwner(lifecycleOwner);
    topLayout.setLifecycleOwner(lifecycleOwner);
    centerLayout.setLifecycleOwner(lifecycleOwner);
    headerContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each local field id maps to one child, matching the bits set below: 0 is topLayout (0x1), 1
    // centerLayout (0x2), 2 headerContent (0x4) and 3 bottomLayout (0x8). Any other id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangeTopLayout((BaseFragmentBinding2) object, fieldId);
      case 1 :
        return onChangeCenterLayout((AbstractPanelBinding) object, fieldId);
      case 2 :
        return onChangeHeaderContent((BaseFragmentBinding) object, fieldId);
      case 3 :
        return onChangeBottomLayout((SimpleBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopLayout(BaseFragmentBinding2 TopLayout, int fieldId) {
    // Only fieldId 0, the whole-object change, marks the child dirty and returns true; any other
    // field id is ignored, and the same holds in the three handlers below.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCenterLayout(AbstractPanelBinding CenterLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHeaderContent(BaseFragmentBinding HeaderContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBottomLayout(SimpleBindingBase BottomLayout, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Flags are cleared before the children run, so a change that arrives meanwhile leaves a new
      // bit for a later pass instead of being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(bottomLayout);
    executeBindingsOn(topLayout);
    executeBindingsOn(centerLayout);
    executeBindingsOn(headerContent);
  }
}
