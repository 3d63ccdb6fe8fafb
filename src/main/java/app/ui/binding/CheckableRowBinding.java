/*
 * Abstract data-binding holder for a row made of a checkbox, a linear layout and five text views.
 * All of them come in through the constructor and are kept in final fields, and no observable
 * local fields are watched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class CheckableRowBinding extends ViewDataBinding {
  /**
   * It is set to 0 in the static block rather than inline, so it is not a compile-time constant
   * and other classes read it at run time instead of folding it in.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final FontTextView firstLabel;

  @NonNull
  public final FontTextView secondLabel;

  @NonNull
  public final FontTextView thirdLabel;

  @NonNull
  public final FontTextView fourthLabel;

  @NonNull
  public final FontTextView fifthLabel;

  static {
    DEFAULT_VALUE = 0;
  }

  public CheckableRowBinding(Object _bindingComponent, View _root, AppCompatCheckBox checkBox,
      LinearLayout rowLayout, FontTextView firstLabel, FontTextView secondLabel,
      FontTextView thirdLabel, FontTextView fourthLabel, FontTextView fifthLabel) {
    super(_bindingComponent, _root, 0);
    this.checkBox = checkBox;
    this.rowLayout = rowLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
  }
}
