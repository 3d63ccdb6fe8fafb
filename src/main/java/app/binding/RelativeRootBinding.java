/*
 * View binding that exposes a RelativeLayout root through rootView and getRoot. bind requires a
 * child with id titleLayoutTitleText and throws if it is absent, then builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RelativeRootBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public RelativeRootBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView titleLayoutTitleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeRootBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the binding rooted at the layout rather than
    // at parent.
    View root = inflater.inflate(R.layout.relative_root, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RelativeRootBinding bind(@NonNull View rootView) {
    FontTextView titleLayoutTitleText = ViewBindings.findChildViewById(rootView, R.id.titleLayoutTitleText);
    if (titleLayoutTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleLayoutTitleText));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new RelativeRootBinding((RelativeLayout) rootView, titleLayoutTitleText);
  }
}
