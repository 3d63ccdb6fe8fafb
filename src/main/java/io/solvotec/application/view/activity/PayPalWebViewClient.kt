/*
 * A WebViewClient whose only override hands each URL loading decision to the default WebViewClient
 * behavior.
 */
package io.solvotec.application.view.activity

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Webview Client
 */
class PayPalWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }
}
