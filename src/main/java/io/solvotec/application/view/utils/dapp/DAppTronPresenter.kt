/*
 * Answers TRON requests from a DApp web page. It can return the current wallet's address, return
 * its RPC endpoint, or sign either a transaction object or a hex message. Each handler reads the
 * wallet from the parent presenter's live data and does its work on an io thread inside
 * Observable.create. A ReplaySubject carries the result to the main thread, where a Response goes
 * back to JavaScript through the api view. Signing first gets the user's password from
 * BiometricPasswordHelper; the password decrypts the stored key, which TronManager turns into a
 * signing object. Success replies use code 10000, failures -10003 and user cancellation -10004.
 */
package io.solvotec.application.view.utils.dapp

import android.os.Bundle
import app.biometric.BiometricPasswordHelper
import org.web3j.crypto.Hash
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import app.dialog3.TextDialogFragment
import app.dialog3.ToastHelper
import io.solvotec.jeos.crypto.util.HexUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import app.validator.AddressValidator as KeyValidator
import app.model.TronManager
import app.util.AppUtils
import app.wallet4.DAppApiPresenter

/**
 * Keeps no state besides presenter: the wallet and the disposables both live in the parent
 * presenter, which controls how long the subscriptions made here last.
 */
class DAppTronPresenter(val presenter: DAppApiPresenter) {

