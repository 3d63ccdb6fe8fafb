/*
 * Holds a LinearLayout root with an icon, a RecyclerView and a Material TabLayout from the
 * tab_recycler layout. Both inflate overloads go through bind, which resolves icon, recyclerView
 * and tabs in that order and builds the instance only when all three exist. The TabLayout is
 * stored under two names, tabs and tabLayout, which point to the same widget.
 */
package app.binding;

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

import com.google.android.material.tabs.TabLayout;

public final class TabRecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  /** The tabs under the name WalletSelectDialog reads. */
  public final TabLayout tabLayout;

  public TabRecyclerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    // Same object as tabs, so a tab added or selected through either name shows in both.
    this.tabLayout = tabs;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is left to addView below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tab_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static TabRecyclerBinding bind(@NonNull View rootView) {
    AppCompatImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon);
    if (icon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.icon));
    }
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recyclerView));
    }
    // Checked last, so a missing tabs view is reported only after icon and recyclerView were both
    // found.
    TabLayout tabs = ViewBindings.findChildViewById(rootView, R.id.tabs);
    if (tabs == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tabs));
    }
    // Throws ClassCastException unless the bound root is a LinearLayout.
    return new TabRecyclerBinding((LinearLayout) rootView, icon, recyclerView, tabs);
  }
}
