/*
 * Binds the frame_single layout, a FrameLayout with one FontTextView. inflate inflates without
 * attaching, attaches by hand if asked, and passes the root to bind, which looks up btnSure by id
 * and builds the binding.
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
 * Exposes its root FrameLayout, which getRoot returns, and the confirm button.
 */
public final class FrameSingleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView btnSure;

  public FrameSingleBinding(@NonNull FrameLayout rootView, @NonNull FontTextView btnSure) {
    this.btnSure = btnSure;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root while still letting parent shape its
    // layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frame_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static FrameSingleBinding bind(@NonNull View rootView) {
    FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
    }
    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new FrameSingleBinding((FrameLayout) rootView, btnSure);
  }
}
