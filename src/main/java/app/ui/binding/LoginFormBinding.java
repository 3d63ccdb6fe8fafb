/*
 * Holds thirty-two views of a form, root included, under a RelativeLayout: key inputs with alert
 * texts, CodeEditText name inputs, netInput, cpuInput and ramInput with their price texts, a
 * SwitchButton, a loading view, icons, buttons and layouts. The constructor takes them already
 * found and stores them; there is no inflate or bind. Two more views are not held in fields at
 * all: getEtPrivateKey and getEtPrivateKeyConfirm search the hierarchy by id on every call.
 */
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

public final class LoginFormBinding implements ViewBinding {
  /**
   * The root given to the constructor; getRoot returns it and both private-key getters search from
   * it.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnAuction;

  @NonNull
  public final AppCompatImageButton imageButton;

  @NonNull
  public final RoundTextView roundButton;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  /**
   * loadingView is held like any other view here; nothing in this class starts, stops or shows it.
   */
  @NonNull
  public final ChrysanthemumView loadingView;

  @NonNull
  public final ClearEditTextView activeKeyInput;

  @NonNull
  public final FontEditText netInput;

  /**
   * The three name inputs are CodeEditText, unlike the FontEditText inputs below, so code reading
   * them goes through that widget's API.
   */
  @NonNull
  public final CodeEditText accountNameInput;

  @NonNull
  public final CodeEditText meetOneNameInput;

  @NonNull
  public final CodeEditText suffixInput;

  @NonNull
  public final FontEditText cpuInput;

  @NonNull
  public final ClearEditTextView keyInput;

  @NonNull
  public final ClearEditTextView ownerKeyInput;

  @NonNull
  public final FontEditText ramInput;

  /**
   * resourceSwitch is a SwitchButton, not a CheckBox, so checked-state code must use that widget's
   * API.
   */
  @NonNull
  public final SwitchButton resourceSwitch;

  @NonNull
  public final FontTextView activeKeyAlert;

  @NonNull
  public final FontTextView ownerKeyAlert;

  @NonNull
  public final FontTextView netPriceText;

  @NonNull
  public final FontTextView ramPriceText;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView publicKeyAlertText;

  @NonNull
  public final FontTextView keyAlert;

  @NonNull
  public final FontTextView cpuPriceText;

  @NonNull
  public final FontTextView createNameText;

  /**
   * nameAvailableLayout and nameUnavailableLayout are separate views, and this class sets no
   * visibility on either.
   */
  @NonNull
  public final LinearLayout meetOneNameLayout;

  @NonNull
  public final LinearLayout nameAvailableLayout;

  @NonNull
  public final LinearLayout nameUnavailableLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  /**
   * Parameters follow the field order exactly, so each argument lands in the field of the same
   * name; nothing is checked.
   */
  public LoginFormBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnAuction,
      @NonNull AppCompatImageButton imageButton, @NonNull RoundTextView roundButton,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatImageView thirdIcon, @NonNull ChrysanthemumView loadingView,
      @NonNull ClearEditTextView activeKeyInput, @NonNull FontEditText netInput,
      @NonNull CodeEditText accountNameInput, @NonNull CodeEditText meetOneNameInput,
      @NonNull CodeEditText suffixInput, @NonNull FontEditText cpuInput,
      @NonNull ClearEditTextView keyInput, @NonNull ClearEditTextView ownerKeyInput,
      @NonNull FontEditText ramInput, @NonNull SwitchButton resourceSwitch,
      @NonNull FontTextView activeKeyAlert, @NonNull FontTextView ownerKeyAlert,
      @NonNull FontTextView netPriceText, @NonNull FontTextView ramPriceText,
      @NonNull FontTextView titleText, @NonNull FontTextView publicKeyAlertText,
      @NonNull FontTextView keyAlert, @NonNull FontTextView cpuPriceText,
      @NonNull FontTextView createNameText, @NonNull LinearLayout meetOneNameLayout,
      @NonNull LinearLayout nameAvailableLayout, @NonNull LinearLayout nameUnavailableLayout,
      @NonNull LinearLayout fourthLayout, @NonNull LinearLayout fifthLayout) {
    this.rootView = rootView;
    this.btnAuction = btnAuction;
    this.imageButton = imageButton;
    this.roundButton = roundButton;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.loadingView = loadingView;
    this.activeKeyInput = activeKeyInput;
    this.netInput = netInput;
    this.accountNameInput = accountNameInput;
    this.meetOneNameInput = meetOneNameInput;
    this.suffixInput = suffixInput;
    this.cpuInput = cpuInput;
    this.keyInput = keyInput;
    this.ownerKeyInput = ownerKeyInput;
    this.ramInput = ramInput;
    this.resourceSwitch = resourceSwitch;
    this.activeKeyAlert = activeKeyAlert;
    this.ownerKeyAlert = ownerKeyAlert;
    this.netPriceText = netPriceText;
    this.ramPriceText = ramPriceText;
    this.titleText = titleText;
    this.publicKeyAlertText = publicKeyAlertText;
    this.keyAlert = keyAlert;
    this.cpuPriceText = cpuPriceText;
    this.createNameText = createNameText;
    this.meetOneNameLayout = meetOneNameLayout;
    this.nameAvailableLayout = nameAvailableLayout;
    this.nameUnavailableLayout = nameUnavailableLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** The private key of the new account's key pair and its confirmation (cleared when the public key is edited). */
  public FontEditText getEtPrivateKey() {
    // Searches the tree under rootView, root included, on each call instead of caching; it returns
    // null when no view has that id, and a view of another type there throws ClassCastException at
    // this return.
    return rootView.findViewById(com.soldedex.iso.dbcore.R.id.etPrivateKey);
  }

  public FontEditText getEtPrivateKeyConfirm() {
    // Same lookup for the confirmation field, so either getter can return null on its own if the
    // layout lacks that id.
    return rootView.findViewById(com.soldedex.iso.dbcore.R.id.etPrivateKeyConfirm);
  }
}
