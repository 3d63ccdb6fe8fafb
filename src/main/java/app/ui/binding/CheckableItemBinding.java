/*
 * Binds the checkable_item layout with view binding. inflate creates the views, and bind finds the
 * close button, the action text and three check boxes under the root, failing fast if any is
 * absent. The constructor stores them, and getRoot returns the root. Nothing updates the views
 * after binding; callers set them through the fields.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RoundTextView actionText;

  @NonNull
  public final AppCompatCheckBox optionOne;

  @NonNull
  public final AppCompatCheckBox optionTwo;

  @NonNull
  public final AppCompatCheckBox optionThree;

  /**
   * Three parameters share the AppCompatCheckBox type, so swapping their order in bind still
   * compiles but mixes up optionOne, optionTwo and optionThree.
   */
  public CheckableItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageButton closeButton, @NonNull RoundTextView actionText,
      @NonNull AppCompatCheckBox optionOne, @NonNull AppCompatCheckBox optionTwo,
      @NonNull AppCompatCheckBox optionThree) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.actionText = actionText;
    this.optionOne = optionOne;
    this.optionTwo = optionTwo;
    this.optionThree = optionThree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards, so parent still supplies
    // layout params; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.checkable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // findChildViewById searches the views under rootView, not rootView itself; the first absent
    // id, in this order, is the one reported.
    AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.closeButton);
    if (closeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.closeButton));
    }
    RoundTextView actionText = ViewBindings.findChildViewById(rootView, R.id.actionText);
    if (actionText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionText));
    }
    AppCompatCheckBox optionOne = ViewBindings.findChildViewById(rootView, R.id.optionOne);
    if (optionOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.optionOne));
    }
    AppCompatCheckBox optionTwo = ViewBindings.findChildViewById(rootView, R.id.optionTwo);
    if (optionTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.optionTwo));
    }
    AppCompatCheckBox optionThree = ViewBindings.findChildViewById(rootView, R.id.optionThree);
    if (optionThree == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.optionThree));
    }
    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    return new CheckableItemBinding((RelativeLayout) rootView, closeButton, actionText, optionOne, optionTwo, optionThree);
  }
}
