package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.solvotec.application.view.widget.DappWebView;

/**
 * Holder for a web page screen: a DappWebView inside a content container, under a RelativeLayout
 * root.
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final DappWebView webView;

  public WebViewBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout contentContainer, @NonNull DappWebView webView) {
    this.root = root;
    this.contentContainer = contentContainer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

}
