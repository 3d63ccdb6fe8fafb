/*
 * Hosts a web page in a WebView and lets its scripts drive native screen features through a
 * DAppBridge. Requests arriving on the "handleDAppApiGUI" event are dispatched by reflection to
 * the method named in the request, such as changeStatusBar, showDialog or scanQRCode, and several
 * of these answer the page through callbackJs. The WebViewClient clears jsInjected on each
 * navigation. The chain scripts in chainNames are injected again when the first matching
 * subresource request is seen. Once onPageFinished (with no main-frame error) and onReceivedTitle
 * have both fired, startLoad runs a task guarded by started. onDestroy unregisters from
 * EventCenter and tears down the bridge and the WebView.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import app.tron.BaseMvpActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.base.view.IDAppApiView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.jeremyliao.liveeventbus.LiveEventBus

import app.dialog3.ClickDispatcher
import app.dialog3.DialogClickListener
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

import app.wallet4.DAppApiPresenter
import app.wallet4.ErrorDispatcher
import permissions.dispatcher.PermissionUtils
import app.wallet4.MultiTaskSubscriber

import app.ui.binding.BrowserBinding

import app.util.AppUtils

import app.dialog2.ConfirmDialog
import app.dialog2.MessageDialog

import app.image.ContentAdjuster

import event.DAppEventListener
import event.EventCenter

import io.solvotec.dappsdk.DAppBridge
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.standard.IDAppApiGUI

import java.util.Objects

import app.listener.ActionLogUploadCoroutine
import app.listener.DAppApiClickListener
import app.listener.DAppApiClickListener2
import app.listener.DAppApiClickListener3
import app.listener.DAppCustomerActionTask
import app.listener.DAppDetailConsumer
import app.listener.DAppDownloadListener
import app.listener.DAppIpFetcher
import app.listener.DappApiCallback
import app.listener.FullScreenVisibilityListener
import app.listener.MultiClickListener
import app.listener.StoragePermissions

import org.json.JSONObject

import router.Router

import app.wallet.api.DAppInjectScriptHelper

import app.callback.DAppCollectionToggler

import app.dispatch.ActionDispatcher

import app.util.DialogUtils
import app.util.TextFormatter

import app.feature.TaskHandler
import app.feature.trackWebView

/**
 * Registered with the router under "/main/activity/dapp/api". The class is the view for
 * DAppApiPresenter, an EventCenter listener and the target object for GUI requests coming from the
 * page.
 */
@Route(path = "/main/activity/dapp/api", extras = 2)
class DAppApiActivity : BaseMvpActivity<IDAppApiView, DAppApiPresenter>(), IDAppApiView, DAppEventListener, IDAppApiGUI {

    /**
     * Inflated on first access; every view this class touches is reached through this binding.
     */
    override val binding: BrowserBinding by lazy {
        BrowserBinding.inflate(layoutInflater)
    }

    /**
     * Set by startLoad right after it subscribes, so its task runs at most once per activity
     * instance.
     */
    var started = false
    /**
     * Set only when a page finishes without a main-frame error and never reset, so later pages
     * that finish still call startLoad, which then does nothing.
     */
    var pageFinished = false
    /**
     * Together with pageFinished, lets whichever of onReceivedTitle and onPageFinished comes
     * second trigger startLoad.
     */
    var titleReceived = false
    /**
     * Guarded by lock because shouldInterceptRequest reads and sets it on a WebView background
     * thread, while navigation callbacks and reloadPage clear it on the main thread.
     */
    var jsInjected = false
    val lock = Any()

    /**
     * Starts as the intent's "url" and is updated whenever shouldOverrideUrlLoading lets a URL
     * load; the payment-scheme check and startLoad read it.
     */
    var currentUrl = ""
    /**
     * Last title reported by the page; startLoad uses "unknown" when it is blank.
     */
    var pageTitle = ""

    /**
     * Stays null if constructing the bridge throws in onCreate, which is why every use goes
     * through a safe call.
     */
    var bridge: DAppBridge? = null

