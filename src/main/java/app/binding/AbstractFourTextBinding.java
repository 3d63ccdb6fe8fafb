/*
 * Base data binding for a layout with four FontTextView children, each held in a final field set
 * once by the constructor; inflate builds the concrete FourTextDataBinding from a freshly inflated
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class AbstractFourTextBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView firstText;

  @NonNull
  public final FontTextView secondText;

  @NonNull
  public final FontTextView thirdText;

  @NonNull
  public final FontTextView fourthText;

  public AbstractFourTextBinding(Object _bindingComponent, View _root, FontTextView firstText,
      FontTextView secondText, FontTextView thirdText, FontTextView fourthText) {
    // Zero tells ViewDataBinding that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @NonNull
  public static AbstractFourTextBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated with no parent, so it gets no parent layout params and stays detached
    // until the caller adds it.
    return new FourTextDataBinding(DataBindingUtil.getDefaultComponent(), inflater.inflate(2131558789, null, false));
  }
}
