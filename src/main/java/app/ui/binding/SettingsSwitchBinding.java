/*
 * Inflates or binds a layout named settings_switch that has a LinearLayout root holding a back
 * image button, a RelativeLayout named menuTitle and two SwitchButton toggles. inflate builds the
 * view tree, attaches it to the parent only when asked, and then calls bind. bind finds each child
 * by id and builds the holder. The one-argument inflate uses no parent and does not attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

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

  /**
   * Stores the views as given. Use bind to get them looked up and checked first.
   */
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

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. With no parent, the inflated root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params here.
    // The explicit addView below does the attaching, so bind receives the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Lookups run in field order, so if several views are missing the message names the first one.
    // For example, menuTitle is reported before switchTwo.
    AppCompatImageButton back = ViewBindings.findChildViewById(rootView, R.id.back);
    if (back == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.back));
    }
    RelativeLayout menuTitle = ViewBindings.findChildViewById(rootView, R.id.menuTitle);
    if (menuTitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menuTitle));
    }
    SwitchButton switchOne = ViewBindings.findChildViewById(rootView, R.id.switchOne);
    if (switchOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switchOne));
    }
    SwitchButton switchTwo = ViewBindings.findChildViewById(rootView, R.id.switchTwo);
    if (switchTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switchTwo));
    }
    // The cast requires the layout's top view to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new SettingsSwitchBinding((LinearLayout) rootView, back, menuTitle, switchOne, switchTwo);
  }
}
