/*
 * View binding for a list screen: a RelativeLayout root with a title image, a body LinearLayout, a
 * RecyclerView and a title text inside its own RelativeLayout. Both inflate overloads end in bind,
 * which finds the five children by id in a fixed order and fails on the first one missing. The
 * constructor then stores each view twice, under its id-based name and under an alias, so both
 * names always refer to the same widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;
  /** The same views under the names TokenSelectDialog reads. */
  public final AppCompatImageView iconView;
  /**
   * listContainer is bodyLayout and recyclerView is listRecycler, so an adapter set through either
   * name is the same adapter.
   */
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  /**
   * emptyContainer and emptyText are bodyLayoutTitleTextLayout and bodyLayoutTitleText; iconView
   * is bodyLayoutTitleImage.
   */
  public final RelativeLayout emptyContainer;
  public final FontTextView emptyText;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final AppCompatImageView bodyLayoutTitleImage;

  @NonNull
  public final FontTextView bodyLayoutTitleText;

  @NonNull
  public final RelativeLayout bodyLayoutTitleTextLayout;

  @NonNull
  public final RecyclerView listRecycler;

  /**
   * Argument order differs from field order; bind passes the views in this parameter order.
   */
  public RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bodyLayoutTitleImage,
      @NonNull LinearLayout bodyLayout,
      @NonNull RecyclerView listRecycler,
      @NonNull RelativeLayout bodyLayoutTitleTextLayout,
      @NonNull FontTextView bodyLayoutTitleText) {
    this.rootView = rootView;
    this.bodyLayoutTitleImage = bodyLayoutTitleImage;
    this.bodyLayout = bodyLayout;
    this.listRecycler = listRecycler;
    this.bodyLayoutTitleTextLayout = bodyLayoutTitleTextLayout;
    this.bodyLayoutTitleText = bodyLayoutTitleText;
    // The aliases lack @NonNull but are set from the same non-null arguments as the id-named
    // fields.
    this.iconView = bodyLayoutTitleImage;
    this.listContainer = bodyLayout;
    this.recyclerView = listRecycler;
    this.emptyContainer = bodyLayoutTitleTextLayout;
    this.emptyText = bodyLayoutTitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The list is inflated unattached and, if asked, added afterwards, so bind receives the list's
    // own root.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // Lookups follow constructor-argument order, so when several ids are absent only
    // bodyLayoutTitleImage, or the first missing one after it, is reported.
    AppCompatImageView bodyLayoutTitleImage = ViewBindings.findChildViewById(rootView, R.id.bodyLayoutTitleImage);
    if (bodyLayoutTitleImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bodyLayoutTitleImage));
    }
    LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayout);
    if (bodyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bodyLayout));
    }
    RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, R.id.listRecycler);
    if (listRecycler == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listRecycler));
    }
    RelativeLayout bodyLayoutTitleTextLayout = ViewBindings.findChildViewById(rootView, R.id.bodyLayoutTitleTextLayout);
    if (bodyLayoutTitleTextLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bodyLayoutTitleTextLayout));
    }
    FontTextView bodyLayoutTitleText = ViewBindings.findChildViewById(rootView, R.id.bodyLayoutTitleText);
    if (bodyLayoutTitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bodyLayoutTitleText));
    }
    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new RecyclerListBinding((RelativeLayout) rootView, bodyLayoutTitleImage, bodyLayout, listRecycler, bodyLayoutTitleTextLayout, bodyLayoutTitleText);
  }
}
