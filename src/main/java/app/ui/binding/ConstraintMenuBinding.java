/*
 * View-binding holder for a layout rooted in a ConstraintLayout: the constructor receives thirteen
 * views and stores each in a final field of the same name, and getRoot hands back the root so
 * callers can place it in a window or container. No lookup happens here, so whoever builds the
 * binding must already have found every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ConstraintMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final LinearLayout skip;

  @NonNull
  public final FontTextView skipLabel;

  @NonNull
  public final LinearLayout optionLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final FontTextView titleText;

  public ConstraintMenuBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageButton back, @NonNull FontTextView labelText,
      @NonNull AppCompatImageView iconImage, @NonNull AppCompatImageView badgeImage,
      @NonNull LinearLayout skip, @NonNull FontTextView skipLabel,
      @NonNull LinearLayout optionLayout, @NonNull LinearLayout extraLayout,
      @NonNull FontTextView hintText, @NonNull FontTextView noteText,
      @NonNull FontTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.back = back;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.skip = skip;
    this.skipLabel = skipLabel;
    this.optionLayout = optionLayout;
    this.extraLayout = extraLayout;
    this.hintText = hintText;
    this.noteText = noteText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always the ConstraintLayout given to the constructor, since the field is final.
    return rootView;
  }
}
