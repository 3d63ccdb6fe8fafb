/*
 * View-binding holder for a form rooted in a RelativeLayout: the constructor keeps seven views in
 * final fields, including an edit field, a button and two icons, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontButton confirmButton;

  @NonNull
  public final FontEditText inputField;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final RelativeLayout innerRow;

  @NonNull
  public final RelativeLayout formRow;

  public EditFormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull FontButton confirmButton, @NonNull FontEditText inputField,
      @NonNull AppCompatImageView clearIcon, @NonNull RelativeLayout innerRow,
      @NonNull RelativeLayout formRow) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.inputField = inputField;
    this.clearIcon = clearIcon;
    this.innerRow = innerRow;
    this.formRow = formRow;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Same object for the binding's life, since rootView is final.
    return rootView;
  }
}
