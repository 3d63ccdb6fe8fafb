package app.ui.binding;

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

/**
 * Binding for a browser screen inside a relative root. It holds a DappWebView, a toolbar with a
 * title and icon, six image buttons, a loading bar, and separate error and empty layouts.
 */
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
   * There are six AppCompatImageButton and four RelativeLayout parameters, the root included, and
   * all are positional. Reordering them compiles but stores back, refresh, menu, forward, home and
   * share in the wrong fields.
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

  /**
   * Returns the relative root, not the toolbar or web view.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
