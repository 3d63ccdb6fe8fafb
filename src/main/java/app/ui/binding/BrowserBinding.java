/*
 * Binds the browser layout to typed fields: a toolbar with its title, icon and navigation buttons,
 * a loading bar, error and empty layouts, and a DappWebView. Callers go through inflate, which
 * builds the view tree from R.layout.browser and hands its root to bind. bind finds each of the
 * fourteen child views by id in a fixed order, throws on the first one that is absent, and only
 * then calls the constructor with the root cast to RelativeLayout. Because lookups search only
 * below the root, none of those ids may sit on the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.soldedex.iso.uicore.widget.FontTextView;

import io.solvotec.application.view.widget.DappWebView;

public final class BrowserBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton refreshButton;

  @NonNull
  public final AppCompatImageButton menuButton;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatImageButton forwardButton;

  @NonNull
  public final AppCompatImageButton homeButton;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FontTextView titleText;

  @NonNull
  public final DappWebView webView;

  /**
   * The constructor checks nothing; only bind verifies that the views exist, so code that calls
   * the constructor directly takes on that duty and must keep the argument order, since seven of
   * the arguments share the AppCompatImageButton type.
   */
  public BrowserBinding(
      @NonNull RelativeLayout rootLayout,
      @NonNull AppCompatImageButton backButton,
      @NonNull AppCompatImageButton refreshButton,
      @NonNull AppCompatImageButton menuButton,
      @NonNull RelativeLayout toolbarLayout,
      @NonNull AppCompatImageButton forwardButton,
      @NonNull AppCompatImageButton homeButton,
      @NonNull AppCompatImageButton shareButton,
      @NonNull ProgressBar loadingBar,
      @NonNull RelativeLayout errorLayout,
      @NonNull RelativeLayout emptyLayout,
      @NonNull AppCompatImageView iconImage,
      @NonNull Toolbar toolbar,
      @NonNull FontTextView titleText,
      @NonNull DappWebView webView
  ) {
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.menuButton = menuButton;
    this.toolbarLayout = toolbarLayout;
    this.forwardButton = forwardButton;
    this.homeButton = homeButton;
    this.shareButton = shareButton;
    this.loadingBar = loadingBar;
    this.errorLayout = errorLayout;
    this.emptyLayout = emptyLayout;
    this.iconImage = iconImage;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the RelativeLayout passed first to the constructor, which bind takes from the
    // inflated root.
    return rootLayout;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied and the view is
    // attached nowhere; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that it can supply layout params for the root, but attachToRoot stays
    // false, so the inflater returns the layout's own root rather than the parent and this method
    // decides about attaching.
    View root = inflater.inflate(R.layout.browser, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only once the root is already inside the
    // parent.
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // Each lookup searches the children of rootView and their descendants, never rootView itself.
    // The checks run in constructor order, so if both backButton and webView were absent the error
    // would name backButton.
    AppCompatImageButton backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
    if (backButton == null) {
      // getResourceName gives the package:type/entry form of the id, so the message names the
      // missing view instead of showing a bare integer.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.backButton));
    }
    AppCompatImageButton refreshButton = ViewBindings.findChildViewById(rootView, R.id.refreshButton);
    if (refreshButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refreshButton));
    }
    AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, R.id.menuButton);
    if (menuButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menuButton));
    }
    RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, R.id.toolbarLayout);
    if (toolbarLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbarLayout));
    }
    AppCompatImageButton forwardButton = ViewBindings.findChildViewById(rootView, R.id.forwardButton);
    if (forwardButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forwardButton));
    }
    AppCompatImageButton homeButton = ViewBindings.findChildViewById(rootView, R.id.homeButton);
    if (homeButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.homeButton));
    }
    AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    if (shareButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shareButton));
    }
    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, R.id.loadingBar);
    if (loadingBar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingBar));
    }
    RelativeLayout errorLayout = ViewBindings.findChildViewById(rootView, R.id.errorLayout);
    if (errorLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.errorLayout));
    }
    RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, R.id.emptyLayout);
    if (emptyLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.emptyLayout));
    }
    AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.iconImage);
    if (iconImage == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iconImage));
    }
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
    }
    FontTextView titleText = ViewBindings.findChildViewById(rootView, R.id.titleText);
    if (titleText == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.titleText));
    }
    // The web view is looked up last, so it is only reached once all thirteen earlier views have
    // been found.
    DappWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webView));
    }
    // The cast is unchecked, so binding a tree whose root is not a RelativeLayout throws
    // ClassCastException here, after all fourteen lookups have passed.
    return new BrowserBinding((RelativeLayout) rootView, backButton, refreshButton, menuButton, toolbarLayout, forwardButton, homeButton, shareButton, loadingBar, errorLayout, emptyLayout, iconImage, toolbar, titleText, webView);
  }
}
