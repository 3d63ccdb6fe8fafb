package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.ChrysanthemumView;
import com.soldedex.iso.uicore.widget.ClearEditTextView;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.code.CodeEditText;
import com.soldedex.iso.uicore.widget.round.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds final references to the login form's views; getRoot returns the outer RelativeLayout.
 */
public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout loginRow;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final RoundTextView actionButton;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final ChrysanthemumView progressView;

  @NonNull
  public final ClearEditTextView accountInput;

  @NonNull
  public final FontEditText phoneInput;

  @NonNull
  public final CodeEditText codeInput1;

  @NonNull
  public final CodeEditText codeInput2;

  @NonNull
  public final CodeEditText codeInput3;

  @NonNull
  public final FontEditText passwordInput;

  @NonNull
  public final ClearEditTextView newPasswordInput;

  @NonNull
  public final ClearEditTextView confirmPasswordInput;

  @NonNull
  public final FontEditText inviteCodeInput;

  /**
   * checkboxAgree is a SwitchButton, not a CheckBox, so checked-state code must use that widget's
   * API.
   */
  @NonNull
  public final SwitchButton checkboxAgree;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView agreeText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView tipText;

  @NonNull
  public final FontTextView errorText;

  @NonNull
  public final FontTextView countdownText;

  @NonNull
  public final FontTextView forgetText;

  @NonNull
  public final FontTextView registerText;

  @NonNull
  public final FontTextView switchModeText;

  @NonNull
  public final LinearLayout loginPassword;

  @NonNull
  public final LinearLayout loginVerification;

  @NonNull
  public final LinearLayout passwordRow;

  @NonNull
  public final LinearLayout codeRow;

  @NonNull
  public final LinearLayout agreeRow;

  /**
   * Arguments are assigned strictly by position. Several types repeat: three CodeEditText, three
   * FontEditText, three ClearEditTextView, three AppCompatImageView, nine FontTextView and six
   * LinearLayout parameters. A swapped pair therefore compiles and silently binds the wrong view.
   */
  public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout loginRow,
      @NonNull AppCompatImageButton backButton, @NonNull RoundTextView actionButton,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull ChrysanthemumView progressView,
      @NonNull ClearEditTextView accountInput, @NonNull FontEditText phoneInput,
      @NonNull CodeEditText codeInput1, @NonNull CodeEditText codeInput2,
      @NonNull CodeEditText codeInput3, @NonNull FontEditText passwordInput,
      @NonNull ClearEditTextView newPasswordInput, @NonNull ClearEditTextView confirmPasswordInput,
      @NonNull FontEditText inviteCodeInput, @NonNull SwitchButton checkboxAgree,
      @NonNull FontTextView titleText, @NonNull FontTextView agreeText,
      @NonNull FontTextView subtitleText, @NonNull FontTextView tipText,
      @NonNull FontTextView errorText, @NonNull FontTextView countdownText,
      @NonNull FontTextView forgetText, @NonNull FontTextView registerText,
      @NonNull FontTextView switchModeText, @NonNull LinearLayout loginPassword,
      @NonNull LinearLayout loginVerification, @NonNull LinearLayout passwordRow,
      @NonNull LinearLayout codeRow, @NonNull LinearLayout agreeRow) {
    // Each parameter maps one to one onto its field here; adding a view means updating the field,
    // the parameter and the assignment together.
    this.rootView = rootView;
    this.loginRow = loginRow;
    this.backButton = backButton;
    this.actionButton = actionButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.progressView = progressView;
    this.accountInput = accountInput;
    this.phoneInput = phoneInput;
    this.codeInput1 = codeInput1;
    this.codeInput2 = codeInput2;
    this.codeInput3 = codeInput3;
    this.passwordInput = passwordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.inviteCodeInput = inviteCodeInput;
    this.checkboxAgree = checkboxAgree;
    this.titleText = titleText;
    this.agreeText = agreeText;
    this.subtitleText = subtitleText;
    this.tipText = tipText;
    this.errorText = errorText;
    this.countdownText = countdownText;
    this.forgetText = forgetText;
    this.registerText = registerText;
    this.switchModeText = switchModeText;
    this.loginPassword = loginPassword;
    this.loginVerification = loginVerification;
    this.passwordRow = passwordRow;
    this.codeRow = codeRow;
    this.agreeRow = agreeRow;
  }

  /**
   * Returns the RelativeLayout given to the constructor; no view is created here.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
