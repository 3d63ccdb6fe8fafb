/*
 * Binds a dialog layout that holds a tip text and two text views used as cancel and confirm
 * buttons under a root FrameLayout. inflate builds the layout and passes its root to bind, which
 * finds the three text views by id and fails on the first missing one before constructing the
 * binding. getRoot returns the frame for the dialog to show.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class ChainMismatchDialogBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final FontTextView tipsText;

  @NonNull
  public final FontTextView btnCancel;

  @NonNull
  public final FontTextView btnSure;

  /**
   * Keeps the root frame, the tip text and the two buttons.
   */
  public ChainMismatchDialogBinding(
      @NonNull FrameLayout rootFrame,
      @NonNull FontTextView tipsText,
      @NonNull FontTextView btnCancel,
      @NonNull FontTextView btnSure
  ) {
    // The fields are assigned in a different order from the parameters, which has no effect
    // because each final field is set exactly once.
    this.tipsText = tipsText;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootFrame;
  }

  @NonNull
  public static ChainMismatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChainMismatchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource is frame_only2; its root must be a FrameLayout, because bind casts it without a
    // check.
    View root = inflater.inflate(R.layout.frame_only2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ChainMismatchDialogBinding bind(@NonNull View rootView) {
    // Lookups search only below rootView, so tipsText is checked first and a missing tip is
    // reported before either button.
    FontTextView tipsText = ViewBindings.findChildViewById(rootView, R.id.tipsText);
    if (tipsText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tipsText));
    }
    FontTextView btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
    if (btnCancel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnCancel));
    }
    FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
    }
    // Reached only when all three views were found; a root that is not a FrameLayout throws
    // ClassCastException here.
    return new ChainMismatchDialogBinding((FrameLayout) rootView, tipsText, btnCancel, btnSure);
  }
}
