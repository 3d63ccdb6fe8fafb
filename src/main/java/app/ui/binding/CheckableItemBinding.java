package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holds a RelativeLayout root, a close button, an action label and three checkboxes; no check
 * state is read or written here, so the caller owns it.
 */
public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RoundTextView actionText;

  @NonNull
  public final AppCompatCheckBox optionOne;

  @NonNull
  public final AppCompatCheckBox optionTwo;

  @NonNull
  public final AppCompatCheckBox optionThree;

  /**
   * The three checkbox arguments share a type, so only their order ties each to optionOne,
   * optionTwo or optionThree.
   */
  public CheckableItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageButton closeButton, @NonNull RoundTextView actionText,
      @NonNull AppCompatCheckBox optionOne, @NonNull AppCompatCheckBox optionTwo,
      @NonNull AppCompatCheckBox optionThree) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.actionText = actionText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
