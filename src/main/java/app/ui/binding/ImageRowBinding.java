/*
 * View-binding holder for a relative-layout row with three icons and two side panels. Both inflate
 * methods end in bind, which finds each child by id, throws on the first one missing, and only
 * then builds the holder. The constructor stores the views without checking them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  public ImageRowBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull RelativeLayout leftPanel, @NonNull RelativeLayout rightPanel) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the row is inflated detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below. parent must
    // therefore be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new root goes through bind, so both paths get the same checks.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    // Lookups run in field order. If firstIcon is missing, the later ids are never checked, and
    // the message names only the first absent view.
    AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
    if (firstIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.firstIcon));
    }
    AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
    if (secondIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.secondIcon));
    }
    AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.thirdIcon);
    if (thirdIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.thirdIcon));
    }
    RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
    if (leftPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftPanel));
    }
    RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
    if (rightPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightPanel));
    }
    // The cast needs the layout's root to be a RelativeLayout; any other root type throws
    // ClassCastException here, even after all five children were found.
    return new ImageRowBinding((RelativeLayout) rootView, firstIcon, secondIcon, thirdIcon, leftPanel, rightPanel);
  }
}
