/*
 * Runs a hidden WebView that loads a bundled HTML page and calls that page's script functions to
 * check a public key and to derive a public key from a private one. The constructor creates the
 * WebView and starts the page load. invalid and privateToPublic build a call string, run it with
 * evaluateJavascript and pass the returned JSON text to the caller's callback. clean tears the
 * WebView down and sets the field to null. Both query methods use mWebView without a null check,
 * so they must be called after construction and before clean.
 */
package com.soldedex.iso.plugin.eos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import com.soldedex.iso.dbcore.constant.Token;

import org.json.JSONObject;

public class AccountHelper {

    /**
     * Null after clean. clean tests this field, so a second clean does nothing.
     */
    private WebView mWebView = null;
    private Context nContext;

    /**
     * A WebView must be created on the UI thread, so this constructor has to run there. It returns
     * before the page has finished loading.
     */
    public AccountHelper(Context context) {
        nContext = context;
        initWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWebView = new WebView(nContext);
        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // The page's script produces the answers for invalid and privateToPublic, so JavaScript
        // must be on.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl("file:///android_asset/eosHelper.html");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                // Only logs. Nothing records that the page is ready.
                Log.d("AccountHelper", "onPageFinished");
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.d("AccountHelper", consoleMessage.message());
                // Returning true marks the message as handled, so WebView does not log it again
                // itself.
                return true;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void clean() {
        if (mWebView != null) {
            // Both clients are detached first so that no page or console callback reaches this
            // object during teardown.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.freeMemory();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public interface InvalidCallback {
        void onCallback(boolean b);
    }

    /**
     * publicKey must not be null, because contains is called on it.
     */
    public void invalid(String publicKey, InvalidCallback callback) {
        // replace removes every occurrence of the SOLLAZA symbol, not only a leading one.
        if (publicKey.contains(Token.INSTANCE.getSOLLAZA().getSymbol())) {
            publicKey = publicKey.replace(Token.INSTANCE.getSOLLAZA().getSymbol(), "");
        }
        Log.d("AccountHelper", "publicKey:" + publicKey);
        // The key is passed as a quoted JS string literal so it cannot alter the script
        String js = "javascript:isValidPublic(" + JSONObject.quote(publicKey) + ")";
        // The result arrives later, on the UI thread, as the JSON form of the script's return
        // value.
        mWebView.evaluateJavascript(js, value -> {
            Log.d("AccountHelper", "value:" + value);
            if (callback != null) {
                // Boolean.valueOf accepts only the text true, ignoring case. A returned true gives
                // true, while false, null or a quoted string all give false.
                callback.onCallback(Boolean.valueOf(value));
            }
        });
    }

    public interface PrivateToPublicCallback {
        void onCallback(String value);
    }

    public void privateToPublic(String privateKey, PrivateToPublicCallback callback) {
        String js = "javascript:privateToPublic(" + JSONObject.quote(privateKey) + ")";
        mWebView.evaluateJavascript(js, value -> {
            if (callback != null) {
                // The result comes back JSON-encoded; strip the surrounding quotes
                if (value != null && value.startsWith("\"")) {
                    // For the returned text "abc" including its quotes (length 5), substring(1, 4)
                    // gives abc.
                    callback.onCallback(value.substring(1, value.length() - 1));
                } else {
                    // A value with no leading quote, such as the text null, is passed on
                    // unchanged.
                    callback.onCallback(value);
                }
            }
        });
    }
}
