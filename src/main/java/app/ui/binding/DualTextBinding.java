/*
 * Abstract data-binding base that holds a left text view and a right text view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class DualTextBinding extends ViewDataBinding {
  /**
   * Goes to the super constructor's third argument, which is the count of tracked observable
   * fields, so the value 0 means no field is watched.
   */
  public static final int BINDING_VERSION = 0;
  @NonNull
  public final FontTextView leftText;
  @NonNull
  public final FontTextView rightText;

  public DualTextBinding(Object _bindingComponent, View _root,
      FontTextView leftText, FontTextView rightText) {
    super(_bindingComponent, _root, BINDING_VERSION);
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
