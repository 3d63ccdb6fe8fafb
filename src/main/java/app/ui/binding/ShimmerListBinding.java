/*
 * Binds the shimmer_list layout to a loading shimmer, a RecyclerView, a SmartRefreshLayout and an
 * empty-state text view under a root LinearLayout. inflate builds the view tree, optionally adds
 * it to a parent, and passes the root to bind. bind looks up the four children by id, throws
 * NullPointerException naming the first one absent, and then constructs the binding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ShimmerListBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView emptyText;

  public ShimmerListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull RecyclerView itemList,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull AppCompatTextView emptyText
  ) {
    this.rootLayout = rootLayout;
    this.loadingShimmer = loadingShimmer;
    this.itemList = itemList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater returns the layout root, which is what bind and
    // getRoot need.
    View root = inflater.inflate(R.layout.shimmer_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // The shimmer is checked first, so if it and emptyText were both missing the error would name
    // the shimmer.
    ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, R.id.loadingShimmer);
    if (loadingShimmer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingShimmer));
    }
    RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.itemList);
    if (itemList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemList));
    }
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshLayout));
    }
    AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
    if (emptyText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyText));
    }
    // The cast is unchecked; a root that is not a LinearLayout throws ClassCastException after all
    // four lookups have passed.
    return new ShimmerListBinding((LinearLayout) rootView, loadingShimmer, itemList, refreshLayout, emptyText);
  }
}
