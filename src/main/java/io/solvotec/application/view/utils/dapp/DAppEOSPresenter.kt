/*
 * Connects EOS requests from a web page (a dapp) to the local wallet database, the EOS RPC node
 * and the wallet's signing key. It answers each Request through presenter.getApiView()?.callbackJs
 * with a Response code and message. Every entry point reads its params and runs a blocking
 * database or network step from the companion object on the io scheduler. It then handles the
 * result on the main thread through a ReplaySubject, whose Disposable goes to the owning
 * DAppApiPresenter. Signing flows go: wallet lookup, an optional DAppConfirmDialog, a password
 * prompt that decrypts the private key, then a push of the signed transaction under a tagged
 * LoadingDialog. The presenter tags "presentAction" and "presentPay" persist across requests: once
 * set, later actions or payments skip the confirmation dialog.
 */
package io.solvotec.application.view.utils.dapp

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.biometric.BiometricPasswordHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import app.dialog2.ConfirmDialog
import app.dialog2.DialogManager
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.EosActionBuilder
import app.eos.createAction
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import io.solvotec.dappsdk.standard.IDAppApiEOS
import io.solvotec.jeos.crypto.digest.Sha256
import io.solvotec.jeos.crypto.ec.EcDsa
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.net.StartFactory
import io.solvotec.jeos.net.response.AccountResponse
import io.solvotec.jeos.net.response.BalanceResponse
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import kotlin.Pair
import org.json.JSONArray
import org.json.JSONObject
import app.wallet4.DAppApiPresenter
import app.util.AppUtils
import ui.DAppConfirmDialog
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

/**
 * Codes sent back to the page: 10000 success, -10003 missing or invalid params, -10004 user
 * cancel, -10005 and -1005 no wallet, -10006 network or data error, -10007 a pushed transaction
 * with no transaction_id, -10008 no wallet matching the given account and address.
 */
class DAppEOSPresenter(val presenter: DAppApiPresenter) : IDAppApiEOS {

    /**
     * Hands each subscription to the owning presenter, so it is disposed with that presenter;
     * every request below registers through here.
     */
    fun addDisposable(d: io.reactivex.disposables.Disposable) {
        presenter.addDisposable(d)
    }

