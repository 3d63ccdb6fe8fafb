/*
 * View-binding holder for a screen with a rounded header, a progress section with a number
 * progress bar, a pinned-header list, count, price and total text views, four side panels and a
 * nested scroll view. Both inflate methods pass the new root to bind. bind requires sixteen child
 * views by id, throws on the first one missing, then looks up one optional container without a
 * check. The constructor sets tvSelectedCount and tvSelectAll as second names for totalText and
 * titleText, so each pair is one and the same view.
 */
package app.ui.binding;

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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;
import com.soldedex.iso.uicore.widget.pinnedheader.PinnedHeaderRecyclerView;
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar;
import com.soldedex.iso.uicore.widget.round.RoundLinearLayout;

public final class PinnedListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundLinearLayout headerLayout;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final FontTextView subtitleText;

  @NonNull
  public final RoundLinearLayout progressLayout;

  @NonNull
  public final NumberProgressBar progressBar;

  @NonNull
  public final PinnedHeaderRecyclerView pinnedList;

  @NonNull
  public final FontTextView countText;

  @NonNull
  public final FontTextView priceText;

  @NonNull
  public final FontTextView totalText;

  @NonNull
  public final RelativeLayout leftPanel;

  @NonNull
  public final RelativeLayout rightPanel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RelativeLayout bottomLeftPanel;

  @NonNull
  public final RelativeLayout bottomRightPanel;

  /** The backup screen's names (BackupLocalWalletActivity, EventRouter) for two views above. */
  public final FontTextView tvSelectedCount, tvSelectAll;

  /** The box around the list and the empty scroll view, where the status views go. */
  public RelativeLayout viewParent;

  /**
   * Seventeen positional parameters. The five text views are all FontTextView and the four panels
   * are all RelativeLayout, so a swap still compiles. Swapping titleText or totalText would also
   * move the aliases set at the end.
   */
  public PinnedListBinding(@NonNull LinearLayout rootView,
      @NonNull RoundLinearLayout headerLayout, @NonNull FontTextView titleText,
      @NonNull AppCompatImageView leftIcon, @NonNull AppCompatImageView rightIcon,
      @NonNull FontTextView subtitleText, @NonNull RoundLinearLayout progressLayout,
      @NonNull NumberProgressBar progressBar, @NonNull PinnedHeaderRecyclerView pinnedList,
      @NonNull FontTextView countText, @NonNull FontTextView priceText,
      @NonNull FontTextView totalText, @NonNull RelativeLayout leftPanel,
      @NonNull RelativeLayout rightPanel, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout bottomLeftPanel, @NonNull RelativeLayout bottomRightPanel) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleText = subtitleText;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.pinnedList = pinnedList;
    this.countText = countText;
    this.priceText = priceText;
    this.totalText = totalText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.scrollView = scrollView;
    this.bottomLeftPanel = bottomLeftPanel;
    this.bottomRightPanel = bottomRightPanel;
    // An alias, not a new view: tvSelectedCount holds the same object as totalText, so text set
    // through either name shows in that one view.
    this.tvSelectedCount = totalText;
    // Likewise, tvSelectAll is titleText. Changing which argument feeds titleText or totalText
    // changes these aliases too. viewParent is not set here and stays null until bind fills it.
    this.tvSelectAll = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PinnedListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the screen is inflated detached, without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinnedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the result is the screen root itself. Attaching
    // is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pinned_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the new root goes through bind, so both paths get the same required checks
    // and the same optional lookup.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static PinnedListBinding bind(@NonNull View rootView) {
    // Required lookups run in field order from headerLayout to bottomRightPanel. The first null
    // stops the method, and the message names only that id.
    RoundLinearLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, R.id.leftIcon);
    if (leftIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftIcon));
    }
    AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, R.id.rightIcon);
    if (rightIcon == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightIcon));
    }
    FontTextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitleText);
    if (subtitleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitleText));
    }
    RoundLinearLayout progressLayout = ViewBindings.findChildViewById(rootView, R.id.progressLayout);
    if (progressLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressLayout));
    }
    NumberProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
    if (progressBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progressBar));
    }
    // The pinned-header list is required like every other child here, so a layout without it fails
    // even when the scroll view exists.
    PinnedHeaderRecyclerView pinnedList = ViewBindings.findChildViewById(rootView, R.id.pinnedList);
    if (pinnedList == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pinnedList));
    }
    FontTextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
    if (countText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.countText));
    }
    FontTextView priceText = ViewBindings.findChildViewById(rootView, R.id.priceText);
    if (priceText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.priceText));
    }
    FontTextView totalText = ViewBindings.findChildViewById(rootView, R.id.totalText);
    if (totalText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.totalText));
    }
    RelativeLayout leftPanel = ViewBindings.findChildViewById(rootView, R.id.leftPanel);
    if (leftPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.leftPanel));
    }
    RelativeLayout rightPanel = ViewBindings.findChildViewById(rootView, R.id.rightPanel);
    if (rightPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rightPanel));
    }
    // scrollView is required as well. It and the list are looked up independently, and bind does
    // not check how they are nested.
    NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
    if (scrollView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scrollView));
    }
    RelativeLayout bottomLeftPanel = ViewBindings.findChildViewById(rootView, R.id.bottomLeftPanel);
    if (bottomLeftPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomLeftPanel));
    }
    RelativeLayout bottomRightPanel = ViewBindings.findChildViewById(rootView, R.id.bottomRightPanel);
    if (bottomRightPanel == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bottomRightPanel));
    }
    // Built only after all sixteen required views were found. The cast needs the root to be a
    // LinearLayout, or it throws ClassCastException.
    PinnedListBinding binding = new PinnedListBinding((LinearLayout) rootView, headerLayout, titleText, leftIcon, rightIcon, subtitleText, progressLayout, progressBar, pinnedList, countText, priceText, totalText, leftPanel, rightPanel, scrollView, bottomLeftPanel, bottomRightPanel);
    // viewParent is the only lookup without a null check. If the layout has no view with that id,
    // the field stays null and bind still returns normally, so callers must check it before use.
    binding.viewParent = ViewBindings.findChildViewById(rootView, R.id.viewParent);
    return binding;
  }
}
