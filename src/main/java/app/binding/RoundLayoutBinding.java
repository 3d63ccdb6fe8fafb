/*
 * Holds a RoundRelativeLayout root with an image and two FontTextViews from the round_layout
 * layout, each reachable under two field names. Both inflate overloads go through bind, which
 * resolves ivPic, tvCenter and tvBottom in that order and builds the instance only when all three
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.round.RoundRelativeLayout;

public final class RoundLayoutBinding implements ViewBinding {
  @NonNull
  public final RoundRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FontTextView label;

  @NonNull
  public final FontTextView note;

  /** The same views under WalletSelectDialog's row names (permission, address, selected mark). */
  public final FontTextView title, subtitle;
  public final AppCompatImageView ivSelected;

  /**
   * Each view is stored twice: ivPic as icon and ivSelected, tvCenter as label and title, tvBottom
   * as note and subtitle. Setting text through title therefore changes label too, since both point
   * to one widget.
   */
  public RoundLayoutBinding(@NonNull RoundRelativeLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull FontTextView tvCenter,
      @NonNull FontTextView tvBottom) {
    this.rootView = rootView;
    this.icon = ivPic;
    this.label = tvCenter;
    this.note = tvBottom;
    this.title = tvCenter;
    this.subtitle = tvBottom;
    this.ivSelected = ivPic;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; attaching is done by addView below, only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.round_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static RoundLayoutBinding bind(@NonNull View rootView) {
    AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, R.id.ivPic);
    if (ivPic == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivPic));
    }
    // Reached only after ivPic was found; if tvCenter is absent the message names it and tvBottom
    // is never looked up.
    FontTextView tvCenter = ViewBindings.findChildViewById(rootView, R.id.tvCenter);
    if (tvCenter == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvCenter));
    }
    FontTextView tvBottom = ViewBindings.findChildViewById(rootView, R.id.tvBottom);
    if (tvBottom == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBottom));
    }
    // Throws ClassCastException unless the bound root is a RoundRelativeLayout.
    return new RoundLayoutBinding((RoundRelativeLayout) rootView, ivPic, tvCenter, tvBottom);
  }
}
