/*
 * Inflates a layout with a title and a RecyclerView and wraps the result in a ViewBinding holder.
 * inflate builds the tree without attaching it, optionally adds it to the parent afterwards, and
 * then calls bind. bind locates both children by id and throws if either is absent. The
 * single-argument inflate takes the same path with no parent and no attaching.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class NetworkSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  public NetworkSelectBinding(@NonNull LinearLayout rootView, @NonNull FontTextView titleText,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below keeps attaching under this method's control, so bind
    // always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.recycler_list2, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static NetworkSelectBinding bind(@NonNull View rootView) {
    // Each lookup returns null when no child has the id, and the check right after turns that into
    // a named failure.
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    // The cast requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new NetworkSelectBinding((LinearLayout) rootView, titleText, recyclerView);
  }
}
