/*
 * Inflates or binds a layout named single_frame. inflate builds the tree, attaches it to a parent
 * only when asked, and passes the root to bind, which finds btnSure and wraps it together with the
 * root.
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
 * Exposes the FrameLayout root returned by getRoot() and the confirm button.
 */
public final class SingleFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView btnSure;

  /**
   * Stores the two views. The order of the two assignments has no effect.
   */
  public SingleFrameBinding(@NonNull FrameLayout rootView, @NonNull FontTextView btnSure) {
    this.btnSure = btnSure;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root itself. When attaching is
    // wanted, the addView below does it.
    View root = inflater.inflate(R.layout.single_frame, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static SingleFrameBinding bind(@NonNull View rootView) {
    FontTextView btnSure = ViewBindings.findChildViewById(rootView, R.id.btnSure);
    if (btnSure == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btnSure));
    }
    // The cast requires the layout's top view to be a FrameLayout; otherwise it throws
    // ClassCastException.
    return new SingleFrameBinding((FrameLayout) rootView, btnSure);
  }
}