    /**
     * Request of the latest scanQRCode call, answered in onActivityResult. A second scan before
     * the first returns overwrites it, and it is not cleared after answering.
     */
    var pendingRequest: Request? = null

    /**
     * Holds the last fullScreen value requested by the page or by an orientation change.
     */
    var fullScreen = false

    var dappDetail: DAppDetailTable? = null

    /**
     * Holds the three injected scripts rather than names. Being lazy, it is built on first
     * injection and keeps that moment's wallet snapshot for the life of the activity.
     */
    val chainNames: ArrayList<String> by lazy {
        var network: NetworkTable = Network.ETH
        var rpcUrl: String = RpcUrl.ETH.toUrl()
        var address = ""
        val walletTable = (presenterOf(this).walletLiveData.value)
        // Only a wallet whose network's base chain is ETH supplies its own network, account name
        // and RPC URL. Any other wallet, or none, uses Network.ETH, RpcUrl.ETH and an empty
        // address.
        if (walletTable != null && walletTable.network.baseChainId == BaseChain.ETH.id) {
            network = walletTable.network
            address = walletTable.accountName
            // A network without its own RPC URL falls back to the default ETH one.
            rpcUrl = walletTable.network.rpcUrl?.toUrl() ?: RpcUrl.ETH.toUrl()
        }
        arrayListOf(
            DAppInjectScriptHelper.instance.getInjectScript(Network.EOS.chainName),
            DAppInjectScriptHelper.instance.getInjectScript(Network.TRON.chainName),
            DAppInjectScriptHelper.instance.getInjectScript(Network.ETH.chainName, rpcUrl, network.chainId, address)
        )
    }

    /**
     * Both values are cast with as?, so an argument of another type reaches the bridge as null.
     */
    override fun callbackJs(request: Any, response: Any) {
        Log.e("webViewClient", "callbackJs repsone: $response")
        bridge?.callback(request as? Request, response as? Response)
    }

