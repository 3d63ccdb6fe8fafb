/*
 * Abstract data-binding holder for three text views. inflate builds it from one fixed layout
 * through data binding, and the constructor stores the views unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class ThreeTextBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a compile-time constant.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final FontTextView thirdText;

  static {
    DEFAULT_VALUE = 0;
  }

  public ThreeTextBinding(Object _bindingComponent, View _root, FontTextView firstText,
      FontTextView secondText, FontTextView thirdText) {
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /** Inflates view_holder_proxy_pay_history (the proxy pay list row this binding serves there). */
  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to ThreeTextBinding here, so a different binding class for that
    // layout throws ClassCastException.
    return DataBindingUtil.inflate(inflater, com.soldedex.iso.dbcore.R.layout.view_holder_proxy_pay_history, parent, attachToParent);
  }
}
