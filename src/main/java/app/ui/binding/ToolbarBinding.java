/*
 * View-binding holder for a toolbar rooted in a RelativeLayout: the constructor keeps two image
 * buttons, a RoundTextView and a label in final fields, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton leftButton;

  @NonNull
  public final AppCompatImageButton rightButton;

  @NonNull
  public final RoundTextView ivImportClick;

  @NonNull
  public final FontTextView labelText;

  public ToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton leftButton, @NonNull AppCompatImageButton rightButton,
      @NonNull RoundTextView ivImportClick, @NonNull FontTextView labelText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.ivImportClick = ivImportClick;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