    fun getTronAddress(request: Request) {
        // The ReplaySubject sits between the io-thread work and the callback subscriber below;
        // because it replays, a result emitted before that second subscribe is still delivered.
        val subject = ReplaySubject.create<WalletTable>()
        Observable.create<WalletTable> { emitter ->
            val tronWallet = wallet
            // check throws IllegalStateException inside create, which RxJava passes to onError, so
            // a missing or non-TRON wallet is answered with -10003 and the message "please import
            // wallet".
            check(tronWallet != null && tronWallet.networkId == Network.TRON.id) { "please import wallet" }
            emitter.onNext(tronWallet)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(
            subject.subscribe(
                { queryWallet ->
                    Response(10000, "success").also {
                        // The wallet's accountName is what the page receives as its address.
                        it.putData("address", queryWallet.accountName)
                        it.putData("name", queryWallet.walletName)
                        // type is always sent as 1.
                        it.putData("type", 1)
                        presenter.getApiView()?.callbackJs(request, it)
                    }
                },
                { error ->
                    presenter.getApiView()?.callbackJs(
                        request,
                        Response(-10003, error.message ?: "error")
                    )
                })
        )
    }

    fun getTronRpcUrl(request: Request) {
        val subject = ReplaySubject.create<String>()
        Observable.create<String> { emitter ->
            val tronWallet = wallet
            check(tronWallet != null && tronWallet.networkId == Network.TRON.id) { "please import wallet" }
            // Uses the RPC URL configured on the wallet's network when there is one, otherwise the
            // built-in TRON URL.
            val rpcUrl = tronWallet.queryNetwork().queryRpcUrl()?.toUrl() ?: run {
                RpcUrl.TRON.toUrl()
            }
            emitter.onNext(rpcUrl)
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(
            subject.subscribe(
                { rpcUrl ->
                    Response(10000, "success").also {
                        // The same URL is reported for all three node kinds.
                        it.putData("fullNode", rpcUrl)
                        it.putData("solidityNode", rpcUrl)
                        it.putData("eventServer", rpcUrl)
                        presenter.getApiView()?.callbackJs(request, it)
                    }
                },
                { error ->
                    presenter.getApiView()?.callbackJs(
                        request,
                        Response(-10003, error.message ?: "error")
                    )
                })
        )
    }

    fun sign(request: Request) {
        val transaction = request.params.optString("transaction")
        var isTxObj = false
        // a transaction that parses as JSON is signed as an object, anything else as a hex message
        try {
            // The parse result is discarded; it only serves as a probe, and any exception it
            // throws leaves isTxObj false so the hex-message path is taken.
            AppUtils.gson.fromJson(transaction, Transaction::class.java)
            isTxObj = true
        } catch (e: Exception) {
        }
        if (isTxObj) {
            signTransactionObject(request)
        } else {
            signTransactionString(request)
        }
    }

    /** Signs the request's TRON transaction with the wallet key and emits its signature (signTransactionObject's source; DispatchTask). */
    fun emitSignedTransaction(password: String, request: Request, emitter: io.reactivex.ObservableEmitter<String>) {
                        // Runs on the io thread; checkNotNull throws if the wallet was cleared
                        // after the prompt opened, and that error reaches the caller's onError.
                        val tronWallet = checkNotNull(wallet)
                        // walletData is loaded by this call and must be read only afterwards;
                        // first() throws if it holds no entry.
                        tronWallet.queryWalletData()
                        CryptHelper.decrypt(tronWallet.walletData.first().data, password)
                            .let { decrypt ->
                                TronManager.getInstance().getTronCreateByKey(decrypt)
                            }.let { tronCreate ->
                                try {
                                    val sign = AppUtils.gson.fromJson(
                                        request.params.optString("transaction"),
                                        Transaction::class.java
                                    )
                                    // Signing adds signatures to the parsed transaction in place;
                                    // only the first one is emitted and returned as signatureHex.
                                    tronCreate.signTransaction(sign)
                                    emitter.onNext(sign.signature.first())
                                } catch (error: Exception) {
                                    // Only parsing and signing failures are caught here; failures
                                    // in decryption or key creation escape create and reach
                                    // onError that way.
                                    error.printStackTrace()
                                    emitter.onError(error)
                                }
                                emitter.onComplete()
                            }
    }

    private fun signTransactionObject(request: Request) {
        // A fragment tagged "signVerify" means a password prompt is already showing, so this
        // request returns without any callback to the page.
        presenter.getApiView()?.getPSupportFragmentManager()?.findFragmentByTag("signVerify")?.let {
            // fragment already open
            return
        }
        // A watch wallet gets a toast and no callback at all.
        if (wallet?.isWatcherWallet() == true) {
            ToastHelper.getInstance().showToast(R.string.transfer_with_watcher_tips)
            return
        }
        BiometricPasswordHelper.authenticateSafely(
            presenter.getApiView()?.getPSupportFragmentManager(),
            object : BiometricPasswordHelper.PasswordListener {
                // Closing the password prompt answers -10004.
                override fun cancel() {
                    presenter.getApiView()?.callbackJs(request, Response(-10004, "user cancel"))
                }

                // Called with the entered password; the decryption and signing then happen off the
                // main thread.
                override fun password(password: String) {
                    val subject = ReplaySubject.create<String>()
                    Observable.create<String> { emitter ->
                        emitSignedTransaction(password, request, emitter)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subject)
                    addDisposable(
                        subject.subscribe(
                            { sign ->
                                Response(10000, "success").also {
                                    // Both signing paths reply under the same key, signatureHex.
                                    it.putData("signatureHex", sign)
                                    presenter.getApiView()?.callbackJs(request, it)
                                }
                            },
                            { error ->
                                error.printStackTrace()
                                presenter.getApiView()?.callbackJs(
                                    request,
                                    Response(-10003, error.message ?: "error")
                                )
                            })
                    )
                }
            }, true
        )
    }

    private fun signTransactionString(request: Request) {
        // Uses the same tag that show passes at the end, so a second message request is dropped
        // while the confirm dialog is open.
        presenter.getApiView()?.getPSupportFragmentManager()?.findFragmentByTag("signConfirmDialog")?.let {
            // fragment already open
            return
        }
        val transaction = request.params.optString("transaction")
        // The dialog shows the raw transaction string under the argument "sign"; only onClickSure
        // leads on to the password prompt.
        TextDialogFragment().apply {
            arguments = Bundle().apply {
                putString("sign", transaction)
            }
            listener = object : TextDialogFragment.TextDialogCallback {
                override fun onClickClose() {
                    presenter.getApiView()?.callbackJs(request, Response(-10004, "user cancel"))
                }

                override fun onClickSure() {
                    // Unlike the object path, the watch-wallet check happens only after the user
                    // confirms.
                    if (wallet != null && wallet?.isWatcherWallet() == true) {
                        ToastHelper.getInstance().showToast(R.string.transfer_with_watcher_tips)
                        return
                    }
                    BiometricPasswordHelper.authenticateSafely(
                        presenter.getApiView()?.getPSupportFragmentManager(),
                        object : BiometricPasswordHelper.PasswordListener {
                            override fun cancel() {
                                presenter.getApiView()?.callbackJs(request, Response(-10004, "user cancel"))
                            }

                            override fun password(password: String) {
                                val subject = ReplaySubject.create<String>()
                                Observable.create<String> { emitter ->
                                    val tronWallet = checkNotNull(wallet)
                                    tronWallet.queryWalletData()
                                    val tronCreate = CryptHelper.decrypt(tronWallet.walletData.first().data, password)
                                        .let { decrypt -> TronManager.getInstance().getTronCreateByKey(decrypt) }
                                    val data = request.params.optString("transaction")
                                    // optBoolean yields false when the flag is absent, so the
                                    // Ethereum prefix is the default.
                                    val isTron = request.params.optBoolean("useTronHeader")

                                    // tronAccount must exist and its address must pass the
                                    // validator; otherwise check throws and the page gets -10003.
                                    val credentials = checkNotNull(tronCreate.tronAccount)
                                    check(KeyValidator.isValid(credentials.address))
                                    // The hex data is decoded to bytes and appended to a fixed
                                    // prefix chosen by useTronHeader; the whole byte array is
                                    // hashed, not the hex text.
                                    val message = if (isTron) {
                                        "\u0019TRON Signed Message:\n32".toByteArray() + HexUtils.toBytes(data)
                                    } else {
                                        "\u0019Ethereum Signed Message:\n32".toByteArray() + HexUtils.toBytes(data)
                                    }
                                    // web3j's Hash.sha3 is Keccak-256, giving a 32-byte digest
                                    // that is signed directly.
                                    val hash = Hash.sha3(message)
                                    // r and s are padded to 64 hex digits each and v to 2, so the
                                    // result is always 2 + 64 + 64 + 2 = 132 characters, including
                                    // "0x".
                                    val signature = tronCreate.tronAccount!!.ecKey.sign(hash)

                                    ("0x" + String.format("%064x", signature.r) +
                                            String.format("%064x", signature.s) +
                                            String.format("%02x", signature.v)).run {
                                        if (this.isBlank()) {
                                            emitter.onError(Throwable("sign error"))
                                        } else {
                                            emitter.onNext(this)
                                        }
                                    }
                                    emitter.onComplete()
                                }
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(subject)
                                // The subscription is handed to the parent presenter so that it
                                // can be disposed together with the others.
                                addDisposable(
                                    subject.subscribe(
                                        { sign ->
                                            Response(10000, "success").also {
                                                it.putData("signatureHex", sign)
                                                presenter.getApiView()?.callbackJs(request, it)
                                            }
                                        },
                                        { error ->
                                            error.printStackTrace()
                                            presenter.getApiView()?.callbackJs(
                                                request,
                                                Response(-10003, error.message ?: "error")
                                            )
                                        })
                                )
                            }
                        }, true
                    )
                }
            }
        }.show(presenter.getApiView()?.getPSupportFragmentManager()!!, "signConfirmDialog")
    }

    /**
     * Read from the live data on every access, so each handler sees the wallet current at that
     * moment, also from the io thread.
     */
    val wallet: WalletTable?
        get() = presenter.walletLiveData.value

    /**
     * The disposable is held by the parent presenter, which decides when it is disposed.
     */
    fun addDisposable(d: Disposable) {
        presenter.addDisposable(d)
    }
}
