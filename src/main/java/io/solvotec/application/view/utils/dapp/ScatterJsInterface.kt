/*
 * Connects Scatter-style JavaScript calls from a dapp page to the wallet that is currently
 * selected. Each @JavascriptInterface method takes JSON arguments and the names of a resolve and a
 * reject callback, and answers through presenter.getApiView()?.callbackJSArray with one of those
 * names. Database lookups, ABI decoding and signing run on the RxJava io scheduler. Each result
 * passes through a ReplaySubject to a main-thread subscriber, and that subscription is handed to
 * the presenter. Signing requests go through a preview dialog, then a password prompt
 * (inputPasswordAction or inputPasswordPay), then action/proxySign or pay. The
 * isShowActionHintDialog flag and the presenter's tags decide whether the preview appears again.
 */
package io.solvotec.application.view.utils.dapp

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import app.api2.ProxyPayServices
import app.biometric.BiometricPasswordHelper
import app.chain.ChainConfig
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.getProxyPayAccount
import com.soldedex.iso.dbcore.getProxyPayPermission
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.ContractAction
import com.soldedex.iso.netcore.bean.ProxyPaySignResult
import com.soldedex.iso.netcore.bean.fromJsonToProxyPayDappData
import com.soldedex.iso.netcore.bean.proxyData
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import app.eos.EosRpcService as EosHttpService
import app.eos.EosActionBuilder as EosTransferHelper
import app.eos.EosChainUtils
import app.eos.EosTransactionBuilder
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.crypto.util.HexUtils
import io.solvotec.jeos.net.StartFactory
import model.ScatterTransferOptions
import model.ContractRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.wallet4.DAppApiPresenter
import app.util.AppUtils
import app.util.GsonUtils
import ui.DAppConfirmDialog
import app.dialog3.LoadingDialog
import widget.SignConfirmDialog
import app.dialog3.ToastHelper
import java.io.IOException
import java.util.Locale

/**
 * Holds only the presenter, which gives access to the view (context, fragment manager, JS
 * callback), takes ownership of subscriptions, records contract actions and keeps the tags that
 * let a flow skip its preview.
 */
class ScatterJsInterface(val presenter: DAppApiPresenter) {
    // false while an action preview dialog is on screen, so repeated requests are ignored
    private var isShowActionHintDialog: Boolean = true

