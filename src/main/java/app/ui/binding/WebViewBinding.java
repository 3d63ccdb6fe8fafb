/*
 * Typed holder for the web_view layout: a RelativeLayout root, an inner RelativeLayout
 * contentContainer and a DappWebView. inflate creates the tree and calls bind, which requires both
 * children and throws, naming the first id not found, before it builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.soldedex.iso.dbcore.R;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.solvotec.application.view.widget.DappWebView;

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

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so root remains the
    // inflated RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; a missing one fails with its resource name. */
  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // contentContainer is checked before webView, so when both are absent the exception names
    // contentContainer.
    RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
    if (contentContainer == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.contentContainer));
    }
    DappWebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.webView));
    }
    // This cast requires the layout's top element to be a RelativeLayout.
    return new WebViewBinding((RelativeLayout) rootView, contentContainer, webView);
  }
}
