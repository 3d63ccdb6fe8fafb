/*
 * Abstract data-binding holder for a row with a plain anchor view, an icon and two text views.
 * inflate builds it from one fixed layout through data binding, and the constructor stores the
 * views unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class IconTextPairBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is read at run time rather than inlined as a constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final View anchorView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontTextView primaryText;

  @NonNull
  public final FontTextView secondaryText;

  static {
    DEFAULT_VALUE = 0;
  }

  public IconTextPairBinding(Object _bindingComponent, View _root, View anchorView,
      AppCompatImageView iconView, FontTextView primaryText, FontTextView secondaryText) {
    super(_bindingComponent, _root, 0);
    this.anchorView = anchorView;
    this.iconView = iconView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static IconTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, as the annotation allows; LayoutInflater then has nothing to attach to,
    // and attachToParent has no effect.
    return DataBindingUtil.inflate(inflater, R.layout.item_rpc, parent, attachToParent);
  }
}
