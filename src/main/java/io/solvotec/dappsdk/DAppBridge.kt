package io.solvotec.dappsdk

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import event.EventCenter
import io.solvotec.application.view.utils.dapp.DAppApiCustomer
import io.solvotec.application.view.utils.dapp.DAppApiSystem
import io.solvotec.dappsdk.annotation.Namespace
import org.json.JSONObject

/**
 * Joins a DApp page to the wallet. The page calls `window.dappsdk.postMessage(json)` with
 * {namespace, function, params, callbackId}; the bridge runs the function of the DAppApi registered
 * under that namespace, or hands the request on through [EventCenter] to the screen ("gui") and
 * the chain presenters ("eos", "bos", "tron", "solvotec"). Answers go back to
 * `window.dappsdk.callback(callbackId, response)`.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class DAppBridge(val activity: Activity, private val webView: WebView) {

    companion object {
        const val JS_NAME = "dappsdk"

        /** Namespaces answered by a listener of EventCenter, with the key their requests go under. */
        val EVENT_KEYS = mapOf(
            "gui" to "handleDAppApiGUI",
            "eos" to "handleDAppApiEOS",
            "bos" to "handleDAppApiBOS",
            "tron" to "handleDAppApiTron",
            "solvotec" to "handleDAppApiSolvoTec"
        )
    }

    private val apis = HashMap<String, DAppApi>()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        webView.addJavascriptInterface(this, JS_NAME)
        register(DAppApiSystem(this))
        register(DAppApiCustomer(this))
    }

    fun register(api: DAppApi) {
        val namespace = api.javaClass.getAnnotation(Namespace::class.java)?.value ?: return
        apis[namespace] = api
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        val request = try {
            Request(message)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        mainHandler.post { dispatch(request) }
    }

    fun dispatch(request: Request) {
        val api = apis[request.namespace]
        if (api != null) {
            val method = try {
                api.javaClass.getMethod(request.function, Request::class.java)
            } catch (e: NoSuchMethodException) {
                callback(request, Response(-10002, "no such function"))
                return
            }
            try {
                method.invoke(api, request)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        val key = EVENT_KEYS[request.namespace]
        if (key != null) {
            EventCenter.post(key, request)
        } else {
            callback(request, Response(-10001, "no such namespace"))
        }
    }

    fun callback(request: Request?, response: Response?) {
        if (request == null || response == null) return
        val script = "javascript:window.$JS_NAME&&window.$JS_NAME.callback(" +
            JSONObject.quote(request.callbackId) + "," + response.toJson() + ")"
        mainHandler.post { webView.loadUrl(script) }
    }

    fun destroy() {
        for (api in apis.values) {
            api.onDestroy()
        }
        apis.clear()
        webView.removeJavascriptInterface(JS_NAME)
    }
}
