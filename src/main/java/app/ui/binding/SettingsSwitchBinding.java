package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds a back button and two SwitchButton toggles. No listeners are attached here, so callers
 * must set them after construction.
 */
public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton back;

  @NonNull
  public final RelativeLayout menuTitle;

  @NonNull
  public final SwitchButton switchOne;

  @NonNull
  public final SwitchButton switchTwo;

  public SettingsSwitchBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton back,
      @NonNull RelativeLayout menuTitle, @NonNull SwitchButton switchOne,
      @NonNull SwitchButton switchTwo) {
    this.rootView = rootView;
    this.back = back;
    this.menuTitle = menuTitle;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
