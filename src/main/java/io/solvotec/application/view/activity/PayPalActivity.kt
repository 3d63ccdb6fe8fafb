/*
 * Shows a payment page in a WebView, loading the address given in the "url" intent extra. A
 * progress bar tracks loading and hides at 100. onCreate sets the status bar color and then calls
 * init, which starts the load, enables JavaScript and automatic window opening, attaches the two
 * WebView clients, and sets the title click listener. Pressing back sets RESULT_OK before
 * finishing, and every finish plays a custom close animation.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import app.activity.BaseActivity2
import app.ui.binding.WebPageBinding
import app.listener.ActivityClickListener
import io.solvotec.application.R

/**
 * @description: PayPal付款页面
 */
@Route(path = "/pay/pal")
class PayPalActivity : BaseActivity2() {

    /**
     * Inflates web_page, requires each listed child by resource id, and throws a
     * NullPointerException naming any missing one. Only the root, title, progress bar and WebView
     * are kept.
     */
    override val binding: WebPageBinding by lazy {
        val view = layoutInflater.inflate(R.layout.web_page, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131361993)
            ?: missingView(2131361993)
        val root = view as RelativeLayout
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363252)
            ?: missingView(2131363252)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363481) ?: missingView(2131363481)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363627) ?: missingView(2131363627)
        ViewBindings.findChildViewById<FontTextView>(view, 2131364120) ?: missingView(2131364120)
        val webView = ViewBindings.findChildViewById<WebView>(view, 2131364418)
            ?: missingView(2131364418)
        WebPageBinding(root, titleText, progressBar, webView)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The close animation runs on every finish, including the one from onBackPressed.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.activity_open_empty, R.anim.activity_close_bottom)
    }

    fun init() {
        // 初始化webview
        intent.getStringExtra("url")?.let { binding.webView.loadUrl(it) }
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        binding.webView.webChromeClient = (object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.progress = newProgress
                // Any value below 100 keeps the bar visible, so a page that stops short of 100
                // leaves it shown.
                binding.progressBar.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        })

        binding.webView.webViewClient = (PayPalWebViewClient())

        // Title clicks go to an ActivityClickListener built from this activity and code 22.
        binding.titleText.setOnClickListener(
            ActivityClickListener(
                this,
                22
            )
        )

    }

    override fun onBackPressed() {
        // Back always reports RESULT_OK to the caller, whatever the page reached.
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val colorResId = R.color.yellow_ff8
        setStatusBarColor(ContextCompat.getColor(this, colorResId))
        init()
    }

}
