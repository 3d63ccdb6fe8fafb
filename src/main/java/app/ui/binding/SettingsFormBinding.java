package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldedex.iso.uicore.widget.FontEditText;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

/**
 * The views of the RAM management page (app.listener.RamManageFragment for EOS, app.iost.cpunet.RamManageFragment
 * for IOST): the buy/sell form (inputs, receiver switch and rows, confirm text), the RAM usage bar and figures,
 * the resource tabs and the rent list on the right panel.
 */
public final class SettingsFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView hintText;

  @NonNull
  public final FontTextView summaryText;

  @NonNull
  public final FontTextView nameText;

  @NonNull
  public final FontTextView labelText;

  @NonNull
  public final FontTextView noteText;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontEditText inputField;

  @NonNull
  public final FontEditText secondInputField;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FontTextView optionTextB;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontTextView extraText;

  @NonNull
  public final FontTextView unitText;

  @NonNull
  public final FontTextView statusText;

  @NonNull
  public final FontTextView valueText;

  @NonNull
  public final TabLayout tabBar;

  @NonNull
  public final SwitchButton toggleSwitch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FontTextView balanceText;

  @NonNull
  public final FontTextView ramAvailableText;

  @NonNull
  public final FontTextView ramTotalText;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final FontTextView ramPriceText;

  public SettingsFormBinding(@NonNull LinearLayout rootView, @NonNull FontTextView hintText, @NonNull FontTextView summaryText, @NonNull FontTextView nameText, @NonNull FontTextView labelText, @NonNull FontTextView noteText, @NonNull FontTextView titleText, @NonNull FontEditText inputField, @NonNull FontEditText secondInputField, @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout, @NonNull FontTextView optionTextB, @NonNull AppCompatImageView iconView, @NonNull FontTextView extraText, @NonNull FontTextView unitText, @NonNull FontTextView statusText, @NonNull FontTextView valueText, @NonNull TabLayout tabBar, @NonNull SwitchButton toggleSwitch, @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel, @NonNull RecyclerView listView, @NonNull FontTextView balanceText, @NonNull FontTextView ramAvailableText, @NonNull FontTextView ramTotalText, @NonNull NumberProgressBar progressBar, @NonNull FontTextView ramPriceText) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.summaryText = summaryText;
    this.nameText = nameText;
    this.labelText = labelText;
    this.noteText = noteText;
    this.titleText = titleText;
    this.inputField = inputField;
    this.secondInputField = secondInputField;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.optionTextB = optionTextB;
    this.iconView = iconView;
    this.extraText = extraText;
    this.unitText = unitText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.tabBar = tabBar;
    this.toggleSwitch = toggleSwitch;
    this.refreshLayout = refreshLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.listView = listView;
    this.balanceText = balanceText;
    this.ramAvailableText = ramAvailableText;
    this.ramTotalText = ramTotalText;
    this.progressBar = progressBar;
    this.ramPriceText = ramPriceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SettingsFormBinding bind(@NonNull View rootView) {
    FontTextView hintText = ViewBindings.findChildViewById(rootView, R.id.hintText);
    if (hintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hintText));
    }
    FontTextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summaryText);
    if (summaryText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.summaryText));
    }
    FontTextView nameText = ViewBindings.findChildViewById(rootView, R.id.nameText);
    if (nameText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.nameText));
    }
    FontTextView labelText = ViewBindings.findChildViewById(rootView, R.id.labelText);
    if (labelText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.labelText));
    }
    FontTextView noteText = ViewBindings.findChildViewById(rootView, R.id.noteText);
    if (noteText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.noteText));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    FontEditText inputField = ViewBindings.findChildViewById(rootView, R.id.inputField);
    if (inputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inputField));
    }
    FontEditText secondInputField = ViewBindings.findChildViewById(rootView, R.id.secondInputField);
    if (secondInputField == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondInputField));
    }
    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
    if (contentLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentLayout));
    }
    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
    }
    FontTextView optionTextB = ViewBindings.findChildViewById(rootView, R.id.optionTextB);
    if (optionTextB == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.optionTextB));
    }
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
    }
    FontTextView extraText = ViewBindings.findChildViewById(rootView, R.id.extraText);
    if (extraText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.extraText));
    }
    FontTextView unitText = ViewBindings.findChildViewById(rootView, R.id.unitText);
    if (unitText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.unitText));
    }
    FontTextView statusText = ViewBindings.findChildViewById(rootView, R.id.statusText);
    if (statusText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.statusText));
    }
    FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
    }
    TabLayout tabBar = ViewBindings.findChildViewById(rootView, R.id.tabBar);
    if (tabBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabBar));
    }
    SwitchButton toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggleSwitch);
    if (toggleSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggleSwitch));
    }
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
    }
    LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
    if (leftPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftPanel));
    }
    LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
    if (rightPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightPanel));
    }
    RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listView));
    }
    FontTextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balanceText);
    if (balanceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.balanceText));
    }
    FontTextView ramAvailableText = ViewBindings.findChildViewById(rootView, R.id.ramAvailableText);
    if (ramAvailableText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ramAvailableText));
    }
    FontTextView ramTotalText = ViewBindings.findChildViewById(rootView, R.id.ramTotalText);
    if (ramTotalText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ramTotalText));
    }
    NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    FontTextView ramPriceText = ViewBindings.findChildViewById(rootView, R.id.ramPriceText);
    if (ramPriceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ramPriceText));
    }
    return new SettingsFormBinding((LinearLayout) rootView, hintText, summaryText, nameText, labelText, noteText, titleText, inputField, secondInputField, contentLayout, footerLayout, optionTextB, iconView, extraText, unitText, statusText, valueText, tabBar, toggleSwitch, refreshLayout, leftPanel, rightPanel, listView, balanceText, ramAvailableText, ramTotalText, progressBar, ramPriceText);
  }
}
