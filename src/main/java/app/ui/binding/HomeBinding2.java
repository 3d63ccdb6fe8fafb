/*
 * Binds the home layout R.layout.home2 to fourteen typed child views under a root FrameLayout,
 * among them an item list, header and row layouts, several text views, image views and a
 * ViewFlipper. inflate creates the view tree, optionally attaches it and hands the root to bind.
 * bind looks up each child by id in a fixed order, throws NullPointerException naming the first id
 * it cannot find, and otherwise calls the constructor with the root cast to FrameLayout. Because
 * the lookups search only below the root, none of the fourteen ids may sit on the root view
 * itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

public final class HomeBinding2 implements ViewBinding {

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView ivEyes;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout viewSystemNotice;

  @NonNull
  public final FontTextView tvWalletName;

  @NonNull
  public final FontTextView tvBalanceLegal;

  @NonNull
  public final FontTextView tvAssetsTips;

  @NonNull
  public final FontTextView tvWatchWalletFlag;

  @NonNull
  public final ViewFlipper bannerFlipper;

  @NonNull
  public final LinearLayout llWalletManager;

  @NonNull
  public final LinearLayout footerRight;

  /**
   * The constructor checks nothing; only bind verifies that the views exist, so code that calls it
   * directly takes on that duty and must match this argument order.
   */
  public HomeBinding2(
      @NonNull FrameLayout rootFrame,
      @NonNull RecyclerView itemList,
      @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView ivEyes,
      @NonNull RelativeLayout headerLayout,
      @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout viewSystemNotice,
      @NonNull FontTextView tvWalletName,
      @NonNull FontTextView tvBalanceLegal,
      @NonNull FontTextView tvAssetsTips,
      @NonNull FontTextView tvWatchWalletFlag,
      @NonNull ViewFlipper bannerFlipper,
      @NonNull LinearLayout llWalletManager,
      @NonNull LinearLayout footerRight
  ) {
    this.rootFrame = rootFrame;
    this.itemList = itemList;
    this.iconOne = iconOne;
    this.ivEyes = ivEyes;
    this.headerLayout = headerLayout;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.viewSystemNotice = viewSystemNotice;
    this.tvWalletName = tvWalletName;
    this.tvBalanceLegal = tvBalanceLegal;
    this.tvAssetsTips = tvAssetsTips;
    this.tvWatchWalletFlag = tvWatchWalletFlag;
    this.bannerFlipper = bannerFlipper;
    this.llWalletManager = llWalletManager;
    this.footerRight = footerRight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout passed first to the constructor.
    return rootFrame;
  }

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root rather than the parent, and bind always receives the home root.
    View root = inflater.inflate(R.layout.home2, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only once the root is already inside the
    // parent.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static HomeBinding2 bind(@NonNull View rootView) {
    // Lookups run in constructor order, so a missing itemList is reported before any later gap.
    RecyclerView itemList = ViewBindings.findChildViewById(rootView, R.id.itemList);
    if (itemList == null) {
      // The failure type is NullPointerException, not a resource exception, so callers that catch
      // other exception types will not see it.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.itemList));
    }
    AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, R.id.iconOne);
    if (iconOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconOne));
    }
    AppCompatImageView ivEyes = ViewBindings.findChildViewById(rootView, R.id.ivEyes);
    if (ivEyes == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.ivEyes));
    }
    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, R.id.headerLayout);
    if (headerLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headerLayout));
    }
    LinearLayout rowOne = ViewBindings.findChildViewById(rootView, R.id.rowOne);
    if (rowOne == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowOne));
    }
    LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, R.id.rowTwo);
    if (rowTwo == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rowTwo));
    }
    // The ids on the following text views must each resolve below the root; a text view placed on
    // the root itself would not be found.
    LinearLayout viewSystemNotice = ViewBindings.findChildViewById(rootView, R.id.viewSystemNotice);
    if (viewSystemNotice == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.viewSystemNotice));
    }
    FontTextView tvWalletName = ViewBindings.findChildViewById(rootView, R.id.tvWalletName);
    if (tvWalletName == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvWalletName));
    }
    FontTextView tvBalanceLegal = ViewBindings.findChildViewById(rootView, R.id.tvBalanceLegal);
    if (tvBalanceLegal == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvBalanceLegal));
    }
    FontTextView tvAssetsTips = ViewBindings.findChildViewById(rootView, R.id.tvAssetsTips);
    if (tvAssetsTips == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvAssetsTips));
    }
    FontTextView tvWatchWalletFlag = ViewBindings.findChildViewById(rootView, R.id.tvWatchWalletFlag);
    if (tvWatchWalletFlag == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tvWatchWalletFlag));
    }
    // The flipper is only found here, not started or filled; any flipping is left to whoever holds
    // the binding.
    ViewFlipper bannerFlipper = ViewBindings.findChildViewById(rootView, R.id.bannerFlipper);
    if (bannerFlipper == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bannerFlipper));
    }
    LinearLayout llWalletManager = ViewBindings.findChildViewById(rootView, R.id.llWalletManager);
    if (llWalletManager == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.llWalletManager));
    }
    LinearLayout footerRight = ViewBindings.findChildViewById(rootView, R.id.footerRight);
    if (footerRight == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footerRight));
    }
    // The cast is unchecked, so a root that is not a FrameLayout throws ClassCastException, after
    // all fourteen lookups have passed.
    return new HomeBinding2((FrameLayout) rootView, itemList, iconOne, ivEyes, headerLayout, rowOne, rowTwo, viewSystemNotice, tvWalletName, tvBalanceLegal, tvAssetsTips, tvWatchWalletFlag, bannerFlipper, llWalletManager, footerRight);
  }
}
