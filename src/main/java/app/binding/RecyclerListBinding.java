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

/**
 * getRoot always returns rootView; the other views are reached through the fields
 */
public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final FontTextView emptyText;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rootView and emptyContainer are both RelativeLayout, so swapping them compiles; the
   * argument order also differs from field order
   */
  public RecyclerListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout emptyContainer,
      @NonNull FontTextView emptyText) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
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
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
    if (iconView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconView));
    }
    LinearLayout listContainer = ViewBindings.findChildViewById(rootView, R.id.listContainer);
    if (listContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.listContainer));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    RelativeLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.emptyContainer);
    if (emptyContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyContainer));
    }
    FontTextView emptyText = ViewBindings.findChildViewById(rootView, R.id.emptyText);
    if (emptyText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyText));
    }
    return new RecyclerListBinding((RelativeLayout) rootView, iconView, listContainer, recyclerView, emptyContainer, emptyText);
  }
}
