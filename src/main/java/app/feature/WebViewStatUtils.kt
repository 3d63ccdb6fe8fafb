/*
 * Registers a WebView with StatService for the calling activity.
 */
package app.feature

import android.app.Activity
import android.os.Build
import android.webkit.WebView
import com.baidu.mobstat.StatService

fun Activity.trackWebView(webView: WebView) {
    // getWebChromeClient exists only from API 26, so older versions pass null instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        StatService.trackWebView(this, webView, null)
    } else {
        StatService.trackWebView(
            this,
            webView,
            webView.webChromeClient
        )
    }

}
