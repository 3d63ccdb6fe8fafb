/*
 * Holds a RelativeLayout root with an icon, a NumberProgressBar and a label from the progress_item
 * layout. Both inflate overloads go through bind, which resolves icon, progress and label in that
 * order and builds the instance only when all three exist, so no partial binding escapes. Field
 * names match the layout ids.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final NumberProgressBar progress;

  @NonNull
  public final FontTextView label;

  public ProgressItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull NumberProgressBar progress, @NonNull FontTextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.progress = progress;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root comes back detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attachment happens in addView below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    // If icon is present but progress is absent, the message names progress and label is never
    // checked.
    NumberProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
    if (progress == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
    }
    FontTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    // Throws ClassCastException unless the bound root is a RelativeLayout.
    return new ProgressItemBinding((RelativeLayout) rootView, icon, progress, label);
  }
}