    /**
     * Runs proxySign on the io thread with the password that inputPasswordAction collected, then
     * resolves with the JSON text it returns. If proxySign returns null, the `!!` throws inside
     * the emitter, so the error path is taken.
     */
    private fun action(param: String, walletDataTable: WalletDataTable, password: String, resolve: String, reject: String) {
        // A ReplaySubject keeps the single emitted value, so the subscriber attached below still
        // receives it even though the chain was started first.
        val subject = ReplaySubject.create<String>()
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val result = proxySign(param, walletDataTable, password)
            AppUtils.logDebug("签名完成后的数据", "utils")
            result?.let { AppUtils.logDebug(it, "utils") }
            emitter.onNext(result!!)
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ result ->
            presenter.getApiView()?.callbackJSArray(resolve, result)
        }, {
            // Every failure, whatever its cause, reaches the page as the localized
            // operation_failed text.
            presenter.getApiView()?.callbackJSArray(reject, presenter.getApiView()?.getContext()?.getString(R.string.operation_failed)!!)
        })
        addDisposable(disposable)
    }

    @Throws(IOException::class)
    private fun binToJson(serverUrl: String, account: String, name: String, data: String): String {
        val response = StartFactory.build(EosHttpService(serverUrl)).abiBinToJson(account, name, data).send()
        return AppUtils.toJsonString(response.args)
    }

    /**
     * Watch-only wallets are stopped with a toast and an empty reject before any prompt. Otherwise
     * passwordTag goes to presenter.requestPassword; the entered password is passed to action, and
     * cancelling rejects with "user canceled".
     */
    private fun inputPasswordAction(passwordTag: String, param: String, walletDataTable: WalletDataTable, resolve: String, reject: String) {
        if (walletDataTable.wallet.isWatcherWallet()) {
            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
            presenter.getApiView()?.callbackJSArray(reject, "")
            return
        }
        presenter.requestPassword(passwordTag, object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                action(param, walletDataTable, password, resolve, reject)
            }

            override fun cancel() {
                presenter.getApiView()?.callbackJSArray(reject, "user canceled")
            }
        })
    }

    /**
     * Applies the same watch-only gate, but checks the WalletTable. The password is used at once
     * on the main thread to decrypt walletDataTable.data, and pay treats the decrypted text as the
     * private key.
     */
    private fun inputPasswordPay(to: String, amount: String, options: ScatterTransferOptions, walletTable: WalletTable,
                                 walletDataTable: WalletDataTable, resolve: String, reject: String) {
        if (walletTable.isWatcherWallet()) {
            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
            presenter.getApiView()?.callbackJSArray(reject, "")
            return
        }
        // This is the same string that requestTransfer marks as a tag when the user picks "2" in
        // the preview.
        presenter.requestPassword("scatterRequestTransfer", object : BiometricPasswordHelper.PasswordListener {
            override fun password(password: String) {
                pay(to, amount, options, walletTable, walletDataTable,
                        CryptHelper.decrypt(walletDataTable.data, password), resolve, reject)
            }

            override fun cancel() {
                presenter.getApiView()?.callbackJSArray(reject, "user canceled")
            }
        })
    }

    /**
     * Shows a loading dialog tagged "dappTransfer" and builds a token transfer on the io thread,
     * signed with the decrypted key in `data`. The node's reply decides the outcome, and any
     * thrown error dismisses the dialog and rejects with "network error".
     */
    private fun pay(to: String, amount: String, options: ScatterTransferOptions, walletTable: WalletTable,
                    walletDataTable: WalletDataTable, data: String, resolve: String, reject: String) {
        // The `!!` makes this throw on the calling thread if the view or its context is gone,
        // before any transfer starts.
        LoadingDialog(presenter.getApiView()?.getContext()!!, "dappTransfer").show()
        val subject = ReplaySubject.create<String>()
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            val key = EosPrivateKey(data)
            val rpcUrl = walletTable.network.rpcUrl
            val url = rpcUrl!!.toUrl()
            val transferHelper = EosTransferHelper(url, key)
            // The transfer builder receives four entries: quantity, memo, authorization (the
            // wallet data's permission) and contract (the token contract the dapp named in its
            // options).
            val params = HashMap<String, Any>()
            params["quantity"] = amount
            params["memo"] = options.memo
            params["authorization"] = walletDataTable.permission
            params["contract"] = options.contract
            // The cast is needed because pushWithProxy is called on EosTransactionBuilder. Its
            // reply text is what the main-thread subscriber parses as JSON.
            val result = (transferHelper.buildTransfer(walletTable.accountName, to, params) as EosTransactionBuilder).pushWithProxy()
            emitter.onNext(result)
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ result ->
            DialogManager.getInstance().dismiss("dappTransfer")
            val json = JSONObject(result)
            // A reply such as {"transaction_id":"ab12..."} resolves. A reply with no
            // transaction_id, for example a node error object, makes optString return "", so the
            // whole reply text goes to reject.
            if (TextUtils.isEmpty(json.optString("transaction_id"))) {
                presenter.getApiView()?.callbackJSArray(reject, json.toString())
            } else {
                presenter.getApiView()?.callbackJSArray(resolve, json.toString())
            }
        }, {
            DialogManager.getInstance().dismiss("dappTransfer")
            presenter.getApiView()?.callbackJSArray(reject, "network error")
        })
        addDisposable(disposable)
    }

    @Throws(PasswordException::class)
    private fun proxySign(param: String, walletDataTable: WalletDataTable, password: String): String? {
        val data = param.fromJsonToProxyPayDappData()
        val buf = data.buf.data
        AppUtils.logDebug("原始buf:", "utils")
        val proxyPayAccount = getProxyPayAccount()
        val proxyPayPermission = getProxyPayPermission()
        // longer buffers carry a 32-byte head and tail around the packed transaction
        val showBuf = if (data.buf.data.size > 64) {
            buf.toList().subList(32, buf.size - 32)
        } else {
            buf.toList()
        }
        // The digest is Sha256 over the full, untrimmed buf, so the 32-byte head and tail are part
        // of what gets signed.
        val sign = EcDsa.sign(Sha256.from(buf.toByteArray()),
                EosPrivateKey(CryptHelper.decrypt(walletDataTable.data, password))).eosEncodingHex(true)
        val result = AppUtils.toJsonString(hashMapOf(
                "sign" to arrayListOf(sign),
                "buf" to showBuf.map { it.toInt() and 0xff }
        ))
        val transaction = data.transaction
        // a dapp that already brings a co-signer keeps its own authorization
        val isDappProxy = transaction?.actions?.any { it.authorization.size > 1 } ?: true
        // All four conditions must hold: the proxy switch is on, the current network is EOS, and
        // the proxy-pay account and permission are both non-empty.
        val isProxy = isProxyOpen() == true && EosChainUtils.isEosNetwork() && proxyPayAccount.isNotEmpty() && proxyPayPermission.isNotEmpty()
        if (!isDappProxy && isProxy && transaction != null) {
            AppUtils.logDebug("代理开启逻辑", "utils")
            try {
                AppUtils.logDebug("代理开启逻辑，服务器代签", "utils")
                AppUtils.logDebug(data, "utils")
                // The server receives this transaction, derived from the dapp's transaction with
                // the proxy-pay account and permission. The same object is returned to the page
                // under "newTranscation".
                val proxyTransaction = transaction.proxyData(proxyPayAccount, proxyPayPermission)
                val signResult: ProxyPaySignResult? = ProxyPayServices.getProxyPayApi()
                        .getSign(hashMapOf("transaction" to AppUtils.toJsonString(proxyTransaction)))
                        .execute().quickBody()?.data
                AppUtils.logDebug("服务器代签结果", "utils")
                signResult?.let { AppUtils.toJsonString(it) }?.let { AppUtils.logDebug(it, "utils") }
                // The server's packed_trx hex becomes the body of the buffer that the wallet signs
                // next.
                val proxyBuf = HexUtils.toBytes(signResult?.packed_trx)
                // The signing buffer is rebuilt as the first 32 bytes of the dapp's buf, then the
                // server's packed transaction, then 32 zero bytes. For example, a 90-byte
                // packed_trx gives a 154-byte buffer. A buf shorter than 32 bytes makes subList
                // throw, which ends in the catch below.
                val signBuf = byteArrayOf(*buf.toByteArray().toList().subList(0, 32).toByteArray(), *proxyBuf, *ByteArray(32) { 0 })
                val proxySignature = EcDsa.sign(Sha256.from(signBuf),
                        EosPrivateKey(CryptHelper.decrypt(walletDataTable.data, password))).eosEncodingHex(true)
                // The wallet's own signature comes first, followed by the server's signatures.
                // "buf" holds only the server's packed transaction, without the head and the zero
                // tail.
                val proxyResult = hashMapOf(
                        "sign" to arrayListOf(proxySignature, *signResult!!.signatures.toTypedArray()),
                        "buf" to proxyBuf.map { it.toInt() and 0xff },
                        "serverAndroid" to signResult,
                        "newTranscation" to proxyTransaction
                )
                AppUtils.logDebug("proxySinResult", "utils")
                AppUtils.logInfo(proxyResult)
                return AppUtils.toJsonString(proxyResult)
            } catch (e: Exception) {
                AppUtils.logDebug(e, "utils")
                // The error message is passed to ProxyErrorDealUtils with the view's context.
                // Returning null then makes action reject with operation_failed.
                ProxyErrorDealUtils.handleError(e.message, presenter.getApiView()?.getContext()!!)
                return null
            }
        }
        AppUtils.logInfo("代理关闭 ｜｜ dapp设置了代理账户 isDappProxy：$isDappProxy -isProxy:$isProxy")
        return result
    }

    /**
     * Gives ownership of each subscription made in this class to the presenter.
     */
    fun addDisposable(d: Disposable) {
        presenter.addDisposable(d)
    }

    @JavascriptInterface
    fun authenticate(random: String, resolve: String, reject: String) {
        // Example: a 12-character nonce continues, while a 13-character one is rejected at once
        // with the nonce echoed back.
        if (random.length > 12) {
            presenter.getApiView()?.callbackJSArray(reject, random)
            return
        }
        val subject = ReplaySubject.create<WalletDataTable>()
        Observable.create(ObservableOnSubscribe<WalletDataTable> { emitter ->
            val companion = DBHelper.Companion
            // If no wallet matches the current id, nothing is emitted and the stream just
            // completes, so neither callback fires.
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            // A watch-only wallet becomes an error that carries the localized tip. The error
            // subscriber shows it as a toast and rejects with that text.
            if (table != null && table.isWatcherWallet()) {
                throw Throwable(presenter.getApiView()?.getContext()?.getString(R.string.transfer_with_watcher_tips))
            }
            table?.queryWalletData()
            // Only the selected wallet data is emitted; with no selection the stream completes
            // silently.
            table?.getSelectedWalletData()?.let { emitter.onNext(it) }
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ walletDataTable ->
            val content = String.format(presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate_message),
                    presenter.getApiView()?.getDappTitle().toString(), walletDataTable.wallet.accountName)
            val builder = ConfirmDialog.builder(presenter.getApiView()?.getContext()!!)
            builder.tag = "handleAuthenticate"
            builder.title = content
            builder.message = presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate)
            builder.ok = presenter.getApiView()?.getContext()!!.getString(R.string.ok)
            builder.rightListener = View.OnClickListener {
                // The hash covers the UTF-8 bytes of the nonce exactly as received.
                val hash = Sha256.from(random.toByteArray(Charsets.UTF_8))
                // If the password dialog is cancelled, neither callback is sent, so the page's
                // promise stays pending.
                BiometricPasswordHelper.showPasswordDialog(presenter.getApiView()!!.getPSupportFragmentManager(),
                        object : BiometricPasswordHelper.PasswordListener {
                            override fun password(password: String) {
                                val privateKey = EosPrivateKey(CryptHelper.decrypt(walletDataTable.data, password))
                                presenter.getApiView()?.callbackJSArray(resolve, EcDsa.sign(hash, privateKey).toString())
                            }

                            override fun cancel() {
                            }
                        }, true, true)
            }
            // The left button rejects with "user reject" and does not touch the key.
            builder.leftListener = View.OnClickListener {
                presenter.getApiView()?.callbackJSArray(reject, "user reject")
            }
            val dialog = builder.build()
            dialog.show2()
            dialog.window.setWindowAnimations(2131952718)
        }, { e ->
            e.printStackTrace()
            ToastHelper.getInstance().show(e.message)
            presenter.getApiView()?.callbackJSArray(reject, e.message ?: "")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    fun getArbitrarySignature(publicKey: String, data: String, resolve: String, reject: String) {
        var showWarning = false
        var warningString = ""
        // Any space-separated word longer than 12 characters turns the warning on and places
        // scatter_sign_warning before the full data. For example, "hello world" shows no warning,
        // but a 40-character hex string does. The loop stops at the first such word.
        for (word in data.split(" ")) {
            if (word.length <= 12) {
                continue
            }
            showWarning = true
            warningString = presenter.getApiView()?.getContext()!!.getString(R.string.scatter_sign_warning) + data
            break
        }
        val subject = ReplaySubject.create<WalletDataTable>()
        Observable.create(ObservableOnSubscribe<WalletDataTable> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            if (table != null && table.isWatcherWallet()) {
                throw Throwable(presenter.getApiView()?.getContext()?.getString(R.string.transfer_with_watcher_tips))
            }
            table?.queryWalletData()
            table?.getSelectedWalletData()?.let { emitter.onNext(it) }
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ walletDataTable ->
            val content = String.format(presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate_message),
                    presenter.getApiView()?.getDappTitle().toString(), walletDataTable.wallet.accountName)
            val builder = SignConfirmDialog.builder(presenter.getApiView()?.getContext()!!)
            builder.tag = "handleAuthenticate"
            builder.showWarning = showWarning
            builder.warningText = warningString
            builder.title(content)
            builder.message = presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate)
            builder.rightText = presenter.getApiView()?.getContext()!!.getString(R.string.ok)
            builder.rightListener = View.OnClickListener {
                // The hash covers the UTF-8 bytes of the whole data string, spaces included.
                val hash = Sha256.from(data.toByteArray(Charsets.UTF_8))
                BiometricPasswordHelper.showPasswordDialog(presenter.getApiView()!!.getPSupportFragmentManager(),
                        object : BiometricPasswordHelper.PasswordListener {
                            override fun password(password: String) {
                                val privateKey = EosPrivateKey(CryptHelper.decrypt(walletDataTable.data, password))
                                presenter.getApiView()?.callbackJSArray(resolve, EcDsa.sign(hash, privateKey).toString())
                            }

                            override fun cancel() {
                            }
                        }, true, true)
            }
            builder.leftListener = View.OnClickListener {
                presenter.getApiView()?.callbackJSArray(reject, "user reject")
            }
            val dialog = builder.build()
            dialog.show2()
            dialog.window.setWindowAnimations(2131952718)
        }, { e ->
            e.printStackTrace()
            ToastHelper.getInstance().show(e.message)
            presenter.getApiView()?.callbackJSArray(reject, e.message ?: "")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    fun getIdentity(fields: String, resolve: String, reject: String) {
        Log.e(TAG, "getIdentity")
        val subject = ReplaySubject.create<JSONObject>()
        Observable.create(ObservableOnSubscribe<JSONObject> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            table?.queryNetwork()
            val network = table?.network
            // A missing wallet, a missing network or a non-EOS base chain all throw. The error
            // handler wraps e.message, giving {"message":"require eos wallet."}.
            if (table == null || network == null || network.baseChainId != BaseChain.EOS.id) {
                throw Exception("require eos wallet.")
            }
            val identity = JSONObject()
            val accounts = JSONArray()
            // The identity hash comes from a fixed name, so it is the same for every wallet.
            identity.put("hash", Sha256.from("ExampleWallet".toByteArray(Charsets.UTF_8)))
            val selectedWalletData = table.getSelectedWalletData()
            // Without selected wallet data the identity still resolves, but with no publicKey and
            // an empty accounts array.
            if (selectedWalletData != null) {
                identity.put("publicKey", selectedWalletData.address)
                val account = JSONObject()
                account.put("authority", selectedWalletData.permission)
                account.put("name", table.accountName)
                account.put("publicKey", selectedWalletData.address)
                var requested: ChainConfig? = null
                try {
                    // Only the first element of the "accounts" array in fields is read. If parsing
                    // fails, requested stays null.
                    requested = ChainConfig(JSONObject(fields).optJSONArray("accounts")?.optJSONObject(0))
                } catch (e: Exception) {
                    // unreadable fields fall back to the wallet's own chain
                }
                if (requested != null) {
                    // An empty requested chain falls back to the wallet network's name in
                    // lowercase; for example "EOS" becomes "eos".
                    val blockchain = if (TextUtils.isEmpty(requested.chain)) {
                        table.network.chainName.lowercase(Locale.ROOT)
                    } else {
                        requested.chain
                    }
                    account.put("blockchain", blockchain)
                } else {
                    account.put("blockchain", table.network.chainName.lowercase(Locale.ROOT))
                }
                // chainId always comes from the wallet's network, never from the request.
                account.put("chainId", table.network.chainId)
                account.put("isHardware", false)
                accounts.put(account)
            }
            identity.put("name", "ExampleWallet")
            identity.put("kyc", false)
            identity.put("accounts", accounts)
            emitter.onNext(identity)
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ identity ->
            presenter.getApiView()?.callbackJSArray(resolve, identity.toString())
        }, { e ->
            e.printStackTrace()
            val error = JSONObject()
            error.put("message", e.message ?: "error")
            presenter.getApiView()?.callbackJSArray(reject, error.toString())
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    fun getPublicKey(blockchain: String, resolve: String, reject: String) {
        val subject = ReplaySubject.create<WalletDataTable>()
        Observable.create(ObservableOnSubscribe<WalletDataTable> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            emitter.onNext(table?.getSelectedWalletData() ?: throw Exception("no wallet for such"))
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ walletDataTable ->
            presenter.getApiView()?.callbackJSArray(resolve, walletDataTable.address)
        }, { e ->
            e.printStackTrace()
            presenter.getApiView()?.callbackJSArray(reject, e.message ?: "error")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    fun linkAccount(publicKey: String, network: String, resolve: String, reject: String) {
        presenter.getApiView()?.callbackJSArray(resolve, "true")
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestSignature(signature: String, resolve: String, reject: String) {
        if (!isShowActionHintDialog) {
            return
        }
        val requestSignature = ContractRequest(JSONObject(signature))
        Log.e(TAG, "requestSignature")
        val chain = requestSignature.network
        val transaction = requestSignature.transaction
        val serverUrl = (chain.protocol + "://" + chain.host) + if (chain.port == 0) "" else {
            ":" + chain.port
        }
        // params and actions are created here but filled inside the io emitter, which captures
        // them.
        val params = JSONObject()
        val actions = JSONArray()
        val actionArray = transaction?.optJSONArray("actions")
        // The dialog tagged "requestSignature" is dismissed on each exit: a missing wallet, bad
        // authorization, success and error.
        LoadingDialog(presenter.getApiView()?.getContext()!!, "requestSignature").show()
        val subject = ReplaySubject.create<Pair<WalletTable, JSONObject>>()
        Observable.create(ObservableOnSubscribe<Pair<WalletTable, JSONObject>> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            table?.queryNetwork()?.queryRpcUrl()
            // A missing wallet is rejected from the io thread, and the stream completes without
            // emitting.
            if (table == null) {
                presenter.getApiView()?.callbackJSArray(reject, "no wallet for such")
                DialogManager.getInstance().dismiss("requestSignature")
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            var i = 0
            while (i < (actionArray?.length() ?: 0)) {
                // Only the first action's authorization is checked, and its first actor becomes
                // accountName. A missing or empty authorization rejects with "params error" and
                // ends the stream without a preview.
                if (i == 0) {
                    val authorization = actionArray?.optJSONObject(i)?.optJSONArray("authorization")
                    if (authorization == null || authorization.length() <= 0) {
                        presenter.getApiView()?.callbackJSArray(reject, "params error")
                        DialogManager.getInstance().dismiss("requestSignature")
                        emitter.onComplete()
                        return@ObservableOnSubscribe
                    }
                    params.put("accountName", authorization.optJSONObject(0)?.optString("actor"))
                }
                val action = JSONObject()
                val contractName = actionArray?.optJSONObject(i)?.optString("account") ?: ""
                val actionName = actionArray?.optJSONObject(i)?.optString("name") ?: ""
                val actionData = actionArray?.optJSONObject(i)?.optString("data") ?: ""
                action.put("contractName", contractName)
                action.put("actionName", actionName)
                AppUtils.logDebug("bingToJson 开始", "utils")
                // Decoding tries the dapp's node first; any exception turns the result into an
                // empty string.
                var json = try {
                    binToJson(serverUrl, contractName, actionName, actionData)
                } catch (e: Exception) {
                    AppUtils.logDebug(e, "utils")
                    ""
                }
                // This is the wallet's own node URL, or empty if it has none. When it equals
                // serverUrl, the retry below is skipped.
                val rpcUrl = table.network.rpcUrl?.toUrl() ?: ""
                // retry against the wallet's own node when the dapp's node gave nothing
                if (json.isEmpty() && !TextUtils.equals(serverUrl, rpcUrl)) {
                    try {
                        json = binToJson(rpcUrl, contractName, actionName, actionData)
                    } catch (e: Exception) {
                        AppUtils.logDebug(e, "utils")
                    }
                }
                // Text that is not a JSON object gives the preview an empty data object. This
                // includes the empty string left after both decodes fail.
                try {
                    action.put("data", JSONObject(json))
                } catch (e: Exception) {
                    action.put("data", JSONObject())
                }
                DialogManager.getInstance().dismiss("scatterSignatureProvider")
                AppUtils.logDebug(action, "utils")
                actions.put(action)
                i++
                val accountName = params.optString("accountName")
                val chainName = table.network.chainName
                // Each action is recorded with id 0, the first actor, the wallet's chain name and
                // the decoded JSON text, which may be empty.
                presenter.addContractAction(ContractAction(0, accountName, chainName, contractName, actionName, json))
            }
            AppUtils.logDebug("action 展示", "utils")
            AppUtils.logDebug(actions, "utils")
            params.put("actions", actions)
            emitter.onNext(Pair(table, params))
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ pair ->
            DialogManager.getInstance().dismiss("requestSignature")
            val selectedWalletData = pair.first.getSelectedWalletData()
            if (selectedWalletData == null) {
                presenter.getApiView()?.callbackJSArray(reject, "no wallet for such")
            } else if (presenter.isNotTagged("scatterRequestSignatureAction")) {
                Handler(Looper.getMainLooper()).post {
                    DAppConfirmDialog.newInstance(pair.second.toString(), pair.first.networkId, pair.first.isWatcherWallet())
                            .showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappActionPre")
                            .subscribe({ result ->
                                isShowActionHintDialog = true
                                // "0" rejects with "user canceled", "1" signs once, and "2" signs
                                // and tags the flow; any other value sends no callback.
                                when (result) {
                                    "0" -> presenter.getApiView()?.callbackJSArray(reject, "user canceled")
                                    "1" -> inputPasswordAction("scatterRequestSignatureAction",
                                            GsonUtils.toJson(requestSignature), selectedWalletData, resolve, reject)
                                    "2" -> {
                                        presenter.markTagged("scatterRequestSignatureAction")
                                        inputPasswordAction("scatterRequestSignatureAction",
                                                GsonUtils.toJson(requestSignature), selectedWalletData, resolve, reject)
                                    }
                                }
                            }, { e ->
                                e.printStackTrace()
                                isShowActionHintDialog = true
                                presenter.getApiView()?.callbackJSArray(reject, "user reject")
                            })
                    // Cleared after showForResult is subscribed, so new signature requests are
                    // ignored until the dialog reports back.
                    isShowActionHintDialog = false
                }
            } else {
                inputPasswordAction("scatterRequestSignatureAction", GsonUtils.toJson(requestSignature),
                        selectedWalletData, resolve, reject)
            }
        }, {
            // A stream error rejects with "user reject", whatever its cause.
            DialogManager.getInstance().dismiss("requestSignature")
            presenter.getApiView()?.callbackJSArray(reject, "user reject")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestTransfer(network: String, to: String, amount: String, tokenDetails: String, resolve: String, reject: String) {
        // tokenDetails must be a JSON object; a parse error throws out of this method before any
        // callback.
        val options = ScatterTransferOptions(JSONObject(tokenDetails))
        val subject = ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
        Observable.create(ObservableOnSubscribe<Pair<WalletTable, WalletDataTable>> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()?.queryRpcUrl()
            table?.queryWalletData()
            val selectedWalletData = table?.getSelectedWalletData()
            // Both the wallet and its selected data are needed. Otherwise reject gets "no such
            // wallet" from the io thread and the stream completes empty.
            if (table != null && selectedWalletData != null) {
                emitter.onNext(Pair(table, selectedWalletData))
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            presenter.getApiView()?.callbackJSArray(reject, "no such wallet")
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ pair ->
            Handler(Looper.getMainLooper()).post {
                val json = JSONObject()
                json.put("accountName", pair.first.accountName)
                json.put("accountAddress", pair.second.address)
                val action = JSONObject()
                action.put("contractName", options.contract)
                action.put("actionName", "transfer")
                // The preview data has the shape of a token transfer: from the wallet account to
                // `to`, with the given quantity (such as "1.0000 EOS") and the memo.
                val argsJson = JSONObject()
                argsJson.put("from", pair.first.accountName)
                argsJson.put("to", to)
                argsJson.put("quantity", amount)
                argsJson.put("memo", options.memo)
                action.put("data", argsJson)
                val actions = JSONArray()
                actions.put(action)
                json.put("actions", actions)
                // The "2" choice tags the flow, so later transfers skip the preview and go
                // straight to the password prompt.
                if (presenter.isNotTagged("scatterRequestTransfer")) {
                    DAppConfirmDialog.newInstance(json.toString(), pair.first.networkId, pair.first.isWatcherWallet())
                            .showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappTransferPre")
                            .subscribe({ result ->
                                when (result) {
                                    "0" -> presenter.getApiView()?.callbackJSArray(reject, "user canceled")
                                    "1" -> inputPasswordPay(to, amount, options, pair.first, pair.second, resolve, reject)
                                    "2" -> {
                                        presenter.markTagged("scatterRequestTransfer")
                                        inputPasswordPay(to, amount, options, pair.first, pair.second, resolve, reject)
                                    }
                                }
                            }, { e ->
                                e.printStackTrace()
                                presenter.getApiView()?.callbackJSArray(reject, "user canceled")
                            })
                } else {
                    inputPasswordPay(to, amount, options, pair.first, pair.second, resolve, reject)
                }
                // The transfer is recorded with the presenter as soon as the preview or the
                // password prompt starts, before the user confirms.
                val accountName = pair.first.accountName
                val chainName = pair.first.network.chainName
                presenter.addContractAction(ContractAction(0, accountName, chainName, options.contract, "transfer", argsJson.toString()))
            }
        }, {
            presenter.getApiView()?.callbackJSArray(reject, "no such wallet")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun signatureProvider(param: String, network: String, resolve: String, reject: String) {
        if (!isShowActionHintDialog) {
            return
        }
        // The loading dialog is posted to the UI thread because WebView calls JavascriptInterface
        // methods on a background thread.
        AppUtils.runOnUiThread {
            LoadingDialog(presenter.getApiView()?.getContext()!!, "scatterSignatureProvider").show()
        }
        Log.e(TAG, "signatureProvider")
        AppUtils.logDebug("signatureProvider  开始", "utils")
        AppUtils.logDebug(param, "utils")
        AppUtils.logDebug(network, "utils")
        AppUtils.logDebug(resolve, "utils")
        AppUtils.logDebug(reject, "utils")
        AppUtils.logDebug("signatureProvider  数据读取完成", "utils")
        // If param has no transaction, the action loop runs zero times and the preview gets an
        // empty actions list with no accountName.
        val transaction = JSONObject(param).optJSONObject("transaction")
        val networkJson = JSONObject(network)
        networkJson.optString("blockchain")
        networkJson.optString("chainId")
        val host = networkJson.optString("host")
        val protocol = networkJson.optString("protocol")
        val port = networkJson.optInt("port")
        // Missing network fields give empty strings and port 0, so the URL then has no port
        // suffix.
        val rpcUrl = "$protocol://$host" + if (port == 0) "" else {
            ":$port"
        }
        val subject = ReplaySubject.create<Pair<WalletTable, JSONObject>>()
        Observable.create(ObservableOnSubscribe<Pair<WalletTable, JSONObject>> { emitter ->
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryWalletData()
            table?.queryNetwork()?.queryRpcUrl()
            if (table == null) {
                presenter.getApiView()?.callbackJSArray(reject, "no wallet for such")
                DialogManager.getInstance().dismiss("scatterSignatureProvider")
                emitter.onComplete()
                return@ObservableOnSubscribe
            }
            val params = JSONObject()
            val actions = JSONArray()
            val actionArray = transaction?.optJSONArray("actions")
            var i = 0
            while (i < (actionArray?.length() ?: 0)) {
                if (i == 0) {
                    val authorization = actionArray?.optJSONObject(i)?.optJSONArray("authorization")
                    if (authorization == null || authorization.length() <= 0) {
                        presenter.getApiView()?.callbackJSArray(reject, "params error")
                        DialogManager.getInstance().dismiss("scatterSignatureProvider")
                        emitter.onComplete()
                        return@ObservableOnSubscribe
                    }
                    // The preview's account is the wallet's own account name, not the actor from
                    // the authorization.
                    params.put("accountName", table.accountName)
                }
                val action = JSONObject()
                val contractName = actionArray?.optJSONObject(i)?.optString("account") ?: ""
                val actionName = actionArray?.optJSONObject(i)?.optString("name") ?: ""
                val actionData = actionArray?.optJSONObject(i)?.optString("data") ?: ""
                action.put("contractName", contractName)
                action.put("actionName", actionName)
                AppUtils.logDebug("bingToJson 开始", "utils")
                var json = try {
                    binToJson(rpcUrl, contractName, actionName, actionData)
                } catch (e: Exception) {
                    AppUtils.logDebug(e, "utils")
                    ""
                }
                val walletRpcUrl = table.network.rpcUrl?.toUrl() ?: ""
                // retry against the wallet's own node when the dapp's node gave nothing
                if (json.isEmpty() && !TextUtils.equals(rpcUrl, walletRpcUrl)) {
                    try {
                        json = binToJson(walletRpcUrl, contractName, actionName, actionData)
                    } catch (e: Exception) {
                        AppUtils.logDebug(e, "utils")
                    }
                }
                try {
                    action.put("data", JSONObject(json))
                } catch (e: Exception) {
                    action.put("data", JSONObject())
                }
                // The dialog is dismissed inside the loop after each action, and again in the
                // subscriber.
                DialogManager.getInstance().dismiss("scatterSignatureProvider")
                AppUtils.logDebug(action, "utils")
                actions.put(action)
                i++
                val accountName = params.optString("accountName")
                val chainName = table.network.chainName
                presenter.addContractAction(ContractAction(0, accountName, chainName, contractName, actionName, json))
            }
            AppUtils.logDebug("action 展示", "utils")
            AppUtils.logDebug(actions, "utils")
            params.put("actions", actions)
            emitter.onNext(Pair(table, params))
            emitter.onComplete()
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe({ pair ->
            DialogManager.getInstance().dismiss("scatterSignatureProvider")
            val selectedWalletData = pair.first.getSelectedWalletData()
            if (selectedWalletData == null) {
                presenter.getApiView()?.callbackJSArray(reject, "no wallet for such")
            } else if (presenter.isNotTagged("scatterSignatureProviderAction")) {
                Handler(Looper.getMainLooper()).post {
                    DAppConfirmDialog.newInstance(pair.second.toString(), pair.first.networkId, pair.first.isWatcherWallet())
                            .showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappActionPre")
                            .subscribe({ result ->
                                isShowActionHintDialog = true
                                when (result) {
                                    "0" -> presenter.getApiView()?.callbackJSArray(reject, "user canceled")
                                    "1" -> inputPasswordAction("scatterSignatureProviderAction", param, selectedWalletData, resolve, reject)
                                    "2" -> {
                                        presenter.markTagged("scatterSignatureProviderAction")
                                        inputPasswordAction("scatterSignatureProviderAction", param, selectedWalletData, resolve, reject)
                                    }
                                }
                            }, { e ->
                                e.printStackTrace()
                                isShowActionHintDialog = true
                                presenter.getApiView()?.callbackJSArray(reject, "user reject")
                            })
                    isShowActionHintDialog = false
                }
            } else {
                inputPasswordAction("scatterSignatureProviderAction", param, selectedWalletData, resolve, reject)
            }
        }, {
            DialogManager.getInstance().dismiss("scatterSignatureProvider")
            presenter.getApiView()?.callbackJSArray(reject, "user reject")
        })
        addDisposable(disposable)
    }

    @JavascriptInterface
    fun forgetIdentity(resolve: String) {
        presenter.getApiView()?.callbackJSArray(resolve, "true")
    }

    @JavascriptInterface
    fun suggestNetwork(network: String, resolve: String) {
        presenter.getApiView()?.callbackJSArray(resolve, "true")
    }

    companion object {
        private const val TAG = "ScatterJsInterface"
    }
}