    override fun getCurrentWalletAccount(request: Request?) {
        // The ReplaySubject buffers what the source emits, so the handler that subscribes on the
        // next statement still receives an item or error that arrived before it attached. The same
        // pattern repeats in every request method below.
        val subject = io.reactivex.subjects.ReplaySubject.create<WalletTable>()
        // loadCurrentWallet reads the wallet at DBHelper.instance.nowWalletId off the main thread;
        // a missing row throws from !! inside create and reaches the error handler as -1005.
        io.reactivex.Observable.create<WalletTable> { loadCurrentWallet(it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // The completion and subscription callbacks are no-ops; only an item or an error produces
        // the reply to the page.
        subject.subscribe(
            { handleCurrentWalletAccountResult(request, it) },
            { handleCurrentWalletAccountError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getWalletAccounts(request: Request?) {
        val subject = io.reactivex.subjects.ReplaySubject.create<MutableList<Map<String, String>>>()
        // Collects every EOS wallet that has a selected key entry as an {account, address} map.
        io.reactivex.Observable.create<MutableList<Map<String, String>>> { loadWalletAccounts(it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        subject.subscribe(
            { handleWalletAccountsResult(request, it) },
            { handleWalletAccountsError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getAccountInfo(request: Request?) {
        // The request must be non-null; the !! throws before any reply is sent otherwise.
        request!!
        // optString returns an empty string for a missing key, so the isEmpty check catches both
        // an absent and a blank account.
        val account = request.params.optString("account")
        if (TextUtils.isEmpty(account)) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "params must include account"))
            return
        }

        val subject = io.reactivex.subjects.ReplaySubject.create<AccountResponse>()
        // The node comes from the EOS network row, not from any wallet, so any account name can be
        // queried.
        io.reactivex.Observable.create<AccountResponse> { fetchAccountInfo(account, it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            { handleAccountInfoResult(request, it) },
            { handleAccountInfoError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getCurrentAccountInfo(request: Request) {
        val subject = io.reactivex.subjects.ReplaySubject.create<AccountResponse>()
        // Uses the current wallet; both a non-EOS wallet and a missing wallet surface as
        // NullPointerException, which handleCurrentAccountInfoError maps to -10005.
        io.reactivex.Observable.create<AccountResponse> { loadCurrentAccountInfo(it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            { handleCurrentAccountInfoResult(request, it) },
            { handleCurrentAccountInfoError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getBalance(request: Request?) {
        request!!
        val account = request.params.optString("account")
        val contract = request.params.optString("contract")
        val symbol = request.params.optString("symbol")
        // All three params are required; `or` evaluates every isEmpty and fails if any one is
        // blank.
        if (TextUtils.isEmpty(account) or TextUtils.isEmpty(contract) or TextUtils.isEmpty(symbol)) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "params must include account, contract, symbol"))
            return
        }

        val subject = io.reactivex.subjects.ReplaySubject.create<BalanceResponse>()
        // fetchBalance turns an RPC error reply into onError, so it reaches handleBalanceError as
        // -10006.
        io.reactivex.Observable.create<BalanceResponse> { fetchBalance(contract, account, symbol, it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        // account and contract are passed through so the success reply can echo them beside the
        // parsed balance and symbol.
        subject.subscribe(
            { handleBalanceResult(request, account, contract, it) },
            { handleBalanceError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getCurrentBalance(request: Request?) {
        val subject = io.reactivex.subjects.ReplaySubject.create<WalletTable>()
        io.reactivex.Observable.create<WalletTable> { loadCurrentBalance(it) }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // loadCurrentBalance emits the current wallet only when it is on EOS. The success path
        // then re-enters getBalance with that wallet's account name, so the request must still
        // carry contract and symbol.
        subject.subscribe(
            { fetchBalanceForCurrentWallet(request, this, it) },
            { handleCurrentBalanceError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    override fun getTransactionRecord(request: Request?) {
        TODO("not implemented")
    }

    override fun transfer(request: Request?) {
        request!!
        val from = request.params.optString("from")
        val fromAddress = request.params.optString("fromAddress")
        val to = request.params.optString("to")
        // A missing amount is an empty string, which BigDecimal rejects, so it ends in the catch
        // with -10003 like any non-numeric text.
        var amount = BigDecimal("0")
        try {
            amount = BigDecimal(request.params.optString("amount"))
        } catch (e: Exception) {
            e.printStackTrace()
            presenter.getApiView()?.callbackJs(request, Response(-10003, "params must include a valid amount"))
            return
        }
        // Rewrites the amount in the request to four decimals, HALF_UP: "1.23456" becomes "1.2346"
        // and "5" becomes "5.0000". signPayTransaction later reads this rewritten value, so this
        // must happen before the lookup starts.
        request.params.put(
            "amount", amount.setScale(4, RoundingMode.HALF_UP).toPlainString()
        )

        val contract = request.params.optString("contract")
        val memo = request.params.optString("memo")
        val displayMessage = request.params.optString("hint")
        // symbol is kept as given; signPayTransaction uppercases it, while the confirmation JSON
        // built in postTransferRequest uses it unchanged.
        val symbol = request.params.optString("symbol")

        val subject = io.reactivex.subjects.ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
        io.reactivex.Observable.create<Pair<WalletTable, WalletDataTable>> {
            // Matches the wallet by account name on EOS and the key entry by fromAddress. When
            // none matches, the lookup replies -10008 itself and completes without an item, so
            // neither subscriber callback runs.
            lookupWalletForTransfer(from, this, request, fromAddress, it)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            {
                // Runs only when a wallet pair was found; it either shows the confirmation dialog
                // or goes straight to the password prompt.
                postTransferRequest(
                    from, fromAddress, displayMessage, contract, to, amount, symbol, memo, this, request, it
                )
            },
            { handleTransferNoWallet(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    /**
     * Entry point for arbitrary contract actions; unlike transfer it reads accountName and
     * accountAddress and requires a non-empty actions array.
     */
    fun action(request: Request?) {
        request!!
        val from = request.params.optString("accountName")
        val fromAddress = request.params.optString("accountAddress")
        val actions = request.params.optJSONArray("actions")
        // optJSONArray yields null for a missing or non-array value, which is rejected together
        // with an empty array.
        if (actions == null || actions.length() == 0) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "actions must have items"))
            return
        }

        val subject = io.reactivex.subjects.ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
        io.reactivex.Observable.create<Pair<WalletTable, WalletDataTable>> {
            // Same lookup as transfer, which also loads the network RPC URL that
            // signActionTransaction reads later.
            lookupWalletForTransfer(from, this, request, fromAddress, it)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            { handleActionWalletFound(request, it) },
            { handleActionNetworkError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    private fun handleActionWalletFound(request: Request, it: Pair<WalletTable, WalletDataTable>) {
        // Until the user chooses the remembering option in the dialog, each action needs
        // confirmation; once markTagged has run, the password prompt opens directly.
        if (presenter.isNotTagged("presentAction")) {
            // The dialog is posted to the main looper and runs after the current callback returns.
            Handler(Looper.getMainLooper()).post { showActionPrompt(request, it) }
        } else {
            inputPasswordAction(request, it.first, it.second)
        }
    }

    private fun showActionPrompt(request: Request, it: Pair<WalletTable, WalletDataTable>) {
        // The dialog receives the raw params JSON to display, plus the network id and the watcher
        // flag; its string result is the user's choice.
        DAppConfirmDialog.newInstance(
            request.params.toString(), it.first.networkId, it.first.isWatcherWallet()
        ).showForResult(presenter.getApiView()!!.getPSupportFragmentManager(), "dappActionPre").subscribe(
            { s -> handlePresentActionChoice(request, it, s) },
            { e -> handleActionAuthError(request, e) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        )
    }

    private fun handlePresentActionChoice(request: Request, it: Pair<WalletTable, WalletDataTable>, s: String?) {
        // "0" cancels with -10004, "1" proceeds once, and "2" proceeds and sets the presentAction
        // tag so later actions skip this dialog; any other value ends without a reply.
        when (s) {
            "0" -> {
                presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
            }
            "1" -> inputPasswordAction(request, it.first, it.second)
            "2" -> {
                presenter.markTagged("presentAction")
                inputPasswordAction(request, it.first, it.second)
            }
            else -> {
            }
        }
    }

    /**
     * A failure of the dialog's result stream is reported to the page as a user cancel.
     */
    private fun handleActionAuthError(request: Request, it: Throwable) {
        it.printStackTrace()
        presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
    }

    private fun handleActionNetworkError(request: Request, it: Throwable) {
        presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
    }

    /**
     * The pushed result is a JSON string; a missing or empty transaction_id counts as a failed
     * transaction, and the whole object is returned with -10007.
     */
    private fun handleActionSuccess(request: Request, it: String) {
        // Closes the LoadingDialog tagged "dappAction" that action(...) opened, before replying.
        DialogManager.instance.dismissByTag("dappAction")
        val t = JSONObject(it)
        if (TextUtils.isEmpty(t.optString("transaction_id"))) {
            presenter.getApiView()?.callbackJs(request, Response(-10007, "transfer error", t))
        } else {
            val response = Response(10000, "success")
            response.putData("transactionId", t.optString("transaction_id"))
            presenter.getApiView()?.callbackJs(request, response)
        }
    }

    /**
     * Any exception from building the key, signing or pushing ends here as -10006, after the
     * loading dialog is closed.
     */
    private fun handleActionError(request: Request, it: Throwable) {
        DialogManager.instance.dismissByTag("dappAction")
        presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
    }

    private fun inputPasswordAction(
        request: Request, walletTable: WalletTable, walletDataTable: WalletDataTable
    ) {
        // Watcher wallets are not signed with: they get a toast, and the flow stops before any
        // password prompt.
        if (walletTable.isWatcherWallet()) {
            ToastHelper.instance.showMessage(R.string.transfer_with_watcher_tips)
            return
        }

        // The password decrypts the stored wallet data into the private key string that
        // signActionTransaction turns into an EosPrivateKey.
        presenter.requestPassword("presentAction",
            object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {
                    // Decryption happens here with the entered password, before any io work or
                    // loading dialog starts.
                    action(request, walletTable, walletDataTable, CryptHelper.decrypt(walletDataTable.data, password))
                }

                override fun cancel() {
                }
            })
    }

    private fun action(
        request: Request, walletTable: WalletTable, walletDataTable: WalletDataTable, data: String
    ) {
        // The loading dialog is tagged so that either result handler can dismiss it through
        // DialogManager.
        LoadingDialog(presenter.getApiView()?.getContext()!!, "dappAction").show()
        val subject = io.reactivex.subjects.ReplaySubject.create<String>()
        // Building, signing and pushing happen on the io scheduler; the node's reply string comes
        // back on the main thread.
        io.reactivex.Observable.create<String> { signActionTransaction(data, walletTable, request, walletDataTable, it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            { handleActionSuccess(request, it) },
            { handleActionError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    /**
     * Signs the page's nonce with the account's key after the user agrees in a dialog; the
     * signature goes back under "signature".
     */
    fun authenticate(request: Request) {
        val from = request.params.optString("from")
        val fromAddress = request.params.optString("fromAddress")
        val nonce = request.params.optString("nonce")

        // Nonces longer than 12 characters are rejected; a 12-character nonce passes.
        if (nonce.length > 12) {
            presenter.getApiView()?.callbackJs(request, Response(-10003, "nonce must be less than 12 bits"))
            return
        }

        // Building and showing the dialog touches views, so it runs on the UI thread.
        AppUtils.runOnUiThread {
            // The message fills dapp_authenticate_message with the dappName param and the from
            // account.
            val message = String.format(
                presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate_message),
                request.params.optString("dappName"),
                from
            )

            val confirmDialog = ConfirmDialog.builder(presenter.getApiView()?.getContext()!!).also { it.tag = "handleAuthenticate"
                it.message = message; it.title = presenter.getApiView()?.getContext()!!.getString(R.string.dapp_authenticate)
                it.ok = presenter.getApiView()?.getContext()!!.getString(R.string.ok)
                // Nothing is looked up until the user taps the right (ok) button; the left button
                // replies -10004.
                it.rightListener = android.view.View.OnClickListener { dialog ->
                    val text = request.params.optString("nonce")
                    // The nonce's bytes from toByteArray (UTF-8) are hashed with SHA-256; that
                    // digest, not the raw text, is what gets signed.
                    val sha256 = Sha256.from(text.toByteArray())

                    val subject = io.reactivex.subjects.ReplaySubject.create<Pair<WalletTable, WalletDataTable>>()
                    io.reactivex.Observable.create<Pair<WalletTable, WalletDataTable>> {
                        // This lookup loads only wallet data, not the network, because signing the
                        // challenge needs no RPC call.
                        lookupWalletForAuthenticate(from, this, request, fromAddress, it)
                    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
                    subject.subscribe(
                        { signAuthenticateChallenge(sha256, request, it) },
                        { handleAuthenticateError(request, it) },
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    ).also { addDisposable(it) }
                }; it.leftListener = android.view.View.OnClickListener { dialog ->
                    presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
                } }.build()
            confirmDialog.show2()
            confirmDialog.window!!.setWindowAnimations(2131952718)
        }
    }

    private fun signAuthenticateChallenge(
        sha256: Sha256,
        request: Request,
        it: Pair<WalletTable, WalletDataTable>
    ) {
        // Watcher wallets get a toast, and the flow stops before the password prompt.
        if (it.first.isWatcherWallet()) {
            ToastHelper.instance.showMessage(R.string.transfer_with_watcher_tips)
            return
        }

        // The key is decrypted inside the password callback and used at once to sign the digest.
        BiometricPasswordHelper.authenticateSafely(
            presenter.getApiView()!!.getPSupportFragmentManager(), object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {
                    val key = EosPrivateKey(CryptHelper.decrypt(it.second.data, password))
                    val sig = EcDsa.sign(sha256, key)
                    // The signature is encoded by eosEncodingHex with its flag set to true and is
                    // sent back unchanged.
                    val signature = sig.eosEncodingHex(true)
                    val response = Response(10000, "success")
                    response.putData("signature", signature)
                    presenter.getApiView()?.callbackJs(request, response)
                }

                override fun cancel() {
                }
            }, true
        )
    }

    private fun handleAuthenticateError(request: Request, it: Throwable) {
        it.printStackTrace()
        presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
    }

    /**
     * Same gate as inputPasswordAction, but for the transfer flow; the decrypted key then goes to
     * pay(...).
     */
    private fun inputPasswordPay(
        request: Request, symbol: String, walletTable: WalletTable, walletDataTable: WalletDataTable
    ) {
        if (walletTable.isWatcherWallet()) {
            ToastHelper.instance.showMessage(R.string.transfer_with_watcher_tips)
            return
        }
        // The tag passed here is "presentPay", matching the tag that handleTransferPresentChoice
        // and postTransferRequest check.
        presenter.requestPassword("presentPay",
            object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {
                    pay(request, symbol, walletTable, walletDataTable, CryptHelper.decrypt(walletDataTable.data, password))
                }

                override fun cancel() {
                }
            })
    }

    private fun pay(
        request: Request,
        symbol: String,
        walletTable: WalletTable,
        walletDataTable: WalletDataTable,
        data: String
    ) {
        // Tagged "dappTransfer" so that handlePaySuccess and handlePayError can both close it.
        LoadingDialog(presenter.getApiView()?.getContext()!!, "dappTransfer").show()
        val subject = io.reactivex.subjects.ReplaySubject.create<String>()
        io.reactivex.Observable.create<String> { signPayTransaction(data, walletTable, request, symbol, walletDataTable, it) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe(
            { handlePaySuccess(request, it) },
            { handlePayError(request, it) },
            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
            io.reactivex.internal.functions.Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    /**
     * Same check as for actions: only a non-empty transaction_id in the node's JSON reply counts
     * as success.
     */
    private fun handlePaySuccess(request: Request, it: String) {
        DialogManager.instance.dismissByTag("dappTransfer")
        val t = JSONObject(it)
        if (TextUtils.isEmpty(t.optString("transaction_id"))) {
            presenter.getApiView()?.callbackJs(request, Response(-10007, "transfer error", t))
        } else {
            val response = Response(10000, "success")
            response.putData("transactionId", t.optString("transaction_id"))
            presenter.getApiView()?.callbackJs(request, response)
        }
    }

    private fun handlePayError(request: Request, it: Throwable) {

        DialogManager.instance.dismissByTag("dappTransfer")
        presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
    }

    /**
     * "0" cancels with -10004, "1" pays once, and "2" pays and sets presentPay so later transfers
     * skip the dialog; other values end without a reply.
     */
    private fun handleTransferPresentChoice(
        request: Request,
        symbol: String,
        it: Pair<WalletTable, WalletDataTable>,
        s: String?
    ) {
        when (s) {
            "0" -> {
                presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
            }
            "1" -> inputPasswordPay(request, symbol, it.first, it.second)
            "2" -> {
                presenter.markTagged("presentPay")
                inputPasswordPay(request, symbol, it.first, it.second)
            }
            else -> {
            }
        }
    }

    private fun handleTransferAuthError(request: Request, it: Throwable) {
        it.printStackTrace()

        presenter.getApiView()?.callbackJs(request, Response(-10004, "user canceled"))
    }

    /**
     * Reached only if the lookup stream errors; an unmatched wallet is already answered inside
     * lookupWalletForTransfer.
     */
    private fun handleTransferNoWallet(request: Request, it: Throwable) {
        presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
    }

    /**
     * loadCurrentBalance errors when the current wallet is not on EOS, and a missing wallet throws
     * from !!; both become -10005.
     */
    private fun handleCurrentBalanceError(request: Request?, it: Throwable) {
        presenter.getApiView()?.callbackJs(request!!, Response(-10005, "no wallet"))
    }

    private fun handleWalletAccountsResult(request: Request?, it: List<Map<String, String>>) {
        // Only wallets with a selected key entry were added to the list; an empty list answers
        // -1005.
        if (it.size > 0) {
            val response = Response(10000, "success")
            // JSONArray wraps each map as a JSON object, giving an array of {"account", "address"}
            // objects.
            response.putData("accounts", JSONArray(it))
            presenter.getApiView()?.callbackJs(request!!, response)
        } else {
            presenter.getApiView()?.callbackJs(request!!, Response(-1005, "No wallet"))
        }
    }

    private fun handleWalletAccountsError(request: Request?, it: Throwable) {
        it.printStackTrace()
        presenter.getApiView()?.callbackJs(request!!, Response(-1005, "No wallet"))
    }

    private fun handleCurrentWalletAccountResult(request: Request?, it: WalletTable) {
        val response = Response(10000, "success")
        response.putData("account", it.accountName)
        val selectedWalletData = it.getSelectedWalletData()
        // Success needs both a selected key entry and a live view; otherwise control falls through
        // to the -1005 reply.
        if (selectedWalletData != null) {
            response.putData("address", selectedWalletData.address)
            val view = presenter.getApiView()
            if (view != null) {
                view.callbackJs(request!!, response)
                return
            }
        }
        presenter.getApiView()?.callbackJs(request!!, Response(-1005, "No wallet"))
    }

    private fun handleCurrentWalletAccountError(request: Request?, it: Throwable) {
        it.printStackTrace()
        presenter.getApiView()?.callbackJs(request!!, Response(-1005, "No wallet"))
    }


    private fun handleBalanceResult(request: Request, account: String, contract: String, it: BalanceResponse) {
        // The node returns a list of balance strings; an empty list is reported as -10006.
        if (it.data.isEmpty()) {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "data error"))
            return
        }

        // The first entry has the form "amount SYMBOL": "12.3456 EOS" splits into balance
        // "12.3456" and symbol "EOS". Any other number of space-separated parts is a data error.
        val balance = it.data[0] as String
        val balanceData = balance.split(" ")
        if (balanceData.size != 2) {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "data error"))
            return
        }

        val response = Response(10000, "success")
        response.putData("account", account)
        response.putData("contract", contract)
        response.putData("balance", balanceData[0])
        response.putData("symbol", balanceData[1])
        presenter.getApiView()?.callbackJs(request, response)
    }

    private fun handleBalanceError(request: Request, it: Throwable) {
        presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
    }

    private fun handleAccountInfoResult(request: Request, it: AccountResponse) {
        // isError marks an error reply from the node even though the call itself returned.
        if (it.isError) {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
        } else {
            // The whole AccountResponse is serialized with a plain Gson and parsed back into a
            // JSONObject to form the payload.
            presenter.getApiView()?.callbackJs(
                request,
                Response(10000, "success", JSONObject(Gson().toJson(it)))
            )
        }
    }

    private fun handleAccountInfoError(request: Request, it: Throwable) {
        presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
    }

    private fun handleCurrentAccountInfoResult(request: Request, it: AccountResponse) {
        if (it.isError) {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
        } else {
            presenter.getApiView()?.callbackJs(
                request,
                Response(10000, "success", JSONObject(Gson().toJson(it)))
            )
        }
    }

    private fun handleCurrentAccountInfoError(request: Request, it: Throwable) {
        // loadCurrentAccountInfo signals a non-EOS wallet with NullPointerException, and a missing
        // current wallet throws one from !!; both read as no wallet, and any other error reads as
        // a network error.
        if (it is NullPointerException) {
            presenter.getApiView()?.callbackJs(request, Response(-10005, "no wallet"))
        } else {
            presenter.getApiView()?.callbackJs(request, Response(-10006, "network error"))
        }
    }

    companion object {
        /**
        * transfer
        * */
        fun lookupWalletForTransfer(
            from: String, dappEOSPresenter: DAppEOSPresenter, request: Request, fromAddress: String,
            e: io.reactivex.ObservableEmitter<Pair<WalletTable, WalletDataTable>>
        ) {
            // Looks up by account name within the EOS network only, so the same name on another
            // network is never picked.
            val walletTable = DBHelper.instance.db.walletDao().getByAccountName(from, Network.EOS.id)
            // Loads the network and its RPC URL onto the wallet now, on the io thread, so the
            // signing code can later read walletTable.network.rpcUrl.
            walletTable?.queryNetwork()?.queryRpcUrl()
            walletTable?.queryWalletData()

            // Among the wallet's key entries, the first whose address equals fromAddress is used.
            val walletDataTable = walletTable?.walletData?.firstOrNull { it.address == fromAddress }

            if (walletTable == null || (walletDataTable == null)) {
                // The not-found reply is sent from here, on the io thread, and the stream then
                // completes with no item.
                dappEOSPresenter.presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
                e.onComplete()
            } else {
                e.onNext(Pair(walletTable, walletDataTable))
                e.onComplete()
            }
        }

        fun postTransferRequest(
            from: String, fromAddress: String, displayMessage: String, contract: String, to: String,
            amount: BigDecimal, symbol: String, memo: String, dappEOSPresenter: DAppEOSPresenter,
            request: Request, it: Pair<WalletTable, WalletDataTable>
        ) {
            // Posted to the main looper because the confirmation dialog may be shown from here.
            Handler(
                Looper.getMainLooper()
            ).post {
                // Builds the same shape that action() receives (accountName, accountAddress, hint,
                // actions), so DAppConfirmDialog can display the transfer as a single transfer
                // action.
                val t = org.json.JSONObject()
                t.put("accountName", from)
                t.put("accountAddress", fromAddress)
                t.put("hint", displayMessage)

                val item = org.json.JSONObject()
                item.put("contractName", contract)
                item.put("actionName", "transfer")
                val args = org.json.JSONObject()
                args.put("from", from)
                args.put("to", to)
                // The quantity repeats the four-decimal rounding: amount 2.5 with symbol EOS gives
                // "2.5000 EOS".
                args.put(
                    "quantity", "${amount.setScale(4, RoundingMode.HALF_UP).toPlainString()} $symbol"
                )
                args.put("memo", memo)
                item.put("data", args)
                val actions = org.json.JSONArray()
                actions.put(item)
                t.put("actions", actions)

                // Without the presentPay tag the user confirms first; with it set, the password
                // prompt opens at once.
                if (dappEOSPresenter.presenter.isNotTagged("presentPay")) {
                    DAppConfirmDialog.newInstance(
                        t.toString(), it.first.networkId, it.first.isWatcherWallet()
                    ).showForResult(dappEOSPresenter.presenter.getApiView()!!.getPSupportFragmentManager(), "dappTransferPre").subscribe(
                            { s -> dappEOSPresenter.handleTransferPresentChoice(request, symbol, it, s) },
                            { e -> dappEOSPresenter.handleTransferAuthError(request, e) },
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer()
                        )
                } else {
                    dappEOSPresenter.inputPasswordPay(request, symbol, it.first, it.second)
                }
            }
        }


        /**
        * action
        * */
        fun signActionTransaction(
            data: String, walletTable: WalletTable, request: Request, walletDataTable: WalletDataTable,
            e: io.reactivex.ObservableEmitter<String>
        ) {
            // data is the decrypted private key string from the password step.
            val key = EosPrivateKey(data)
            // Relies on the network and RPC URL that lookupWalletForTransfer loaded; a missing URL
            // throws from !! and ends in handleActionError.
            val url = walletTable.network.rpcUrl!!.toUrl()

            GsonBuilder().apply {
                registerTypeAdapterFactory(GsonAdapterFactory())
                disableHtmlEscaping()
            }.create()

            val service = StartFactory.build(EosRpcService(url))
            val actionArray = request.params.optJSONArray("actions")

            val actions = mutableListOf<Action>()
            // Each array item becomes one Action authorized as account@permission, for example
            // myaccount@active when the key entry's permission is active. The Action's data is the
            // item's "data" object as a JSON string.
            for (i in 0..actionArray.length() - 1) {
                val item = actionArray.optJSONObject(i)
                val contract = item.optString("contractName")
                val name = item.optString("actionName")
                val type =  createAction( contract, name, "${walletTable.accountName}@${walletDataTable.permission}")
                type.data = item.optJSONObject("data").toString()
                actions.add(type)
            }

            // Signs with the key and pushes all actions as one transaction; the returned string is
            // the node's reply, which handleActionSuccess parses.
            val pushInfo = EosTransactionBuilder(actions, service, key, EosRpcService(url)).pushWithProxy()

            e.onNext(pushInfo)
            e.onComplete()
        }

        /**
         * pay
         */
        fun signPayTransaction(
            data: String, walletTable: WalletTable, request: Request, symbol: String,
            walletDataTable: WalletDataTable, e: io.reactivex.ObservableEmitter<String>
        ) {
            val key = EosPrivateKey(data)
            val url = walletTable.network.rpcUrl!!.toUrl()
            // EosActionBuilder builds a token transfer from the args map; the result is cast to
            // EosTransactionBuilder so it can be pushed.
            val transferHelper = EosActionBuilder(url, key)
            val args = HashMap<String, String>()
            val amount = request.params.optString("amount")
            // Uses the amount that transfer() rewrote to four decimals, and uppercases the symbol:
            // "1.2346" with "eos" yields "1.2346 EOS".
            args["quantity"] = "$amount ${symbol.uppercase()}"
            args["memo"] = request.params.optString("memo")
            // authorization carries the key entry's permission for the from account.
            args["authorization"] = walletDataTable.permission
            args["contract"] = request.params.optString("contract")
            val pushInfo = (transferHelper.buildTransfer(walletTable.accountName, request.params.optString("to"), args) as EosTransactionBuilder)
                .pushWithProxy()
            e.onNext(pushInfo)
            e.onComplete()
        }

        /**
         * authenticate
         */
        fun lookupWalletForAuthenticate(
            from: String, dappEOSPresenter: DAppEOSPresenter, request: Request, fromAddress: String,
            e: io.reactivex.ObservableEmitter<Pair<WalletTable, WalletDataTable>>
        ) {
            // Unlike the transfer lookup, the network is not loaded here, because only local
            // signing follows.
            val walletTable = DBHelper.instance.db.walletDao().getByAccountName(from, Network.EOS.id)
            walletTable?.queryWalletData()

            val walletDataTable = walletTable?.walletData?.firstOrNull { it.address == fromAddress }

            if (walletTable == null || (walletDataTable == null)) {
                dappEOSPresenter.presenter.getApiView()?.callbackJs(request, Response(-10008, "no such wallet"))
                e.onComplete()
            } else {
                e.onNext(Pair(walletTable, walletDataTable))
                e.onComplete()
            }
        }

        /**
         * Has no network check: the current wallet is returned whatever its network.
         */
        fun loadCurrentWallet(e: io.reactivex.ObservableEmitter<WalletTable>) {
            val walletTable =
                DBHelper.instance.db.walletDao().getById(DBHelper.instance.nowWalletId)!!
            walletTable.queryWalletData()
            e.onNext(walletTable)
            e.onComplete()
        }

        fun loadWalletAccounts(e: io.reactivex.ObservableEmitter<MutableList<Map<String, String>>>) {
            // orEmpty turns a null result into an empty list, which ends as -1005 in the result
            // handler.
            val walletTables = DBHelper.instance.db.walletDao().getByNetworkId(Network.EOS.id).orEmpty()
            // Wallet data must be loaded before getSelectedWalletData is read in the next loop.
            walletTables.forEach {
                it.queryWalletData()
            }
            val accounts: MutableList<Map<String, String>> = ArrayList()
            walletTables.forEach {
                val account = HashMap<String, String>()
                account["account"] = it.accountName
                val selectedWalletData = it.getSelectedWalletData()
                if (selectedWalletData != null) {
                    account["address"] = selectedWalletData.address
                    accounts.add(account)
                }
            }
            e.onNext(accounts)
            e.onComplete()
        }

        /**
        * getAccountInfo
        * */
        fun fetchAccountInfo(it: String, e: io.reactivex.ObservableEmitter<AccountResponse>) {
            // Reads the EOS network row and its RPC URL; a missing row or URL throws inside create
            // and reaches the error handler as -10006.
            val network = DBHelper.instance.db.networkDao().getById(Network.EOS.id)!!
            network.queryRpcUrl()
            val url = network.rpcUrl!!.toUrl()
            val account = StartFactory.build(EosRpcService(url)).accountInfo(it).send()
            e.onNext(account)
            e.onComplete()
        }

        /**
        * getBalance
        * */
        fun fetchBalance(
            contract: String?,
            account: String?,
            symbol: String?,
            e: io.reactivex.ObservableEmitter<BalanceResponse>
        ) {
            val network = DBHelper.instance.db.networkDao().getById(Network.EOS.id)!!
            network.queryRpcUrl()
            val url = network.rpcUrl!!.toUrl()
            // contract, account and symbol go to the node unchanged. An error reply becomes
            // onError, and the emitter then ignores the onComplete that follows.
            val balance = StartFactory.build(EosRpcService(url)).balance(contract, account, symbol).send()
            if (balance.isError) {
                e.onError(Throwable())
            } else {
                e.onNext(balance)
            }
            e.onComplete()
        }

        fun loadCurrentAccountInfo(e: io.reactivex.ObservableEmitter<AccountResponse>) {
            val walletTable =
                DBHelper.instance.db.walletDao().getById(DBHelper.instance.nowWalletId)!!
            // The network must be loaded before its id is compared and its RPC URL is used.
            walletTable.queryNetwork().queryRpcUrl()

            if (walletTable.network.id != Network.EOS.id) {
                // a wallet on another network is reported as "no wallet"
                e.onError(NullPointerException())
                // The emitter ignores this onComplete after onError; the return stops any further
                // work.
                e.onComplete()
                return
            } else {
                val url = walletTable.network.rpcUrl!!.toUrl()
                val accountInfo = StartFactory.build(EosRpcService(url)).accountInfo(walletTable.accountName).send()
                e.onNext(accountInfo)
                e.onComplete()
            }
        }

        fun loadCurrentBalance(e: io.reactivex.ObservableEmitter<WalletTable>) {
            val walletTable =
                DBHelper.instance.db.walletDao().getById(DBHelper.instance.nowWalletId)!!

            // Compares the stored networkId without loading the network; a non-EOS wallet errors
            // and is answered with -10005.
            if (walletTable.networkId != Network.EOS.id) {
                e.onError(Throwable())
                e.onComplete()
                return
            } else {
                e.onNext(walletTable)
                e.onComplete()
            }
        }

        fun fetchBalanceForCurrentWallet(
            request: Request?,
            dappEOSPresenter: DAppEOSPresenter,
            it: WalletTable
        ) {
            // Overwrites any account the page passed with the current wallet's account name.
            request!!.params.put(
                "account",
                it.accountName
            )
            // getBalance does its own validation, lookup and reply, so the answer for this path
            // comes from there.
            dappEOSPresenter.getBalance(request)
        }
    }
}
