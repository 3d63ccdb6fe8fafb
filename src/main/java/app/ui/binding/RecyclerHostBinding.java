/*
 * View-binding holder for a relative-layout container with an icon named emptyIcon and a recycler
 * view. The inflate methods send the new root to bind, which requires both children by id before
 * building the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerHostBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final RecyclerView itemList;

  public RecyclerHostBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyIcon, @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.itemList = itemList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the manual addView below needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, attached or not.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RecyclerHostBinding bind(@NonNull View rootView) {
    // emptyIcon is checked before itemList, so when both are missing the message names emptyIcon
    // only.
    AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, R.id.emptyIcon);
    if (emptyIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyIcon));
    }
    RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.itemList);
    if (itemList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemList));
    }
    // The root must be a RelativeLayout, or the cast throws ClassCastException.
    return new RecyclerHostBinding((RelativeLayout) rootView, emptyIcon, itemList);
  }
}
