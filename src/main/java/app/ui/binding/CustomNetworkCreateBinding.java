/*
 * View-binding holder for a form rooted in a LinearLayout: the constructor takes twelve views,
 * among them five FontEditText inputs and a checkbox, and keeps each in a final field; getRoot
 * returns the root. Reading or writing input values is left to the code that holds the binding,
 * through these fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;

public final class CustomNetworkCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final AppCompatCheckBox rememberCheckBox;

  @NonNull
  public final FontEditText accountInput;

  @NonNull
  public final FontEditText passwordInput;

  @NonNull
  public final FontEditText codeInput;

  @NonNull
  public final FontEditText phoneInput;

  @NonNull
  public final FontEditText emailInput;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final FontTextView actionText;

  public CustomNetworkCreateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton, @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText, @NonNull AppCompatCheckBox rememberCheckBox,
      @NonNull FontEditText accountInput, @NonNull FontEditText passwordInput,
      @NonNull FontEditText codeInput, @NonNull FontEditText phoneInput,
      @NonNull FontEditText emailInput, @NonNull FontTextView hintText,
      @NonNull FontTextView actionText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rememberCheckBox = rememberCheckBox;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Fixed for the binding's life, because rootView is final.
    return rootView;
  }
}
