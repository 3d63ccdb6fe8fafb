/*
 * Holds a LinearLayout root, two AppCompatImageButtons and the FontEditText between them, built
 * only through the constructor. The edit field is stored under two names, input and etPassword,
 * which point to the same widget.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;

public final class ImageEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton leftButton;

  @NonNull
  public final FontEditText input;

  /** The password field (input) under the name the password dialog's OK action reads. */
  public final FontEditText etPassword;

  @NonNull
  public final AppCompatImageButton rightButton;

  public ImageEditBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton buttonLeft, @NonNull FontEditText input,
      @NonNull AppCompatImageButton buttonRight) {
    this.rootView = rootView;
    // Renames the layout arguments: buttonLeft is stored as leftButton and buttonRight as
    // rightButton.
    this.leftButton = buttonLeft;
    this.input = input;
    // Same object as input, so text read or set through etPassword is the text of input.
    this.etPassword = input;
    this.rightButton = buttonRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
