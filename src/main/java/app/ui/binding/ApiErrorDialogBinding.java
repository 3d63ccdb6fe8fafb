/*
 * Holds typed references to the views of one inflated layout: a FrameLayout root with a
 * FontTextView btnSure inside it. Both inflate overloads create the view tree and hand it to bind,
 * which finds btnSure and builds the holder. bind can also wrap a tree that was inflated
 * elsewhere.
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

public final class ApiErrorDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final FontTextView btnSure;

  public ApiErrorDialogBinding(@NonNull FrameLayout root, @NonNull FontTextView btnSure) {
    this.btnSure = btnSure;
    this.root = root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ApiErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApiErrorDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params from parent
    // but still returns the root itself rather than parent; any attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.frame_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ApiErrorDialogBinding bind(@NonNull View rootView) {
    FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
    }
    return new ApiErrorDialogBinding((FrameLayout) rootView, btnSure);
  }
}
