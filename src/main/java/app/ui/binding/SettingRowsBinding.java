/*
 * Binds the setting_rows layout to an avatar image, three row layouts, a switch and three text
 * views under a root LinearLayout. inflate builds the view tree, optionally adds it to a parent,
 * and passes the root to bind. bind finds the eight children by id in constructor order, throws on
 * the first one missing, and builds the binding with the root cast to LinearLayout.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.kyleduo.switchbutton.SwitchButton;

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

  @NonNull
  public static SettingRowsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRowsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false, so the returned view is
    // always the layout root, never the parent.
    View root = inflater.inflate(R.layout.setting_rows, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException, and bind is
    // never reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SettingRowsBinding bind(@NonNull View rootView) {
    // Lookups search the root's descendants only, so the avatar id must not be on the root itself;
    // a missing avatar is reported before any row.
    AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
    if (avatarImage == null) {
      // getResourceName turns the id into its package:type/entry name, so the message shows which
      // view is missing.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.avatarImage));
    }
    RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, R.id.rowOne);
    if (rowOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowOne));
    }
    RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, R.id.rowTwo);
    if (rowTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowTwo));
    }
    RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, R.id.rowThree);
    if (rowThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowThree));
    }
    // The switch is found by id like the other views; its checked state is not read or set here.
    SwitchButton toggleSwitch = ViewBindings.findChildViewById(rootView, R.id.toggleSwitch);
    if (toggleSwitch == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toggleSwitch));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
    }
    FontTextView valueText = ViewBindings.findChildViewById(rootView, R.id.valueText);
    if (valueText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.valueText));
    }
    // Reached only when all eight views were found; a root that is not a LinearLayout throws
    // ClassCastException here.
    return new SettingRowsBinding((LinearLayout) rootView, avatarImage, rowOne, rowTwo, rowThree, toggleSwitch, titleText, subtitleText, valueText);
  }
}
