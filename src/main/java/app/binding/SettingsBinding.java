/*
 * View binding for a settings screen under a RelativeLayout root: a header with back button and
 * title, a scroll view, a recycler, a check box, a SwitchButton, a bottom button, a top layout
 * with three texts, and a footer text. Both inflate overloads end in bind, which finds the twelve
 * children by id in a fixed order, throws on the first one missing and passes them to the
 * constructor. The constructor stores each view under its id-based name and copies ten of them
 * into alias fields, so those widgets answer to two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontButton;
import com.soldedex.iso.uicore.widget.FontCheckBox;
import com.soldedex.iso.uicore.widget.FontTextView;
import com.kyleduo.switchbutton.SwitchButton;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FontButton bottomContentView;

  @NonNull
  public final AppCompatImageButton headerBack;

  @NonNull
  public final FontTextView headerTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FontCheckBox settingsCheck;

  @NonNull
  public final SwitchButton settingsSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final FontTextView topLayoutHintText;

  @NonNull
  public final FontTextView topLayoutSubtitleText;

  @NonNull
  public final FontTextView topLayoutTitleText;

  @NonNull
  public final FontTextView footerText;

  /**
   * Argument order differs from field order; bind passes the views in exactly this parameter
   * order, so changing one means changing the other.
   */
  public SettingsBinding(@NonNull RelativeLayout rootView, @NonNull FontTextView headerTitle,
      @NonNull FontButton bottomContentView, @NonNull AppCompatImageButton headerBack,
      @NonNull FontCheckBox settingsCheck, @NonNull RecyclerView recycler,
      @NonNull SwitchButton settingsSwitch, @NonNull ScrollView scrollView,
      @NonNull FontTextView topLayoutHintText, @NonNull FontTextView topLayoutSubtitleText,
      @NonNull FontTextView topLayoutTitleText, @NonNull FontTextView footerText,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.bottomContentView = bottomContentView;
    this.headerBack = headerBack;
    this.settingsCheck = settingsCheck;
    this.recycler = recycler;
    this.settingsSwitch = settingsSwitch;
    this.scrollView = scrollView;
    this.topLayoutHintText = topLayoutHintText;
    this.topLayoutSubtitleText = topLayoutSubtitleText;
    this.topLayoutTitleText = topLayoutTitleText;
    this.footerText = footerText;
    this.topLayout = topLayout;
    // Alias fields are final and each is set once from a constructor argument: list from recycler,
    // checkBox from settingsCheck, backButton from headerBack and actionButton from
    // bottomContentView.
    this.list = recycler;
    this.checkBox = settingsCheck;
    this.backButton = headerBack;
    this.actionButton = bottomContentView;
    // titleText is headerTitle, while hintText, labelText and valueText are the top layout's hint,
    // subtitle and title texts, in that order.
    this.titleText = headerTitle;
    this.hintText = topLayoutHintText;
    this.labelText = topLayoutSubtitleText;
    this.valueText = topLayoutTitleText;
    // footer holds topLayout and sbProxy holds settingsSwitch; scrollView and footerText get no
    // alias.
    this.footer = topLayout;
    this.sbProxy = settingsSwitch;
  }

  /** The same views under ProxySettingsActivity's names (label, value and footer row: doubtful). */
  public final RecyclerView list;
  public final FontCheckBox checkBox;
  public final AppCompatImageButton backButton;
  public final FontButton actionButton;
  public final FontTextView titleText, hintText, labelText, valueText;
  public final RelativeLayout footer;
  public final SwitchButton sbProxy;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The screen is inflated unattached and, if asked, added afterwards, so bind receives the
    // screen's own root.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // findChildViewById returns a generic type, so a view of the wrong class under a matching id
    // throws ClassCastException at the assignment, not at the null check.
    FontTextView headerTitle = ViewBindings.findChildViewById(rootView, R.id.headerTitle);
    if (headerTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerTitle));
    }
    FontButton bottomContentView = ViewBindings.findChildViewById(rootView, R.id.bottomContentView);
    if (bottomContentView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomContentView));
    }
    AppCompatImageButton headerBack = ViewBindings.findChildViewById(rootView, R.id.headerBack);
    if (headerBack == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerBack));
    }
    FontCheckBox settingsCheck = ViewBindings.findChildViewById(rootView, R.id.settingsCheck);
    if (settingsCheck == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settingsCheck));
    }
    RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
    if (recycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler));
    }
    SwitchButton settingsSwitch = ViewBindings.findChildViewById(rootView, R.id.settingsSwitch);
    if (settingsSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settingsSwitch));
    }
    ScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scrollView));
    }
    FontTextView topLayoutHintText = ViewBindings.findChildViewById(rootView, R.id.topLayoutHintText);
    if (topLayoutHintText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topLayoutHintText));
    }
    FontTextView topLayoutSubtitleText = ViewBindings.findChildViewById(rootView, R.id.topLayoutSubtitleText);
    if (topLayoutSubtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topLayoutSubtitleText));
    }
    FontTextView topLayoutTitleText = ViewBindings.findChildViewById(rootView, R.id.topLayoutTitleText);
    if (topLayoutTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topLayoutTitleText));
    }
    FontTextView footerText = ViewBindings.findChildViewById(rootView, R.id.footerText);
    if (footerText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerText));
    }
    RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, R.id.topLayout);
    if (topLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.topLayout));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException; the views are
    // passed in the constructor's parameter order.
    return new SettingsBinding((RelativeLayout) rootView, headerTitle, bottomContentView, headerBack, settingsCheck, recycler, settingsSwitch, scrollView, topLayoutHintText, topLayoutSubtitleText, topLayoutTitleText, footerText, topLayout);
  }
}
