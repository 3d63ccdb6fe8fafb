package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.round.RoundTextView;

/**
 * Holder for an included list layout: an icon, a RecyclerView and a footer with an action button,
 * all under a LinearLayout root.
 */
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

  /**
   * The arguments are stored as given. Two views share LinearLayout-based types, so argument order
   * matters.
   */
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

}
