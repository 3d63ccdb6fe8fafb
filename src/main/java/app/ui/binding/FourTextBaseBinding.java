/*
 * Abstract data-binding base holding four text views (name, value, unit and rate) that a subclass
 * constructor supplies. The 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class FourTextBaseBinding extends ViewDataBinding {
  /**
   * Assigned 0 once, by the static initializer below.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final FontTextView unitText;

  @NonNull
  public final FontTextView rateText;

  static {
    DEFAULT_VALUE = 0;
  }

  public FourTextBaseBinding(Object _bindingComponent, View _root,
      FontTextView nameText, FontTextView valueText, FontTextView unitText, FontTextView rateText) {
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.rateText = rateText;
  }
}
