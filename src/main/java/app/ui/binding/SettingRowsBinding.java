package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for a settings block with an avatar, three rows, a switch and three texts. The rows are
 * RelativeLayout while the root is LinearLayout.
 */
public final class SettingRowsBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final SwitchButton toggleSwitch;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final FontTextView valueText;

  /**
   * The three RelativeLayout and three FontTextView parameters sit side by side. Order alone
   * decides which view lands in which field, and a swap still compiles.
   */
  public SettingRowsBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull AppCompatImageView avatarImage,
      @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo,
      @NonNull RelativeLayout rowThree,
      @NonNull SwitchButton toggleSwitch,
      @NonNull FontTextView titleText,
      @NonNull FontTextView subtitleText,
      @NonNull FontTextView valueText
  ) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.toggleSwitch = toggleSwitch;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
