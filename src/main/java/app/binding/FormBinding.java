package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;
import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * getRoot always returns rootView; every field is set once in the constructor and never replaced
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText nameEdit;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final RoundLinearLayout roundLayout;

  @NonNull
  public final RoundTextView roundText;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final FontEditText phoneEdit;

  @NonNull
  public final FontEditText codeEdit;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final FontEditText emailEdit;

  @NonNull
  public final FontButton submitButton;

  @NonNull
  public final LinearLayout rowThree;

  /**
   * four FontEditText, three LinearLayout and three FontTextView parameters share types, so a
   * swapped argument compiles silently; this order differs from field order
   */
  public FormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull FontButton submitButton, @NonNull FontEditText nameEdit,
      @NonNull FontEditText phoneEdit, @NonNull FontEditText emailEdit,
      @NonNull FontEditText codeEdit, @NonNull RoundLinearLayout roundLayout,
      @NonNull LinearLayout rowOne, @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree, @NonNull TabLayout tabs,
      @NonNull FontTextView titleText, @NonNull FontTextView hintText,
      @NonNull FontTextView noteText, @NonNull RoundTextView roundText) {
    this.rootView = rootView;
    this.icon = icon;
    this.submitButton = submitButton;
    this.nameEdit = nameEdit;
    this.phoneEdit = phoneEdit;
    this.emailEdit = emailEdit;
    this.codeEdit = codeEdit;
    this.roundLayout = roundLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.tabs = tabs;
    this.titleText = titleText;
    this.hintText = hintText;
    this.noteText = noteText;
    this.roundText = roundText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
