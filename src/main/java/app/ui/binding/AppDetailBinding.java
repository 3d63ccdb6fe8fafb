/*
 * Abstract data-binding holder for an avatar RoundImgView and a name FontTextView, plus a bindable
 * DAppDetailTable that a subclass can render into them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.table.record.DAppDetailTable;
import com.soldedex.iso.uicore.widget.FontTextView;

import com.soldedex.iso.uicore.widget.round.RoundImgView;

public abstract class AppDetailBinding extends ViewDataBinding {
  @NonNull
  public final RoundImgView avatar;

  @NonNull
  public final FontTextView name;

  @Bindable
  public DAppDetailTable mAppDetail;

  public AppDetailBinding(Object _bindingComponent, View _root,
      RoundImgView avatar, FontTextView name) {
    // The 0 passed up is ViewDataBinding's count of observed local fields, so no observable field
    // is tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.name = name;
  }
}
