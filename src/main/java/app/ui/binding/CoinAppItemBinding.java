/*
 * Data-binding row that shows a CoinApp. setVariable stores the coin and sets a dirty bit; the
 * library later calls executeBindings, which reads name, logo and description from the coin and
 * writes them into the icon and two text views inherited from CoinCardBinding. The child views are
 * mapped once in the constructor through sViewsWithIds. mDirtyFlags, guarded by
 * synchronized(this), records what must be rebound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image.UiBindingsKt;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.netcore.bean.CoinApp;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public final class CoinAppItemBinding extends CoinCardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it; bit 1
   * means the coin changed and bit 2 means a full rebind.
   */
  public long mDirtyFlags = -1L;

  static {
    // Sends the view with this id to slot 4 of the mapped array, which the private constructor
    // reads as the edit icon.
    sViewsWithIds.put(2131362634, 4);
  }

  public CoinAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Java allows no statement before super(), so the mapping runs inside this argument expression
    // and the array is passed on to the private constructor.
    this(bindingComponent, root, bindChildren(bindingComponent, root));
  }

  // Maps the child views once and hands them to the super constructor.
  private CoinAppItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root, (RoundImgView) bindings[1], (FontTextView) bindings[3], (FontTextView) bindings[2]);
    final AppCompatImageView editIcon = (AppCompatImageView) bindings[4];

    // Clearing the tags the layout gave these views keeps the library from matching them again;
    // setRootTag then stores this binding on root.
    this.ivIcon.setTag(null);
    final RelativeLayout containerRoot = (RelativeLayout) bindings[0];
    containerRoot.setTag(null);
    this.tvAddress.setTag(null);
    this.tvBalance.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 2 alone still passes the (dirtyFlags & 3) test, since 2 & 3 = 2, so the next
      // executeBindings redraws even when no coin is set.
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
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are taken and cleared under the lock while the view work below runs outside it, so a
      // change made in the meantime sets fresh bits for a later pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String coinAppName = null;
    java.lang.String coinDescription = null;
    com.soldedex.iso.netcore.bean.CoinApp coin = mCoin;
    java.lang.String coinGetLogo = null;

    if ((dirtyFlags & 3) != 0) {
        // With no coin, all three strings stay null and those nulls are still pushed to the views.
        if (coin != null) {
          // read coin.appName
          coinAppName = coin.getAppName();
          // read coin.logo
          coinGetLogo = coin.getLogo();
          // read coin.description
          coinDescription = coin.getDescription();
        }
    }
    if ((dirtyFlags & 3) != 0) {
      UiBindingsKt.loadImage(this.ivIcon, coinGetLogo, AppCompatResources.getDrawable(this.ivIcon.getContext(), R.drawable.img_bgname), AppCompatResources.getDrawable(this.ivIcon.getContext(), R.drawable.img_bgname));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, coinDescription);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalance, coinAppName);
    }
  }
  private static Object[] bindChildren(DataBindingComponent bindingComponent, View view) {
    return ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds);
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      mCoin = (CoinApp) variable;
      synchronized(this) {
        // On a clean binding the flags go from 0 | 1 = 1, and 1 & 3 = 1 triggers the rebind.
        mDirtyFlags |= 1;
      }
      notifyPropertyChanged(11);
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

}