    /**
     * Sends no callback to the page. A null request throws here, and the reflective dispatch in
     * onEvent turns that into a -10006 reply.
     */
    override fun changeFullScreen(request: Request?) {
        val params = request!!.params
        fullScreen = params.optBoolean("fullScreen", false)
        if (fullScreen) {
            // 全屏播放
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Immersive sticky lets the bars reappear briefly on a swipe and then hide again.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Entering full screen hides the toolbar, shows errorLayout and drops the status-bar
            // padding that onCreate set.
            binding.toolbar.visibility = View.GONE
            binding.errorLayout.visibility = View.VISIBLE
            binding.toolbarLayout.setPadding(0, 0, 0, 0)
        } else {
            // 退出全屏播放
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // Resetting to SYSTEM_UI_FLAG_VISIBLE clears every flag. Later ORs therefore start
            // from zero, and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set only in the non-white branch
            // below.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            binding.toolbar.visibility = View.VISIBLE
            binding.errorLayout.visibility = View.GONE
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = 0x00000000
            // Restores the same transparent, laid-under status bar and toolbar padding that
            // onCreate sets up.
            binding.toolbarLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
            val titleColor = binding.titleText.currentTextColor
            val whiteColor = ContextCompat.getColor(this, R.color.white)
            // A white title means the toolbar was styled dark, so the status-bar icons stay light.
            // Any other title color adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR for dark icons.
            if (titleColor == whiteColor) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * Reads "title", "color", "theme" and "canGoBack" from the params and sends no callback. An
     * unparsable color makes Color.parseColor throw, which onEvent reports as -10006.
     */
    override fun changeStatusBar(request: Request?) {
        val params = request!!.params
        val title = params.optString("title")
        if (!TextUtils.isEmpty(title)) {
            binding.titleText.text = title
        }
        var color = params.optString("color", "#ffffff")
        // Colors shorter than four characters fall back to white. A four-character value such as
        // "#1af" matches the short hex form and becomes "#11aaff".
        if (color.length < 4) {
            color = "#ffffff"
        }
        if (color.length == 4) {
            color = color.replace("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])".toRegex(), "#$1$1$2$2$3$3")
        }
        val backgroundColor = Color.parseColor(color)
        binding.toolbar.setBackgroundColor(backgroundColor)
        binding.toolbarLayout.setBackgroundColor(backgroundColor)
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0x00000000
        var theme = params.optString("theme", "")
        if (TextUtils.isEmpty(theme)) {
            // Without an explicit theme, the brightness is taken as the sum of the RGB channels,
            // from 0 to 765. For example, white sums to 765, so the theme is "dark", while #336699
            // sums to 51+102+153=306, so the theme is "light".
            val colorDeep = Color.red(backgroundColor) + Color.green(backgroundColor) + Color.blue(backgroundColor)
            theme = if (colorDeep >= 600) {
                "dark"
            } else {
                "light"
            }
        }
        // -0x1 is opaque white as a color int, so the icon shows only on a pure white toolbar.
        if (backgroundColor == -0x1) {
            binding.iconImage.visibility = View.VISIBLE
        } else {
            binding.iconImage.visibility = View.GONE
        }
        // "light" means light foreground: white title, light status-bar icons and the first icon
        // set. Any other theme value takes the dark-foreground set, which is the same one onCreate
        // applies at start.
        if (TextUtils.equals("light", theme)) {
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.backButton.setImageResource(2131231020)
            binding.refreshButton.setImageResource(2131231022)
            binding.menuButton.setImageResource(2131231033)
            binding.forwardButton.setImageResource(2131231026)
            binding.forwardButton.setBackgroundResource(2131231744)
            binding.homeButton.setImageResource(2131231027)
            binding.homeButton.setBackgroundResource(2131231744)
            binding.shareButton.setImageResource(2131231029)
            binding.shareButton.setBackgroundResource(2131231744)
            // Clears only the LIGHT_STATUS_BAR bit, so the layout flags stay while the status-bar
            // icons turn light.
            window.decorView.systemUiVisibility =
                (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE) and
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        } else {
            binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.text_333))
            binding.backButton.setImageResource(2131231026)
            binding.refreshButton.setImageResource(2131231027)
            binding.menuButton.setImageResource(2131231029)
            binding.forwardButton.setImageResource(2131231020)
            binding.forwardButton.setBackgroundResource(2131231749)
            binding.homeButton.setImageResource(2131231022)
            binding.homeButton.setBackgroundResource(2131231749)
            binding.shareButton.setImageResource(2131231033)
            binding.shareButton.setBackgroundResource(2131231749)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Visibility of the back button is also the switch onBackPressed reads to decide between
        // history navigation and finishing.
        if (params.optBoolean("canGoBack", false)) {
            binding.backButton.visibility = View.VISIBLE
        } else {
            binding.backButton.visibility = View.GONE
        }
    }

    /**
     * The scan screen is opened with "deal" set to false and request code 0x2711. onActivityResult
     * matches that same code to answer pendingRequest.
     */
    override fun scanQRCode(request: Request?) {
        pendingRequest = request
        Router.instance().build("/main/activity/scan")
            .withBoolean("deal", false)
            .navigation(this, 0x2711)
    }

    override fun jumpNativePage(request: Request?) {
    }

    /**
     * A missing "data" param copies an empty string. The page always receives code 10000
     * afterwards.
     */
    override fun setClipboard(request: Request?) {
        val params = request!!.params
        val manager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("Label", params.optString("data")))
        ToastHelper.getInstance().showRes(R.string.copy_success)
        callbackJs(request, Response(10000, "success"))
    }

    /**
     * Takes a String rather than a Request, so the reflective dispatch in onEvent cannot reach it.
     * The current page is reloaded with a copy of headers. If the WebView has no URL yet, an empty
     * URL is loaded, and a throwing load shows the empty layout instead.
     */
    override fun setReferer(referer: String) {
        headers["Referer"] = referer
        try {
            binding.webView.loadUrl(binding.webView.url ?: "", headers.clone() as MutableMap<String, String>)
        } catch (e: Throwable) {
            e.printStackTrace()
            binding.emptyLayout.visibility = View.VISIBLE
            binding.loadingBar.visibility = View.GONE
        }
    }

