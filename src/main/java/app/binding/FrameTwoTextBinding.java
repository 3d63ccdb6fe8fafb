/*
 * Holds a FrameLayout root with title and subtitle FontTextViews from the frame_two_text layout.
 * Both inflate overloads go through bind, which looks up title and then subtitle by id and builds
 * the instance only when both are present.
 */
package app.binding;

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

public final class FrameTwoTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FontTextView title;

  @NonNull
  public final FontTextView subtitle;

  public FrameTwoTextBinding(@NonNull FrameLayout rootView, @NonNull FontTextView title,
      @NonNull FontTextView subtitle) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameTwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done by addView below and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.frame_two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static FrameTwoTextBinding bind(@NonNull View rootView) {
    // title is checked first, so when both children are absent the message names title.
    FontTextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title));
    }
    FontTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
    if (subtitle == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle));
    }
    // Throws ClassCastException unless the bound root is a FrameLayout.
    return new FrameTwoTextBinding((FrameLayout) rootView, title, subtitle);
  }
}
