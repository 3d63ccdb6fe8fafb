/*
 * Binds the record_list layout with view binding. inflate creates the view tree, and bind finds an
 * icon, a RecyclerView and a title under the LinearLayout root, throwing if any is missing. The
 * constructor stores them, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FontTextView titleText;

  /**
   * Stores the root and the three views as given and does no checks of its own, so bind is what
   * guarantees they are non-null.
   */
  public RecordListBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView iconView,
      @NonNull RecyclerView listView, @NonNull FontTextView titleText) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.listView = listView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps one path for both cases;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RecordListBinding bind(@NonNull View rootView) {
    // The lookups run icon, list, title; the first id not found under rootView is the one named in
    // the exception.
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
    }
    RecyclerView listView = ViewBindings.findChildViewById(rootView, R.id.listView);
    if (listView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listView));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    // The cast requires the layout's root to be a LinearLayout; the three views are passed in
    // constructor order.
    return new RecordListBinding((LinearLayout) rootView, iconView, listView, titleText);
  }
}
