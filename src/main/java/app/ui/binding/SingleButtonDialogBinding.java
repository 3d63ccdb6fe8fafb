/*
 * View-binding holder for the frame_container2 layout: inflate creates the tree, bind finds the
 * two text views beneath the root, and the constructor keeps them with the root in final fields.
 * Either both views are found or bind throws, so a returned binding always holds all three.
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

/**
 * Exposes the FrameLayout root, the title and the confirm button.
 */
public final class SingleButtonDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView btnSure;

  public SingleButtonDialogBinding(@NonNull FrameLayout rootView, @NonNull FontTextView title,
      @NonNull FontTextView btnSure) {
    this.title = title;
    this.btnSure = btnSure;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: null parent and no attach, so the caller adds getRoot() to a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleButtonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's root rather than the
    // parent and bind searches the right tree; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.frame_container2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SingleButtonDialogBinding bind(@NonNull View rootView) {
    FontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
    }
    // The root must be a FrameLayout, or the cast throws a ClassCastException.
    return new SingleButtonDialogBinding((FrameLayout) rootView, title, btnSure);
  }
}
