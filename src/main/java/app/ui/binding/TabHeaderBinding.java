/*
 * Abstract data-binding holder for a title FontTextView and a TabLayout, created through inflate
 * from the view_holder_proxy_pay_recharge_desc layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class TabHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  public TabHeaderBinding(Object _bindingComponent, View _root, FontTextView titleText,
      TabLayout tabLayout) {
    // Registers no observed local fields with ViewDataBinding.
    super( _bindingComponent,  _root, 0);
    this.titleText = titleText;
    this.tabLayout = tabLayout;
  }

  public static final int STATE_NONE;

  static {
    // STATE_NONE is set to 0 once, when the class loads.
    STATE_NONE = 0;
  }

  /** The proxy pay home's row (ProxyPayHomeActivity), bound through the app's data binding mapper. */
  @NonNull
  public static TabHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // parent has no nullness mark; a null parent is fine when attachToParent is false, and
    // DataBindingUtil returns the concrete binding chosen for the layout.
    return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_recharge_desc, parent, attachToParent);
  }
}
