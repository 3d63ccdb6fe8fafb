/*
 * Shows an ad page in a WebView. The target arrives as the "url" intent extra and is loaded only
 * when its scheme is http, https or rtsp. A WebViewClient intercepts navigation: it hands
 * app-launch links and WeChat pay links to outside apps, lets web links load in place and records
 * them in currentUrl, which the pay branch reads. A WebChromeClient drives the progress bar and
 * the toolbar title. On destroy the WebView is cleared, destroyed and detached, and the back key
 * routes to the main activity and finishes.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import app.activity.BaseActivity2
import app.dialog3.ClickHandler
import app.feature.trackWebView
import app.router.Router
import app.ui.binding.WebPageBinding2
import java.net.URISyntaxException

/**
 * ad内容相关
 */
@Route(path = "/main/activity/ad/webview")
class AdWebViewActivity : BaseActivity2() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * 跳转的路径
     */
    var url = "https://www.eosx.io/account/"

    /**
     * Holds the last http, https or rtsp URL allowed to load in place, and is empty until the
     * first one. The weixin pay branch checks it for prepay_id=.
     */
    var currentUrl = ""

    override val binding: WebPageBinding2 by lazy {
        WebPageBinding2.inflate(layoutInflater)
    }
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        // A missing extra becomes an empty string. Its parsed scheme is null, so the scheme check
        // below loads nothing.
        url = intent.getStringExtra("url")?:""
        trackWebView(binding.webView)
        binding.webView.settings.apply {
            /** webView基本设置*/
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            //允许读取文件
            allowFileAccess = true
            //隐藏缩放按钮
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            setSupportZoom(true)
            useWideViewPort = true

            // Appends ;SolvotecPro to the WebView's default user agent instead of replacing it.
            userAgentString = userAgentString + ";SolvotecPro"
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url : String?): Boolean {
                // Links containing platformapi/startApp are parsed as intent URIs and started
                // outside. Component and selector are cleared and BROWSABLE is added, so only
                // browsable intent filters can match. Parse or launch failures are swallowed, and
                // the link is consumed either way.
                if (url?.contains("platformapi/startApp")!!) {
                    try {
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    } catch (e: URISyntaxException) {
                    }
                    return true;
                } else if (url.startsWith(
                        "weixin://wap/pay?"
                    )
                ) {
                    // A weixin pay link is opened only when the last loaded page URL contains
                    // prepay_id=. Otherwise the WebView steps back one page if it can, and the
                    // link is dropped.
                    if(!currentUrl.contains("prepay_id=")){
                        if (view?.canGoBack() == true) {
                            view.goBack();
                        }
                        return true
                    }
                    // Sends the pay URL to whichever app handles ACTION_VIEW for it. If none is
                    // installed the exception is ignored and the link is still consumed.
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true

                } else if (url.startsWith("http://") || url.startsWith("https://") || url
                        .startsWith("rtsp://")
                ) {
                    // Returning false lets the WebView load web links itself. Recording the URL
                    // here is what the pay branch later inspects.
                    currentUrl = url
                    return false
                }
                // Any other scheme, such as tel:, is blocked without opening anything.
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }
        }
        // The initial scale is a percentage, so 25 starts the page at a quarter size; users can
        // then zoom in with the zoom support enabled above.
        binding.webView.setInitialScale(25)
        /**
         * 加载进度回调
         */
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // At 100 the bar is hidden. At any lower value it is shown again if it was hidden
                // and set to that value, so 40 makes it visible at 40.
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

            // 获取网页的标题
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A null title leaves the previous toolbar text in place.
                if (title != null) {
                    binding.toolbarFaceTitle.text = title
                }
            }
        }
        binding.backButton.setOnClickListener(ClickHandler(this, 19))
        // The scheme is compared in lower case, so HTTPS links load too. Any other scheme, or
        // none, leaves the WebView blank.
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme == "http" || scheme == "https" || scheme == "rtsp") {
            binding.webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears history and destroys the WebView, then removes it from its parent if it still has
        // one.
        binding.webView.apply {
            this.clearHistory()
            this.destroy()
            (this.parent as? ViewGroup)?.removeView(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key opens the /main/activity route and finishes this screen instead of
            // stepping back through WebView history. The event is still passed to super
            // afterwards.
            Router.navigator()
                .build("/main/activity")
                .navigation()
            finish()

        }
        return super.onKeyDown(keyCode, event)
    }
}