    /**
     * Missing params show as empty strings and the dialog cannot be dismissed by back. No callback
     * is sent here; the request is handed to ClickDispatcher for the button.
     */
    override fun showAlert(request: Request?) {
        val params = request!!.params
        MessageDialog(
            this, "dappAlert",
            params.optString("title"),
            params.optString("message"),
            params.optString("btnString"),
            ClickDispatcher(this, request, 14),
            false
        ).show()
    }

    /**
     * The left button goes to ClickDispatcher and the right to ClickActionDispatcher, both holding
     * the request; the dialog cannot be cancelled.
     */
    override fun showDialog(request: Request?) {
        val params = request!!.params
        val builder = ConfirmDialog.builder(this)
        builder.tag = "dappDialog"
        builder.title = params.optString("title")
        builder.message = params.optString("message")
        builder.cancel = params.optString("leftBtnString")
        builder.ok = params.optString("rightBtnString")
        builder.leftListener = ClickDispatcher(this, request, 14)
        builder.rightListener = ClickActionDispatcher(this, request, 13)
        builder.cancelable = false
        builder.build().show()
    }

    /**
     * The toast text comes from "message", and the page is answered with code 10000 right away.
     */
    override fun showToast(request: Request?) {
        val params = request!!.params
        ToastHelper.getInstance().showText(params.optString("message"))
        callbackJs(request, Response(10000, "success"))
    }

    /**
     * Extra headers reused for every load: "Referer" from onCreate or setReferer, and
     * "x-Forward-For" when forwardedFor is known. Loads receive a copy of this map.
     */
    val headers = HashMap<String, String>()

