/*
 * Typed holder for the list_content layout: a LinearLayout root with an icon, a RecyclerView, a
 * footer LinearLayout and a RoundTextView button. inflate creates the tree and calls bind, which
 * finds the four children in order and throws on the first one absent. HomeContentBinding.bind
 * also calls this bind on the root of its included list layout, so that layout must contain all
 * four ids too.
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

import com.soldedex.iso.uicore.widget.round.RoundTextView;

public final class ListContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RoundTextView actionButton;

  public ListContentBinding(@NonNull LinearLayout root, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout footerLayout,
      @NonNull RoundTextView actionButton) {
    this.root = root;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.footerLayout = footerLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to build layout params; the returned root stays the
    // inflated LinearLayout.
    View root = inflater.inflate(R.layout.list_content, parent, false);
    // With attachToParent true, a null parent fails here. The one-argument inflate always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static ListContentBinding bind(@NonNull View rootView) {
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, R.id.footerLayout);
    if (footerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerLayout));
    }
    RoundTextView actionButton = ViewBindings.findChildViewById(rootView, R.id.actionButton);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.actionButton));
    }
    // rootView must itself be a LinearLayout, so an include passed in from HomeContentBinding
    // needs a LinearLayout root or this cast fails.
    return new ListContentBinding((LinearLayout) rootView, icon, recyclerView, footerLayout, actionButton);
  }
}
