/*
 * Holds a FrameLayout root with two icons, a RecyclerView and a label from the recycler_frame
 * layout. Both inflate overloads go through bind, which checks icon1, icon2, list and label in
 * that order and builds the instance only when all four exist. This class only references the
 * RecyclerView and sets no adapter or layout manager on it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecyclerFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final AppCompatImageView icon2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FontTextView label;

  public RecyclerFrameBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView icon1,
      @NonNull AppCompatImageView icon2, @NonNull RecyclerView list, @NonNull FontTextView label) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.list = list;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, returning a detached root without container layout params that the
    // caller adds somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is done by addView below, only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RecyclerFrameBinding bind(@NonNull View rootView) {
    // Checks run in field order; if only icon2 is missing, icon1 passes, the message names icon2,
    // and list and label are never looked up.
    AppCompatImageView icon1 = ViewBindings.findChildViewById(rootView, R.id.icon1);
    if (icon1 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon1));
    }
    AppCompatImageView icon2 = ViewBindings.findChildViewById(rootView, R.id.icon2);
    if (icon2 == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon2));
    }
    RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.list));
    }
    FontTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label));
    }
    // Throws ClassCastException unless the bound root is a FrameLayout.
    return new RecyclerFrameBinding((FrameLayout) rootView, icon1, icon2, list, label);
  }
}
