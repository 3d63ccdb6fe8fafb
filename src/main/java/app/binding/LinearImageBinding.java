/*
 * View binding for a LinearLayout holding an image and a title text. Both inflate overloads end in
 * bind, which finds the two children by id and fails on the first one missing; the title is found
 * under the id imageTitleText but stored in the field title.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final FontTextView title;

  /**
   * keeps the root, the image and the title
   */
  public LinearImageBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView image,
      @NonNull FontTextView title) {
    this.image = image;
    this.title = title;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding by hand keeps the binding rooted at the layout rather than
    // at parent.
    View root = inflater.inflate(R.layout.linear_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static LinearImageBinding bind(@NonNull View rootView) {
    // The image is looked up first, so when both ids are absent the error names image.
    AppCompatImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image));
    }
    FontTextView imageTitleText = ViewBindings.findChildViewById(rootView, R.id.imageTitleText);
    if (imageTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageTitleText));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new LinearImageBinding((LinearLayout) rootView, image, imageTitleText);
  }
}
