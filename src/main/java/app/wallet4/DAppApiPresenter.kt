/*
 * Connects DApp pages in a WebView to presenters for each chain. A DApp event names a request
 * kind; onEvent fetches the Request from EventCenter and dispatches it by namespace to one of five
 * registered presenters through reflection, then posts the matching finish event. The presenter
 * also injects the JavaScript bridge objects, caches passwords and handled tags under the current
 * DApp's id plus a tag, and records contract actions for the current DApp. requestPassword serves
 * a cached password or asks the user.
 */
package app.wallet4

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.ContractAction
import com.soldedex.iso.netcore.bean.CustomerAction
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDAppApiView
import app.biometric.BiometricPasswordHelper as PasswordDialog
import event.DAppEventListener
import event.EventCenter
import io.solvotec.application.view.utils.dapp.DAppBOSPresenter
import io.solvotec.application.view.utils.dapp.DAppCustomerPresenter
import io.solvotec.application.view.utils.dapp.DAppEOSPresenter
import io.solvotec.application.view.utils.dapp.DAppSolvoTecPresenter
import io.solvotec.application.view.utils.dapp.DAppTronPresenter
import io.solvotec.application.view.utils.dapp.ETHScatterJsInterface
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import io.solvotec.application.view.utils.dapp.TronScatterJsInterface
import app.util.AppUtils
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import java.util.ArrayList
import java.util.HashMap

class DAppApiPresenter : BasePresenter<IDAppApiView>(), DAppEventListener {


    var customerAction: CustomerAction? = null
    var coinApp: CoinApp? = null
    var walletLiveData: MutableLiveData<WalletTable> = MutableLiveData()

    /**
     * The keys are the namespace strings that requests name. The values are typed Any because the
     * methods are looked up by reflection.
     */
    val dAppPresenters = HashMap<String, Any>()
    var contractActions = ArrayList<ContractAction>()

    init {
        dAppPresenters["eos"] = DAppEOSPresenter(this)
        dAppPresenters["bos"] = DAppBOSPresenter(this)
        dAppPresenters["tron"] = DAppTronPresenter(this)
        dAppPresenters["solvotec"] = DAppSolvoTecPresenter(this)
        dAppPresenters["customer"] = DAppCustomerPresenter(this)
    }

    /**
     * Entries here and the keys in passwords are the coinApp id text followed by the tag, for
     * example id 7 and tag "sign" give "7sign". Without a coinApp the prefix is "null".
     */
    val handledTags = ArrayList<String>()
    val passwords = HashMap<String, String>()

    override fun onBindView() {
        AppUtils.execute(WalletTableLoader(this))
    }

    override fun onDetachView() {

    }

    fun addContractAction(
        contractAction: ContractAction,
    ) {
        // With no current coinApp, the action is dropped. Otherwise it is stamped with the app id
        // and the current time before it is stored.
        coinApp?.let {
            contractAction.appid = it.id
            contractAction.pushTime = AppUtils.data2StrTime(System.currentTimeMillis())
            contractActions.add(contractAction)
        }
    }

    override fun onEvent(data: String?) {
        // dispatchRequest runs synchronously and reports its own errors back to the page. So the
        // finish event is posted once the call returns, whether it succeeded or not.
        when (data){
            "handleDAppApiEOS" -> {
                val request = EventCenter.get(data) as Request
                dispatchRequest(request)
                EventCenter.post( "handleDAppApiEOSFinish", true)
            }
            "handleDAppApiBOS" -> {
                val request = EventCenter.get(data) as Request
                dispatchRequest(request)
                EventCenter.post( "handleDAppApiBOSFinish", true)
            }
            "handleDAppApiTron" -> {
                val request = EventCenter.get(data) as Request
                dispatchRequest(request)
                EventCenter.post( "handleDAppApiTronFinish", true)
            }
            "handleDAppApiSolvoTec" -> {
                val request = EventCenter.get(data) as Request
                dispatchRequest(request)
                EventCenter.post("handleDAppApiSolvoTecFinish", true)
            }
            "handleDAppApiCustomer" -> {
                val request = EventCenter.get(data) as Request
                dispatchRequest(request)
                EventCenter.post("handleDAppApiCustomerFinish", true)
            }

        }
    }

    @SuppressLint("JavascriptInterface")
    fun injectScatterInterfaces(wv: WebView) {
        // These names are the global objects through which page JavaScript reaches each bridge.
        wv.addJavascriptInterface(ETHScatterJsInterface(this), "ethdapp")
        wv.addJavascriptInterface(TronScatterJsInterface(this), "trondapp")
        wv.addJavascriptInterface(ScatterJsInterface(this), "scatterNative")
    }

    // Invokes the method named by the request on the presenter registered for its namespace.
    fun dispatchRequest(params: Request) {
        val dAppPresenter = dAppPresenters[params.namespace]
        if (dAppPresenter != null) {
            val dAppPresenterClass: Class<*> = dAppPresenter.javaClass
            try {
                // getMethod finds only a public method with exactly one Request parameter. For
                // example, namespace "eos" with function "getAccount" calls getAccount(request) on
                // the EOS presenter. An exception thrown inside the called method comes out
                // wrapped and is answered with -10006.
                val method = dAppPresenterClass.getMethod(params.function, Request::class.java)
                method.invoke(dAppPresenter, params)
            } catch (e: NoSuchMethodException) {
                getView()?.let {
                    it.callbackJs(params, Response(-10002, "no such function"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                getView()?.let {
                    it.callbackJs(params, Response(-10006, "app error"))
                }
            }
        } else {
            getView()?.let {
                it.callbackJs(params, Response(-10001, "no such namespace"))
            }
        }
    }


    fun requestPassword(tag: String, passwordListener: PasswordDialog.PasswordListener) {
        val password = passwords[coinApp?.id.toString() + tag]
        // A cached password that passes matchPassword is handed over at once. Otherwise the dialog
        // is posted to the main looper, so requestPassword can be called from any thread.
        if (CryptHelper.matchPassword(password)) {
            passwordListener.let {
                it.password(password!!)
            }
        } else {
            Handler(Looper.getMainLooper()).post { askPassword(tag, passwordListener) }
        }
    }

    /** Asks for the wallet password; once given it is kept for this DApp and [tag], then handed on. */
    private fun askPassword(tag: String, passwordListener: PasswordDialog.PasswordListener) {
        // With no view or no fragment manager, the listener is told the request was cancelled.
        val fragmentManager = getView()?.getPSupportFragmentManager() ?: return passwordListener.cancel()
        PasswordDialog.authenticateSafely(fragmentManager, object : PasswordDialog.PasswordListener {
            override fun password(password: String) {
                passwords[coinApp?.id.toString() + tag] = password
                passwordListener.password(password)
            }

            override fun cancel() = passwordListener.cancel()
        }, true)
    }

    fun markTagged(tag: String) {
        // Tags are stored in a list, so a repeated mark adds a duplicate; isNotTagged only checks
        // that the key is present.
        handledTags.add(coinApp?.id.toString() + tag)
    }

    fun getApiView(): IDAppApiView? {
        return getView()
    }

    fun isNotTagged(tag: String): Boolean {
        return !handledTags.contains(coinApp?.id.toString() + tag)
    }

}
