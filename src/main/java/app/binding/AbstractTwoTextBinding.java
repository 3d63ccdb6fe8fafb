/*
 * Base data binding for a row with two FontTextView fields and a LinearLayout container, all fixed
 * at construction; its inflate hands the layout to the data binding library, which creates the
 * matching concrete binding and can attach the row to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;
import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {
  public static final int layoutId = 0;

  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final LinearLayout container;

  public AbstractTwoTextBinding(Object _bindingComponent, View _root, FontTextView firstText,
      FontTextView secondText, LinearLayout container) {
    // layoutId is zero, so no observed local fields are registered.
    super(_bindingComponent, _root, (int) layoutId);
    this.firstText = firstText;
    this.secondText = secondText;
    this.container = container;
  }

  /** An action row of the DApp request dialog (dialog_action_hint_item, bound as TwoTextDataBinding). */
  @NonNull
  public static AbstractTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent is still used for the inflated root's layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_action_hint_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
