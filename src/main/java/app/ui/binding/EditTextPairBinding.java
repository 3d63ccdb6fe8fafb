/*
 * Abstract data-binding holder for a layout with two edit fields, an icon and three text views.
 * The static inflate creates it from one fixed layout resource, and the constructor only stores
 * the views handed to it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.soldedex.iso.dbcore.R;

import com.soldedex.iso.uicore.widget.FontTextView;

public abstract class EditTextPairBinding extends ViewDataBinding {
  /**
   * Assigned in the static block, so it is not a constant expression and is read at run time.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final AppCompatEditText firstInput;

  @NonNull
  public final AppCompatEditText secondInput;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView hintText;

  static {
    DEFAULT_VALUE = 0;
  }

  public EditTextPairBinding(Object _bindingComponent, View _root, AppCompatEditText firstInput,
      AppCompatEditText secondInput, AppCompatImageView iconView, FontTextView titleText,
      FontTextView subtitleText, FontTextView hintText) {
    super(_bindingComponent, _root, 0);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  /** Inflates item_addcontacts_details through the app's data binding mapper. */
  @NonNull
  public static EditTextPairBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The generic result is cast to this type here, so a binding of another class for that layout
    // throws ClassCastException. attachToParent is passed straight through to data binding.
    return DataBindingUtil.inflate(inflater, R.layout.item_addcontacts_details, parent, attachToParent);
  }
}
