/*
 * Hosts a web page in a WebView and acts as the native side of its JavaScript bridge. Page calls
 * reach the fragment through DAppBridge or as "handleDAppApiGUI" events, and each handler answers
 * with callbackJs and a Response code. onViewCreated reads the arguments, sets up the WebView and
 * its client, loads the url with the shared headers map and registers with EventCenter; onDestroy
 * undoes those registrations and tears the WebView down. The jsInjected flag, guarded by lock,
 * limits script injection to one per page: navigation and reload clear it, and the first script,
 * JSON or CSS subresource sets it. A scan request is parked in pendingRequest until
 * onActivityResult answers it.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.annotation.TargetApi
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDAppApiView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher

import io.solvotec.dappsdk.DAppBridge
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.standard.IDAppApiGUI

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import app.tron.BaseMvpFragment
import app.util.AppUtils
import app.util.DialogUtils
import app.util.TextFormatter
import app.image.ContentAdjuster
import app.wallet4.DAppApiPresenter
import app.wallet4.EventRouter
import app.wallet4.RxActionHandler
import app.wallet4.ErrorDispatcher
import app.ui.binding.WebViewBinding
import app.wallet.api.DAppInjectScriptHelper
import app.feature.TaskHandler
import app.callback.DAppCollectionToggler
import app.dialog2.MessageDialog
import app.dialog2.ConfirmDialog
import app.dialog3.DispatchClickListener
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import permissions.dispatcher.PermissionUtils
import event.EventCenter
import event.DAppEventListener

@Route(path = "/main/activity/dapp/api/fragment")
class DAppFragment : BaseMvpFragment<IDAppApiView, DAppApiPresenter>(), IDAppApiView, DAppEventListener, IDAppApiGUI {
    /**
     * Created in onViewCreated; it stays null if construction throws, which is why every use goes
     * through ?.
     */
    var dAppBridge: DAppBridge? = null
    /**
     * Set by scanQRCode and read by onActivityResult; nothing here clears it after a reply.
     */
    var pendingRequest: Request? = null
    /**
     * Recorded whenever shouldOverrideUrlLoading lets the WebView load a url itself; the weixin
     * pay branch checks it for "prepay_id=".
     */
    var lastUrl: String = ""
    /**
     * Read and written only under lock, because WebView calls shouldInterceptRequest on a
     * background thread while the navigation callbacks and reload clear the flag on the main
     * thread.
     */
    var jsInjected = false
    val lock = Any()
    override val binding: WebViewBinding by lazy { WebViewBinding.inflate(layoutInflater) }
    /**
     * Sent with every loadUrl here; a fresh copy is passed each time, so later edits do not change
     * a map already handed to the WebView.
     */
    val headers: HashMap<String, String> = HashMap()
    /**
     * Built on first access and then cached. It starts from Network.ETH, the RpcUrl.ETH url and an
     * empty account name; a wallet whose network's baseChainId equals BaseChain.ETH.id replaces
     * all three, using RpcUrl.ETH when that network has no rpcUrl. A wallet on another chain, or
     * no wallet, leaves the defaults.
     */
    val chainListLazy: Lazy<ArrayList<String?>> = lazy {
        var network = Network.ETH
        var nodeUrl = RpcUrl.ETH.toUrl()
        var accountName = ""
        (presenter as DAppApiPresenter).walletLiveData.value?.let {
            if (BaseChain.ETH.id == it.network.baseChainId) {
                network = it.network
                accountName = it.accountName
                nodeUrl = it.network.rpcUrl?.toUrl() ?: RpcUrl.ETH.toUrl()
            }
        }
        // Three scripts in fixed order: EOS, TRON, then ETH built with the chosen node url, chain
        // id and account name.
        arrayListOf(
            DAppInjectScriptHelper.instance.getInjectScript(Network.EOS.chainName),
            DAppInjectScriptHelper.instance.getInjectScript(Network.TRON.chainName),
            DAppInjectScriptHelper.instance.getInjectScript(
                Network.ETH.chainName,
                nodeUrl,
                network.chainId,
                accountName
            )
        )
    }

    override fun createPresenter(): DAppApiPresenter {
        return DAppApiPresenter()
    }

    companion object {
        /**
         * Shared by every instance; onViewCreated sends it as the x-Forward-For header when it is
         * non-empty and otherwise starts FetchIpCoroutine.
         */
        @JvmField
        var forwardedFor: String? = null
    }

    /**
     * The as? casts turn an argument of another type into null before it reaches the bridge.
     */
    override fun callbackJs(request: Any, response: Any) {
        Log.e("webViewClient", "callbackJs repsone: $response")
        dAppBridge?.callback(request as? Request, response as? Response)
    }

    override fun jumpNativePage(request: Request?) {
    }

    override fun callbackJSArray(method: String, response: String?) {
        // Posted to the UI thread because WebView methods must be called there.
        AppUtils.runOnUiThread(RunnableTask(response, method, this, 0)::run)
    }

    override fun callbackJSCode(jsMethod: String) {
        AppUtils.runOnUiThread { binding.webView.evaluateJavascript(jsMethod, null) }
    }

    override fun changeFullScreen(request: Request?) {
    }

    override fun getDappTitle(): String {
        return ""
    }

    /**
     * Request code 10001 is the one onActivityResult matches to answer the parked request.
     */
    override fun scanQRCode(request: Request?) {
        pendingRequest = request
        ARouter.getInstance().build("/main/activity/scan")
            .withBoolean("deal", false)
            .navigation(activity, 10001)
    }

    override fun setClipboard(request: Request?) {
        // The request must be non-null or !! throws; optString gives "" for a missing "data" key,
        // so an empty string is copied in that case.
        val params = request!!.params
        val cmb = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData =
            ClipData.newPlainText("Label", params.optString("data"))
        cmb.setPrimaryClip(mClipData)
        ToastHelper.getInstance().showResource(R.string.copy_success)
        // Code 10000 with "success" is the success reply used by every handler in this class.
        callbackJs(request, Response(10000, "success"))
    }

    override fun setReferer(referer: String) {
        // Overwrites any earlier Referer, then reloads the current url with the new headers; when
        // the WebView has no url, "" is loaded.
        headers["Referer"] = referer
        try {
            binding.webView.loadUrl(binding.webView.url ?: "", HashMap<String, String>(headers))
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // contentContainer is shown on load failures and hidden again by onPageFinished when
            // the main frame loaded without error.
            binding.contentContainer.visibility = View.VISIBLE
        }
    }

    override fun changeStatusBar(request: Request?) {
    }

    override fun getUrl(): String {
        return binding.webView.url ?: ""
    }

    override fun showAlert(request: Request?) {
        val params = request!!.params
        // The success reply sits in the lambda passed to MessageDialog, so it is sent only when
        // the dialog runs that lambda, not when this method returns.
        MessageDialog(
            activity,
            "dappAlert",
            params.optString("title"),
            params.optString("message"),
            params.optString("btnString"),
            {
                callbackJs(request, Response(10000, "success"))
            },
            false
        ).show()
    }

    override fun showDialog(request: Request?) {
        val params = request!!.params

        // The reply to the page comes from the two button listeners, each built from this fragment
        // and the request, not from this method.
        ConfirmDialog
            .builder(requireActivity()).apply {
            tag = "dappDialog"
            title = params.optString("title")
            message = params.optString("message")
            cancel = params.optString("leftBtnString")
            ok = params.optString("rightBtnString")
            leftListener = ClickActionDispatcher(this@DAppFragment, request, 14)
            rightListener = DispatchClickListener(this@DAppFragment, request, 13)
            cancelable = false }
            .build()
            .show()
    }

    override fun showToast(request: Request?) {
        val params = request!!.params

        // The toast is shown first and success is replied at once, without waiting for the user.
        ToastHelper.getInstance().showMessage(params.optString("message"))

        callbackJs(request, Response(10000, "success"))
    }


    /**
     * Other event names are ignored. The request is taken from EventCenter and invoked by
     * reflection, so its function name must match an IDAppApiGUI method taking one Request, e.g.
     * "showToast" calls showToast(request). An unknown name replies -10002, any other failure
     * -10006, and the finish event is posted after success or either failure.
     */
    override fun onEvent(guiName: String?) {
        if ("handleDAppApiGUI" == guiName) {
            val request: Request = EventCenter.get(guiName) as Request
            try {
                IDAppApiGUI::class.java.getMethod(request.getFunction(), Request::class.java)
                    .invoke(this, request)
            } catch (e: NoSuchMethodException) {
                callbackJs(request, Response(-10002, "no such function"))
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                callbackJs(request, Response(-10006, "app error"))
            }
            EventCenter.post("handleDAppApiGUIFinish", true)
        }
    }

    override fun refresh() {
        reload()
    }

    /**
     * Clearing the flag first lets shouldInterceptRequest inject scripts again into the reloaded
     * page.
     */
    fun reload() {
        synchronized(lock) {
            jsInjected = false
        }
        try {
            binding.webView.reload()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            binding.contentContainer.setVisibility(View.VISIBLE)
        }
    }

    fun saveBitmap(bitmap: Bitmap) {
        // Shows a loading dialog, then runs TaskHandler on the io scheduler and delivers its
        // result on the main thread.
        LoadingDialog(activity, "dappLoading").show()
        val observableOnSubscribe = TaskHandler(bitmap, this, 1)
        // A ReplaySubject buffers every emission, so the subscriber added below still receives
        // items emitted before it subscribed.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        // Runs the task on the io scheduler and feeds its result into the subject
        io.reactivex.Observable.create(observableOnSubscribe).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // The four arguments handle next, error, completion and subscription in that order.
        subject.subscribe(RxActionHandler.ERROR_PRINTER_4, ErrorDispatcher.DAPP_LOADING_ERROR_A, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches need request code 10001 from scanQRCode; any other result code sends no
        // reply. On success data must be non-null, and the scan text goes into the reply under
        // "result".
        if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
            val result = data!!.getStringExtra("result")
            val response = Response(10000, "success")
            response.putData("result", result)
            pendingRequest?.let { callbackJs(it, response) }
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == 10001) {
            pendingRequest?.let {
                callbackJs(
                    it,
                    Response(-10004, "user canceled")
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val request: Request
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            val json = JSONObject()
            val param = JSONObject()
            param.put("fullScreen", false)
            json.put("params", param)
            request = Request(json)
        } else {
            val json = JSONObject()
            val param = JSONObject()
            param.put("fullScreen", true)
            json.put("params", param)
            request = Request(json)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as DAppApiPresenter).customerAction?.run {
            GlobalScope.launch(Dispatchers.IO) {
                UploadCustomerActionCoroutine(this@run, this@DAppFragment)()
            }
        }
        EventCenter.unregister(presenter as DAppEventListener)
        EventCenter.unregister(this)
        dAppBridge?.destroy()
        // Loads an empty page and clears history before detaching and destroying the WebView; the
        // cast needs the parent to be a ViewGroup.
        binding.webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        binding.webView.clearHistory()
        val parent = binding.webView.parent
        (parent as ViewGroup).removeView(binding.webView)
        binding.webView.destroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled. On denial, the permission dialog appears only when no
        // storage permission wants a rationale shown; on grant, the helper delivers its result.
        // The helper is cleared in both cases.
        when (requestCode) {
            1 -> {
                if (!PermissionUtils.verifyPermissions(*grantResults)) {
                    var flag = true
                    // 用户选择了拒绝
                    for (storagePermission in StoragePermissions2.storagePermissions) {
                        if (shouldShowRequestPermissionRationale(storagePermission)) {
                            flag = false
                            break
                        }
                    }
                    if (flag) {
                        DialogUtils.showPermissionDialog(requireActivity())
                    }
                } else {
                    StoragePermissions2.helper?.deliverResult()
                }
                StoragePermissions2.helper = null
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { ContentAdjuster(it).adjust() }

        val chainType = arguments?.getString("chainType")
        // A "bean" argument replaces the presenter's coinApp before the two blocks below read it.
        arguments?.getSerializable("bean")?.let { (presenter as DAppApiPresenter).coinApp = it as CoinApp }

        (presenter as DAppApiPresenter).coinApp?.run {
            lifecycleScope.launch(Dispatchers.IO) {
                WalletActionLoader(this@DAppFragment, this@run).loadCustomerAction()
            }
        }
        (presenter as DAppApiPresenter).coinApp?.run {
            // An id of 0 skips the collection toggle and its EventRouter subscriber.
            if (0 != id) {
                io.reactivex.Flowable.create(DAppCollectionToggler(id, 3), io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(EventRouter(this@DAppFragment, 13))

            }
        }

        val url = arguments?.getString("url") ?: ""
        // The default Referer is the value TextFormatter.getProtolHost gives for the start url.
        val host = TextFormatter.getProtolHost(url)
        headers["Referer"] = host
        // When no value is cached yet, the fetch runs in the background, so the first load below
        // goes out without the x-Forward-For header.
        if (TextUtils.isEmpty(forwardedFor)) {
            lifecycleScope.launch(Dispatchers.IO) {
                FetchIpCoroutine(this@DAppFragment)()
            }
        } else {
            headers["x-Forward-For"] = forwardedFor!!
        }


        binding.contentContainer.setOnClickListener(ActivityClickListener(this, 9))


        try {
            // Both steps share one try: if the bridge constructor throws, scatter interfaces are
            // not injected and dAppBridge stays null.
            dAppBridge = DAppBridge(requireActivity(), binding.webView)
            (presenter as DAppApiPresenter).injectScatterInterfaces(binding.webView)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        binding.webView.settings.run {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            setSupportZoom(true) //支持缩放
            builtInZoomControls = false //是否显示缩放按钮
            useWideViewPort = true
            loadWithOverviewMode = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            // Appends a marker to the default user agent rather than replacing it.
            userAgentString = "$userAgentString;SolvotecPro"
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.webView.setOnSelectItemListener(DappBridgeHandler(this))
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.settings.loadsImagesAutomatically = true

        binding.webView.webChromeClient = DappChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Skips all work once the hosting activity is gone or finishing.
                if (activity == null || activity?.isFinishing == true) {
                    return
                }
                super.onPageFinished(view, url)
                // A post with 1 follows every finished page, in addition to the post with 0 that
                // shouldInterceptRequest may make earlier.
                binding.webView.post(WebViewInjectRunnable(this@DAppFragment, 1))
                if (!binding.webView.settings.loadsImagesAutomatically) {
                    binding.webView.settings.loadsImagesAutomatically = true
                }
                Log.e("webViewClient", "onPageFinished")
                // mainFrameError is reset in onPageStarted and set only by the main-frame error
                // callback, so it reflects the latest page load.
                if (mainFrameError) {
                    binding?.contentContainer?.visibility = View.VISIBLE
                } else {
                    binding?.contentContainer?.visibility = View.GONE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                Log.e("webViewClient", "onPageStarted")
                mainFrameError = false
            }

            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?,
            ) {
                super.onReceivedSslError(view, handler, error)
            }


            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                Log.e("webViewClient", "shouldInterceptRequest view request")
                // Only non-main-frame GET requests whose url contains ".js", "json" or "css"
                // trigger injection; for example ".../app.js" does and ".../logo.png" does not.
                // The url is not lowercased, so ".JS" does not match. The request is never
                // changed, and super's result is returned in every case.
                if (request != null && !request.isForMainFrame && request.method == "GET") {
                    val lowerCase: String = request.url.toString()
                    if (lowerCase.contains(".js") || lowerCase.contains("json") || lowerCase.contains(
                            "css"
                        )
                    ) {
                        // Check and set happen under one lock, so parallel subresource requests
                        // post at most one injection per page.
                        synchronized(lock) {
                            if (!jsInjected) {
                                Log.e("webViewClient", "injectJS begin")
                                binding.webView.post(WebViewInjectRunnable(this@DAppFragment, 0))
                                jsInjected = true
                            }
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request)
            }

            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                // The request must be non-null; subresource errors do not set the flag.
                if (request!!.isForMainFrame) {
                    mainFrameError = true
                }
            }

            var mainFrameError = false
            val initialState = 0

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.e("webViewClient", "shouldOverrideUrlLoading view request")
                // The flag is reset only when both view and request are non-null.
                if (request != null && view != null) {
                    synchronized(lock) {
                        jsInjected = false
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }

            // Returns false, letting the WebView load the url, for http, https and rtsp urls and
            // whenever an exception is thrown; returns true for the schemes handled below and for
            // any other scheme, so "mailto:x" is swallowed and nothing opens.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.e("webViewClient", "shouldOverrideUrlLoading view url")
                // 当url改变时，重置注入标识状态
                synchronized(lock) {
                    jsInjected = false
                }
                var isReLoad = false
                try {
                    // Adding BROWSABLE and clearing component and selector means the system picks
                    // an activity that accepts browsable intents instead of a target named inside
                    // the url.
                    if (url!!.contains("platformapi/startApp")) {
                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        intent.selector = null
                        startActivity(intent)
                        return true
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        // The pay url is opened externally only after a page with "prepay_id=" was
                        // loaded; otherwise the view goes back. With a null view the check passes
                        // and goBack does nothing.
                        if (lastUrl.contains("prepay_id=")) {
                            val intent = Intent()
                            intent.action = "android.intent.action.VIEW"
                            val content_url: Uri = Uri.parse(url)
                            intent.data = content_url
                            startActivity(intent)
                        } else {
                            if (view?.canGoBack() != false) {
                                synchronized(lock) {
                                    jsInjected = false
                                }
                                view?.goBack()
                            }
                        }
                        return true
                    } else if (url.startsWith("btstartwar://")) {
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        val content_url: Uri = Uri.parse(url)
                        intent.data = content_url
                        startActivity(intent)
                        return true
                    } else if ((url.startsWith("http://") || url.startsWith("https://"))) {
                        isReLoad = true
                    } else if (url.startsWith("rtsp://")) {
                        isReLoad = true
                    }
                } catch (throwable: Throwable) {
                    // Any failure, such as a null url or no activity to handle an intent, falls
                    // back to a normal load; with a null url lastUrl becomes "".
                    throwable.printStackTrace()
                    isReLoad = true
                }
                if (isReLoad) {
                    lastUrl = url ?: ""
                    return false
                }
                return true
            }
        }
        binding.webView.setDownloadListener(BrowserDownloadListener(this))
        // With no "url" argument nothing is loaded.
        if (!TextUtils.isEmpty(arguments?.getString("url"))) {
            try {
                binding.webView.loadUrl(
                    arguments?.getString("url") ?: "", HashMap<String, String>(headers)
                )
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                binding.contentContainer.visibility = View.VISIBLE
            }
        }
        // Registered last; onDestroy unregisters both the fragment and the presenter.
        EventCenter.register(this)
        EventCenter.register(presenter as DAppEventListener)
    }
}
