/*
 * Holds typed references to a FrameLayout root with an icon, a label and three CheckedTextView
 * options. Both inflate overloads go through bind, which resolves the five children in a fixed
 * order and builds the instance only when all are present, so a partial binding is never returned.
 * The constructor renames the layout ids: ivIcon becomes icon, tvLabel becomes label, and
 * tvOption1 to tvOption3 become option1 to option3.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class CheckedFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView label;

  @NonNull
  public final CheckedTextView option1;

  @NonNull
  public final CheckedTextView option2;

  @NonNull
  public final CheckedTextView option3;

  public CheckedFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivIcon,
      @NonNull FontTextView tvLabel, @NonNull CheckedTextView tvOption1,
      @NonNull CheckedTextView tvOption2, @NonNull CheckedTextView tvOption3) {
    this.rootView = rootView;
    this.icon = ivIcon;
    this.label = tvLabel;
    this.option1 = tvOption1;
    this.option2 = tvOption2;
    this.option3 = tvOption3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // params, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the addView below, so it
    // happens exactly when attachToParent is true.
    View root = inflater.inflate(R.layout.checked_frame, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static CheckedFrameBinding bind(@NonNull View rootView) {
    // Lookups run in the order icon, label, option1, option2, option3; if only tvOption2 is
    // absent, for example, the message names tvOption2 and tvOption3 is never looked up.
    AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
    if (ivIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivIcon));
    }
    FontTextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tvLabel);
    if (tvLabel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvLabel));
    }
    CheckedTextView tvOption1 = ViewBindings.findChildViewById(rootView, R.id.tvOption1);
    if (tvOption1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvOption1));
    }
    CheckedTextView tvOption2 = ViewBindings.findChildViewById(rootView, R.id.tvOption2);
    if (tvOption2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvOption2));
    }
    CheckedTextView tvOption3 = ViewBindings.findChildViewById(rootView, R.id.tvOption3);
    if (tvOption3 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvOption3));
    }
    // Throws ClassCastException when the view given to bind is not a FrameLayout.
    return new CheckedFrameBinding((FrameLayout) rootView, ivIcon, tvLabel, tvOption1, tvOption2, tvOption3);
  }
}
