package app.binding;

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

/**
 * getRoot always returns rootView, never topLayout, though both are RelativeLayout
 */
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
   * five FontTextView and two RelativeLayout parameters share types, so a swapped argument
   * compiles silently; this order differs from field order and must match every caller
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
