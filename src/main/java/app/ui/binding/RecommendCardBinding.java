/*
 * Data binding for a layout whose root is a ShadowLayout and which has one more mapped view, an
 * ImageView in slot 1. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings clears the flags. setVariable accepts only variable id 10, whose value it casts
 * to FindRecommend.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.netcore.bean.FindRecommend;
import com.lihang.ShadowLayout;

public final class RecommendCardBinding extends ShadowBarBinding {
  @Nullable
  public static final SparseIntArray idMap;

  public long mDirtyFlags = -1L;

  public RecommendCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: 0 for the root and 1 for the id that idMap maps there.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, idMap));
  }

  private RecommendCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ShadowLayout) bindings[0]);
    // the cast checks the view type of the layout
    ImageView imageView = (ImageView) bindings[1];
    this.shadowLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    idMap = new SparseIntArray();
    idMap.put(2131362624, 1);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 2 is the value this binding uses for a full invalidation; any nonzero value makes
            // hasPendingBindings true.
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
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any other id returns false, so the caller learns this binding has no such variable; a value
    // of another type under id 10 throws ClassCastException.
    if (10 == variableId) {
            FindRecommend recommend = (FindRecommend) variable;
    }
    else {
        variableSet = false;
    }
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