    /**
     * Backslashes are escaped first so the backslashes added later are not doubled. For example, a
     * response holding a"b and a newline becomes a\"b\n inside the literal. The call is wrapped in
     * runOnUiThread because evaluateJavascript must run on the UI thread.
     */
    override fun callbackJSArray(method: String, response: String?) {
        // The response goes into the page's callback as an escaped JS string, as the DApp tab does.
        runOnUiThread { binding.webView.evaluateJavascript(String.format("starteosCallbacks[\"%s\"](\"%s\")", method, response!!.replace("\\", "\\\\").replace("\"", "\\\"")
            .replace("\n", "\\n").replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")), null) }
    }

    override fun callbackJSCode(jsMethod: String) {
        runOnUiThread(androidx.camera.core.impl.DispatchRunnable(this, jsMethod, 6))
    }

    /**
     * When history exists, jsInjected is cleared before going back so the earlier page receives
     * the chain scripts again. With the back button hidden, back always finishes the activity.
     */
    override fun onBackPressed() {
        if (binding.backButton.visibility == View.VISIBLE) {
            if (binding.webView.canGoBack()) {
                synchronized(lock) {
                    jsInjected = false
                }
                binding.webView.goBack()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Builds a Request in code, so rotation reuses the page's full-screen path. Portrait exits
     * full screen, and any other orientation enters it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            changeFullScreen(
                Request(
                    JSONObject().put(
                        "params",
                        JSONObject().put("fullScreen", false)
                    )
                )
            )

        } else {
            changeFullScreen(
                Request(
                    JSONObject().put(
                        "params",
                        JSONObject().put("fullScreen", true)
                    )
                )
            )
        }
    }

    /**
     * Setup order matters here. The bean is stored on the presenter before coinApp is read.
     * Headers are filled before the first load. The bridge and presenter interfaces are attached,
     * and both clients are set, before loadUrl.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ContentAdjuster(this).adjust()
        // Initial styling is a white toolbar with dark title and icons, the same state
        // changeStatusBar produces for a white color with the dark theme.
        binding.toolbar.setBackgroundColor(Color.parseColor("#ffffff"))
        binding.toolbarLayout.setBackgroundColor(Color.parseColor("#ffffff"))
        // 设置Android状态栏的字体颜色，状态栏为亮色的时候字体和图标是黑色，状态栏为暗色的时候字体和图标为白色
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = 0x00000000
        binding.toolbarLayout.setPadding(0, AppUtils.getStatusBarHeight(this), 0, 0)
        binding.titleText.setTextColor(ContextCompat.getColor(this, R.color.text_333))
        binding.backButton.setImageResource(2131231026)
        binding.refreshButton.setImageResource(2131231027)
        binding.menuButton.setImageResource(2131231029)
        binding.forwardButton.setImageResource(2131231020)
        binding.forwardButton.setBackgroundResource(2131231749)
        binding.homeButton.setImageResource(2131231022)
        binding.homeButton.setBackgroundResource(2131231749)
        binding.shareButton.setImageResource(2131231033)
        binding.shareButton.setBackgroundResource(2131231749)
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // FullScreenVisibilityListener receives system UI visibility changes for this activity.
        window.decorView.setOnSystemUiVisibilityChangeListener(FullScreenVisibilityListener(this))

        val intent = intent
        val dappPresenter = presenterOf(this)
        intent.getStringExtra("chainType")
        Objects.requireNonNull(dappPresenter)
        // A "bean" extra of a type other than CoinApp makes the cast throw; a missing one leaves
        // the presenter's coinApp as it was.
        val bean = intent.getSerializableExtra("bean")

        if (bean != null) {
            presenterOf(this).coinApp = bean as CoinApp
        }
        val webView = binding.webView
        trackWebView(webView)

        val coinApp = presenterOf(this).coinApp
        if (coinApp != null) {
            // Runs on the IO dispatcher inside lifecycleScope, so it is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { DAppCustomerActionTask(this@DAppApiActivity, coinApp).run() }
        }
        val coinApp2 = presenterOf(this).coinApp
        // Only a coinApp with a non-zero id starts the DAppCollectionToggler flow. Its result is
        // delivered on the main thread to DAppDetailConsumer with argument 0.
        if (coinApp2 != null && coinApp2.id != 0) {
            io.reactivex.Flowable.create(DAppCollectionToggler(coinApp2.id.toInt(), 3), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(DAppDetailConsumer(this, 0))
        }

        val url = intent.getStringExtra("url") ?: ""
        // The initial Referer comes from TextFormatter.getProtolHost of the intent URL, or of an
        // empty string when there is none.
        headers["Referer"] = TextFormatter.getProtolHost(url)
        // dapp是h5的时候
        if (presenterOf(this).coinApp?.isUrl() == true) {
            binding.menuButton.visibility = View.GONE
        }
        // 获取ip
        if (TextUtils.isEmpty(forwardedFor)) {
            lifecycleScope.launch(kotlinx.coroutines.Dispatchers.IO) { DAppIpFetcher(this@DAppApiActivity).run() }
        } else {
            headers["x-Forward-For"] = forwardedFor!!
        }


        // The same listener classes are reused with different integer arguments for different
        // buttons, and the empty layout is clickable too.
        binding.backButton.setOnClickListener(DAppApiClickListener(this, 0))
        binding.refreshButton.setOnClickListener(DAppApiClickListener3(this, 0))
        binding.menuButton.setOnClickListener(DAppApiClickListener2(this, 0))
        binding.shareButton.setOnClickListener(MultiClickListener(this, 7))
        binding.homeButton.setOnClickListener(DAppApiClickListener(this, 1))
        binding.forwardButton.setOnClickListener(DAppApiClickListener3(this, 1))
        binding.emptyLayout.setOnClickListener(DAppApiClickListener2(this, 1))


        // If either step throws, the error is only printed and the page still loads, with bridge
        // possibly left null.
        try {
            bridge = DAppBridge(this, binding.webView)
            presenterOf(this).injectScatterInterfaces(binding.webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置自适应屏幕，两者合用
        val settings = binding.webView.settings
        // Single-column layout fits images and content to the WebView width.
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 将图片调整到适合webview的大小

        // 设置可以支持缩放
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)

        // 扩大比例的缩放
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 设置内置的缩放控件 若为false 则该WebView不可缩放
        settings.builtInZoomControls = true
        settings.displayZoomControls = false // 隐藏原生的缩放控件

        // 缓存
        settings.setAppCacheEnabled(true)

        settings.domStorageEnabled = true
        // The suffix appended to the default user agent lets pages detect that they run inside
        // this app.
        settings.userAgentString += ";ExampleWallet"
        // 设置默认webview字体的大小，默认为100
        settings.textZoom = 100

        // Compatibility mode lets an HTTPS page load some HTTP subresources, following the
        // WebView's own rules.
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.setOnSelectItemListener(DappApiCallback(this))

        // The call is static, so it turns off remote debugging for every WebView in the process,
        // not just this one.
        WebView.setWebContentsDebuggingEnabled(false)
        settings.loadsImagesAutomatically = true
        binding.webView.webChromeClient = object : WebChromeClient() {

            // The bar is shown while progress is below 100 and hidden at 100. The early return
            // skips work when it is already hidden.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.loadingBar.progress = newProgress
                if (newProgress == 100) {
                    Log.e("webViewClient", "onProgressChanged")
                    if (binding.loadingBar.visibility == View.GONE) {
                        return
                    }
                    binding.loadingBar.visibility = View.GONE
                } else {
                    if (binding.loadingBar.visibility != View.VISIBLE) {
                        binding.loadingBar.visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                Log.e("webViewClient", "onReceivedTitle")
                binding.titleText.text = title
                pageTitle = title ?: ""
                titleReceived = true
                // If the page already finished, the title is the last piece startLoad was waiting
                // for.
                if (pageFinished) {
                    startLoad(this@DAppApiActivity)
                }
            }

            // Page console output goes to logcat with its level, source and line number.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                Log.e("ScatterJsInterface", "[${consoleMessage.messageLevel()}] ${consoleMessage.message()}(${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})")
                return super.onConsoleMessage(consoleMessage)
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            // Owned by this client. It is set only by the request-based error overload for the
            // main frame, reset in onPageStarted and read in onPageFinished.
            private var hasError = false

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                // Errors on subresources such as images or scripts do not mark the page as failed.
                if (request.isForMainFrame) {
                    hasError = true
                }
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            // Certificate errors are not bypassed; the default handling cancels the load
            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                super.onReceivedSslError(view, handler, error)
            }


            // Clears jsInjected so the next page gets the scripts again. The default
            // implementation delegates to the String overload below, so scheme handling still
            // happens there.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.e("webViewClient", "shouldOverrideUrlLoading view request")
                if (request != null && view != null) synchronized(lock) { jsInjected = false }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Called on a WebView background thread for every resource request. Returning super
            // yields null, so the network load always proceeds unchanged.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                Log.e("webViewClient", "shouldInterceptRequest view request")
                if (request != null && !request.isForMainFrame && request.method.equals(
                        "GET",
                        ignoreCase = true
                    )
                ) {
                    val u = request.url.toString()
                    if (u.contains(".js") || u.contains("json") || u.contains("css")) {
                        // Checking and setting the flag under the lock means concurrent
                        // interception threads post the scripts only once per navigation.
                        synchronized(lock) {
                            if (!jsInjected) {
                                Log.e("webViewClient", "injectJS begin")
                                // loadUrl has to run on the UI thread, so the injection is posted
                                // there and chainNames is first built on that thread.
                                binding.webView.post {
                                    for (chainName in chainNames) {
                                        binding.webView.loadUrl("javascript:$chainName")
                                    }
                                }

                                jsInjected = true
                            }
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.webView.post {
                    // After every page finishes, the page's own window receives a message with
                    // messageId 'isOnlyRequest'.
                    binding.webView.loadUrl("javascript:window.postMessage({messageId:'isOnlyRequest'},'*');")
                }
                if (!binding.webView.settings.loadsImagesAutomatically) {
                    binding.webView.settings.loadsImagesAutomatically = true
                }
                Log.e("webViewClient", "onPageFinished")
                // The empty layout reflects only main-frame errors from the load that just
                // finished.
                if (hasError) {
                    binding.emptyLayout.visibility = View.VISIBLE
                } else {
                    binding.emptyLayout.visibility = View.GONE
                }
                if (!hasError) {
                    pageFinished = true
                    if (titleReceived) {
                        startLoad(this@DAppApiActivity)
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Log.e("webViewClient", "onPageStarted")
                hasError = false
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e("webViewClient", "shouldOverrideUrlLoading view url")
                synchronized(lock) { jsInjected = false }
                try {
                    // The URL is parsed as an intent URI and marked BROWSABLE, with its component
                    // and selector cleared. It is then resolved by action, data and categories
                    // rather than an explicit target.
                    if (url!!.contains("platformapi/startApp")) {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        // Once the current page URL carries "prepay_id=", the payment URL is
                        // handed to the system. Otherwise the WebView steps back in its history if
                        // it can, and the URL is always consumed.
                        if (currentUrl.contains("prepay_id=")) {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            startActivity(intent)
                            return true
                        }
                        if (view != null && !view.canGoBack()) {
                            return true
                        }
                        synchronized(lock) { jsInjected = false }
                        view?.goBack()
                        return true
                    } else if (url.startsWith("btstartwar://")) {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    } else if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith(
                            "rtsp://"
                        )
                    ) {
                    } else {
                        return true
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // A null URL throws above, is caught, and ends here with currentUrl set to empty.
                currentUrl = url ?: ""
                return false
            }
        }

        binding.webView.setDownloadListener(DAppDownloadListener(this))

        // 加载dapp界面

        currentUrl = intent.getStringExtra("url") ?: ""
        // With no "url" extra nothing is loaded. A throwing load shows the empty layout and hides
        // the progress bar.
        if (!TextUtils.isEmpty(currentUrl)) {
            try {
                binding.webView.loadUrl(currentUrl, headers.clone() as MutableMap<String, String>)
            } catch (e: Throwable) {
                e.printStackTrace()
                binding.emptyLayout.visibility = View.VISIBLE
                binding.loadingBar.visibility = View.GONE
            }
        }
        // The intent title is only an initial value; onReceivedTitle replaces it when the page
        // reports one.
        if (!TextUtils.isEmpty(intent.getStringExtra("title"))) {
            binding.titleText.text = intent.getStringExtra("title")
        }
        // Both this activity and the presenter listen on EventCenter; onDestroy unregisters them
        // in reverse order. The LiveEventBus observer is tied to this activity's lifecycle.
        EventCenter.register(this)
        EventCenter.register(getPresenter() as DAppEventListener)
        LiveEventBus.get<Any?>("observeNowWalletId")
            .observe(this, SwitchObserver(this, 16))
    }

    /**
     * Clears jsInjected first so the reloaded page receives the chain scripts again. refresh()
     * routes here.
     */
    fun reloadPage() {
        try {
            synchronized(lock) {
                jsInjected = false
            }
            binding.webView.reload()
        } catch (e: Throwable) {
            e.printStackTrace()
            binding.emptyLayout.visibility = View.VISIBLE
            binding.loadingBar.visibility = View.GONE
        }
    }


    /**
     * Shows a loading dialog that is not dismissed in this method. ActionDispatcher runs on the IO
     * scheduler, and its results are delivered on the main thread. The ReplaySubject keeps them,
     * so the second subscription still sees values emitted before it subscribed. That subscription
     * is registered with addDisposable.
     */
    fun handleBitmap(bitmap: Bitmap) {
        LoadingDialog(this, "dappLoading").show()
        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
        io.reactivex.Observable.create(ActionDispatcher(bitmap, this, 25) as io.reactivex.ObservableOnSubscribe<Boolean>).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(
            subject.subscribe(
                ErrorDispatcher.DAPP_SAVE_SUCCESS,
                MultiTaskSubscriber.MEMORY_BOX_DATA_ERROR_HANDLER,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0x2711, the one scanQRCode uses, is handled here. An OK result answers
        // with code 10000 and the scanned "result" string, a cancel answers with -10004, and other
        // result codes send nothing.
        if (resultCode == RESULT_OK && requestCode == 0x2711) {
            val result = data!!.getStringExtra("result")
            val response = Response(10000, "success")
            response.putData("result", result)
            pendingRequest?.let { callbackJs(it, response) }
        } else if (resultCode == RESULT_CANCELED && requestCode == 0x2711) {
            pendingRequest?.let { callbackJs(it, Response(-10004, "user canceled")) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // GlobalScope is used so the upload is not cancelled along with this activity's
        // lifecycleScope.
        presenterOf(this).customerAction?.let { customerAction ->
            kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { ActionLogUploadCoroutine(customerAction, this@DAppApiActivity).upload() }
        }
        EventCenter.unregister(getPresenter() as DAppEventListener)
        EventCenter.unregister(this)
        // The bridge is destroyed before the WebView. The WebView is blanked, its history is
        // cleared, and it is destroyed before being detached from its parent.
        bridge?.destroy()
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.clearHistory()
        binding.webView.destroy()
        val parent = binding.webView.parent as ViewGroup
        parent.removeView(binding.webView)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 0 is handled. Granted permissions call showBitmap on the shared
        // StoragePermissions instance. A denial where no rationale may be shown opens the
        // permission dialog. The shared instance is cleared in every case.
        if (requestCode == 0) {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                val storagePermissions = StoragePermissions.sharedInstance
                storagePermissions?.showBitmap()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *StoragePermissions.storagePermissionList)) {
                DialogUtils.showPermissionDialog(this)
            }
            StoragePermissions.sharedInstance = null
        }
    }

    override fun createPresenter(): DAppApiPresenter {
        return DAppApiPresenter()
    }


    /**
     * Returns whatever the title view shows, which may come from the intent, the page or
     * changeStatusBar.
     */
    override fun getDappTitle(): String {
        return binding.titleText.text.toString()
    }

    /**
     * Empty when the WebView has no URL yet.
     */
    override fun getUrl(): String {
        return binding.webView.url ?: ""
    }

    override fun refresh() {
        reloadPage()
    }

    /**
     * The lookup finds public methods that take exactly one Request, named by request.function.
     * For example, "showToast" calls showToast(request). An unknown name answers -10002. Anything
     * thrown inside the invoked method arrives wrapped and answers -10006.
     * "handleDAppApiGUIFinish" is posted whichever way the call ends.
     */
    override fun onEvent(method: String?) {
        if ("handleDAppApiGUI" == method) {
            val request = EventCenter.get(method) as Request
            try {
                // Dispatches to the GUI method whose name the request carries
                DAppApiActivity::class.java.getMethod(request.function, Request::class.java).invoke(this, request)
            } catch (e: NoSuchMethodException) {
                callbackJs(request, Response(-10002, "no such function"))
            } catch (e: Exception) {
                e.printStackTrace()
                callbackJs(request, Response(-10006, "app error"))
            }
            EventCenter.post("handleDAppApiGUIFinish", true)
        }
    }

    @SuppressLint("CheckResult")
    companion object {

        /**
         * Shared by every instance of this activity. When non-empty, onCreate sends it as the
         * "x-Forward-For" header.
         */
        @JvmField
        var forwardedFor: String? = null

        /**
         * Casts nothing; it just exposes the activity's presenter to the lazy property, the
         * lambdas and this companion.
         */
        fun presenterOf(activity: DAppApiActivity): DAppApiPresenter {
            return activity.getPresenter()
        }

        fun startLoad(activity: DAppApiActivity) {
            if (!activity.started) {
                val url = (activity.intent.getStringExtra("url") ?: "").let {
                    if (it.contains("api.wallet.example")) it else activity.currentUrl
                }
                val title = activity.pageTitle.takeIf { it.isNotBlank() } ?: "unknown"
                io.reactivex.Observable.create(TaskHandler(url, title, 6))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        DAppDetailConsumer(activity, 1),
                        ErrorDispatcher.GENERIC_ERROR_A,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
                activity.started = true
            }
        }
    }
}
