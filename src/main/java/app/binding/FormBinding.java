/*
 * View binding for a form screen: fifteen child views and a RelativeLayout root, all passed in
 * through one constructor, with no inflate or bind of its own. The constructor also copies those
 * views into a second set of final fields, so several widgets are reachable under two or three
 * names, and a change made through one name shows through every other.
 */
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

public final class FormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontEditText codeEdit;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final FontTextView headerInputDescText;

  @NonNull
  public final FontTextView headerInputDownloadText;

  @NonNull
  public final RoundLinearLayout headerInputPayLayout;

  @NonNull
  public final RoundTextView headerInputText;

  @NonNull
  public final FontTextView headerPageTitle;

  @NonNull
  public final LinearLayout montLayout;

  @NonNull
  public final FontEditText nameEdit;

  @NonNull
  public final FontEditText noteEdit;

  @NonNull
  public final TabLayout schedulingMonTab;

  @NonNull
  public final FontEditText subEdit;

  @NonNull
  public final FontButton submitButton;

  @NonNull
  public final LinearLayout weekLayout;

  public FormBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView headerImage,
      @NonNull FontButton submitButton, @NonNull FontEditText codeEdit,
      @NonNull FontEditText nameEdit, @NonNull FontEditText subEdit,
      @NonNull FontEditText noteEdit, @NonNull RoundLinearLayout headerInputPayLayout,
      @NonNull LinearLayout containerLayout, @NonNull LinearLayout montLayout,
      @NonNull LinearLayout weekLayout, @NonNull TabLayout schedulingMonTab,
      @NonNull FontTextView headerInputDescText, @NonNull FontTextView headerInputDownloadText,
      @NonNull FontTextView headerPageTitle, @NonNull RoundTextView headerInputText) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.submitButton = submitButton;
    this.codeEdit = codeEdit;
    this.nameEdit = nameEdit;
    this.subEdit = subEdit;
    this.noteEdit = noteEdit;
    this.headerInputPayLayout = headerInputPayLayout;
    this.containerLayout = containerLayout;
    this.montLayout = montLayout;
    this.weekLayout = weekLayout;
    this.schedulingMonTab = schedulingMonTab;
    this.headerInputDescText = headerInputDescText;
    this.headerInputDownloadText = headerInputDownloadText;
    this.headerPageTitle = headerPageTitle;
    this.headerInputText = headerInputText;
    // From here on the constructor fills the alias fields; being final, each must be assigned
    // exactly once in the constructor or the class does not compile.
    this.icon = headerImage;
    this.phoneEdit = subEdit;
    this.emailEdit = noteEdit;
    this.rowOne = containerLayout;
    this.rowTwo = montLayout;
    this.rowThree = weekLayout;
    this.tabs = schedulingMonTab;
    this.titleText = headerInputDescText;
    this.hintText = headerInputDownloadText;
    this.noteText = headerPageTitle;
    this.gasPriceInput = subEdit;
    this.maxFeeInput = noteEdit;
    // maxFeeInput and feeInput both take noteEdit, as does emailEdit, so these three names always
    // show the same text.
    this.feeInput = noteEdit;
    this.priorityFeeInput = codeEdit;
    this.gasLimitInput = nameEdit;
    // customGasLayout is the same RoundLinearLayout as headerInputPayLayout.
    this.customGasLayout = headerInputPayLayout;
  }

  /** The same views under the names GasSettingDialog (the one reader) uses. */
  @NonNull public final AppCompatImageView icon;
  /**
   * phoneEdit is subEdit, which is also gasPriceInput, and emailEdit is noteEdit.
   */
  @NonNull public final FontEditText phoneEdit, emailEdit;
  /**
   * rowOne, rowTwo and rowThree are containerLayout, montLayout and weekLayout, in that order.
   */
  @NonNull public final LinearLayout rowOne, rowTwo, rowThree;
  @NonNull public final TabLayout tabs;
  /**
   * titleText, hintText and noteText are headerInputDescText, headerInputDownloadText and
   * headerPageTitle; headerInputText and submitButton have no alias.
   */
  @NonNull public final FontTextView titleText, hintText, noteText;
  /** The fee inputs by role: gas price (legacy), max fee and priority fee (EIP-1559), gas limit. */
  /** The custom-fee inputs' panel, shown while the custom tab is selected. */
  @NonNull public final RoundLinearLayout customGasLayout;
  @NonNull public final FontEditText gasPriceInput, maxFeeInput, feeInput, priorityFeeInput, gasLimitInput;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
