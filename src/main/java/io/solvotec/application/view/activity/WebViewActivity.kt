/*
 * Hosts a WebView that loads the URL from the "url" extra and sends a Referer header built from
 * that URL's scheme and host. A WebViewClient records whether the current main page failed and
 * shows a state layout when it finishes. The same client decides which links the WebView loads
 * itself, which go to other apps and which are dropped. A WebChromeClient drives the progress bar
 * and toolbar title, and the back key steps through WebView history before leaving the screen.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.BaseActivity2
import com.alibaba.android.arouter.facade.annotation.Route
import app.ui.binding.WebPageBinding2
import app.listener.ClickDispatcher2
import app.listener.ClickHandler
import app.listener.DispatchClickListener
import app.image.ContentAdjuster
import app.feature.trackWebView

@Route(path = "/main/activity/webview", extras = 2)
class WebViewActivity : BaseActivity2() {
    /**
     * This default is replaced in onCreate by the "url" extra, or by an empty string when the
     * extra is absent.
     */
    var url: String = "https://www.eosx.io/account/"
    var lastUrl: String = ""
    var pageTitle: String = ""
    override val binding: WebPageBinding2 by lazy { WebPageBinding2.inflate(layoutInflater) }
    val extraHeaders: HashMap<String, String> = HashMap()


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        ContentAdjuster(this).attach()
        url = intent.getStringExtra("url").orEmpty()
        val webView = binding.webView
        trackWebView(webView)
        try {
            // This is a local copy: the trailing slash added here only helps find the end of the
            // host and does not change the loaded URL.
            var url = intent.getStringExtra("url").orEmpty()
            if (URLUtil.isNetworkUrl(url)) {
                if (!url.endsWith("/")) {
                    url += "/"
                }
                val domain = url.substring(0, url.indexOf("/", url.indexOf("//") + 2))
                extraHeaders["Referer"] = domain
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val webSettings = binding.webView.settings
        webSettings.setJavaScriptEnabled(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.domStorageEnabled = true
        webSettings.setSupportZoom(true)
        webSettings.loadWithOverviewMode = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.useWideViewPort = true
        webSettings.allowFileAccess = false
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.loadWithOverviewMode = true
        // Appends a marker to the default user agent so loaded pages can tell they run inside this
        // app.
        webSettings.userAgentString = webSettings.userAgentString + ";ExampleApp"
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        binding.webView.webViewClient = object : WebViewClient() {
            // An error sets this flag and a new page start clears it, so onPageFinished shows the
            // state layout only for a page that failed.
            var hasError = false
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (hasError) {
                    binding.stateLayout.visibility = View.VISIBLE
                } else {
                    binding.stateLayout.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                hasError = false
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                hasError = true
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                val backUrl = url!!
                // Links containing platformapi/startApp are parsed as intent URIs and handed to
                // another app; returning true keeps the WebView from loading them.
                if (backUrl.contains("platformapi/startApp")) {
                    try {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector leaves the intent to be resolved by its
                        // action, data and BROWSABLE category rather than by a named target.
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                } else if (backUrl.startsWith("weixin://wap/pay?")) {
                    // If the last loaded link has no prepay_id, the pay link is not opened and the
                    // WebView steps back; otherwise the link is handed to the system.
                    if (lastUrl.contains("prepay_id=").not()) {
                        if (view != null && view.canGoBack()) view.goBack()
                    } else {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return true
                }

                // Only these schemes load inside the WebView and become lastUrl; any other scheme
                // is consumed without navigating.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("rtsp://")) {
                    lastUrl = url
                    return false
                } else {
                    return true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures count, so a failing image or script inside a page does
                // not show the state layout.
                if (request!!.isForMainFrame) {
                    hasError = true
                }
            }
        }

        binding.webView.setInitialScale(25)
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    binding.progress.visibility = View.INVISIBLE
                } else {
                    if (View.INVISIBLE == binding.progress.visibility) {
                        binding.progress.visibility = View.VISIBLE
                    }
                    binding.progress.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title leaves pageTitle and the toolbar title unchanged.
                title?.let {
                    pageTitle = it
                    binding.toolbarFaceTitle.text = it
                }
            }
        }

        binding.backButton.setOnClickListener(ClickHandler(this, 21))
        binding.toolbarFaceBg.setOnClickListener(DispatchClickListener(this, 8))
        binding.stateLayout.setOnClickListener(ClickDispatcher2(this, 13))
        // A copy of extraHeaders is passed, so later changes to the map do not affect this
        // request.
        binding.webView.loadUrl(url, extraHeaders.clone() as MutableMap<String, String>)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.webView.clearHistory()
        binding.webView.destroy()
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back moves through WebView history while there is any; only at the first page does the
        // key fall through to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
