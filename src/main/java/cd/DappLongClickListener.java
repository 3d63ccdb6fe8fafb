package cd;

import android.view.View;
import android.webkit.WebView;

import io.solvotec.application.view.widget.DappWebView;

/**
 * Long press on a DApp page: when it lands on an image, the image's address goes to the web
 * view's OnItemSelectedListener.
 */
public final class DappLongClickListener implements View.OnLongClickListener {
    public final DappWebView webView;

    public DappLongClickListener(DappWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        WebView.HitTestResult result = webView.getHitTestResult();
        if (result == null || webView.listener == null) {
            return false;
        }
        int type = result.getType();
        if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            webView.listener.onItemSelected(result.getExtra());
            return true;
        }
        return false;
    }
}
