/*
 * Plain view-binding holder for a layout whose root is a linear layout holding a checkbox, an
 * editable text field and a caption. It only stores the views it is given and returns the root,
 * with no lookup or inflate logic of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontCheckBox;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckboxEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontCheckBox checkBox;

  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final FontTextView captionText;

  public CheckboxEditBinding(@NonNull LinearLayout rootView, @NonNull FontCheckBox checkBox,
      @NonNull AppCompatEditText inputField, @NonNull FontTextView captionText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.inputField = inputField;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
