/*
 * Holds an input row's views under a LinearLayout root: an image button, a rounded text, a plain
 * text and an editable text field. The class stores them and gives back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class InputRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final RoundTextView roundText;

  @NonNull
  public final FontTextView textView;

  @NonNull
  public final AppCompatEditText editText;

  /**
   * Stores the given views exactly as passed and does no lookup, so the caller must make sure they
   * all come from the same layout.
   */
  public InputRowBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton back,
      @NonNull RoundTextView roundText, @NonNull FontTextView textView, @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.back = back;
    this.roundText = roundText;
    this.textView = textView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
