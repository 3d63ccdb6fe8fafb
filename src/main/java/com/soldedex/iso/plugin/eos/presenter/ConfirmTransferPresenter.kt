/*
 * Runs the confirm step of a token transfer on EOS-style networks: onBindView copies the transfer
 * inputs from the view's bundle into the fields and fills the confirm screen, and the confirm
 * button asks for a password through BiometricPasswordHelper. With the password, either a plain
 * transfer or a SOLLAZA lock transfer is built, signed with the decrypted key and pushed on an io
 * thread inside a Flowable. HandleResultUtils turns the push response into one
 * TransferAccountsReturnBean, which the main thread shows as a toast before navigating or raising
 * an alert. initWalletFinish must have put the loaded wallet into view.wallet first, because the
 * transfer paths read its RPC URL and account name from there.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.dialog3.ToastHelper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.dbcore.setProxyOpen
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog3.LoadingDialog
import app.image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.exception.NameConversionException
import io.solvotec.jeos.exception.PermissionException
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import app.dialog2.DialogManager as LoadingManager
import app.log.ErrorLogBody
import net.sourceforge.pinyin4j.PinyinHelper
import org.json.JSONObject
import app.eos.createAction
import app.eos.EosActionBuilder
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.util.AppUtils
import app.util.TextFormatter
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * The fields are written once in onBindView on the main thread and then read from io threads by
 * the transfer paths, so they must be filled before the confirm button can fire.
 */
class ConfirmTransferPresenter : EosPresenter<IConfirmTransferView>() {
    /**
     * Holds the bundle's "turnOut" value. checkTransfer compares it with the wallet account name
     * to decide the counterparty of the saved record.
     */
    var transferName: String? = ""
    var tokenIcon: String = ""
    var tokenName: String = ""
    /**
     * Holds the bundle's "transferName" value. It is shown as the payee and saved as the history
     * row's name.
     */
    var edTeansferRemarks: String? = ""
    /**
     * Holds the bundle's "receive" value. Both transfer paths send it as the memo, and the confirm
     * screen shows it under "memo:".
     */
    var edTeansferMoney: String? = ""
    /**
     * A decimal string parsed with BigDecimal in both transfer paths. If it is null or not a
     * number, the parse throws inside the Flowable and the subscriber's error callback runs.
     */
    var money: String? = ""
    var permission: String? = ""
    /**
     * onBindView overwrites this default with the bundle value, which may be null. In that case
     * the tokenAddress!! reads in the transfer paths throw.
     */
    var tokenAddress: String? = "eosio.token"
    /**
     * Stays encrypted in memory and is decrypted with the entered password only inside the
     * transfer paths, just before signing.
     */
    var privateKey: String? = ""

    /**
     * Non-null only when onBindView parsed a lock detail. onConfirmClick picks the lock transfer
     * by checking this alone.
     */
    var sollazaLockUpDetail: SollazaLockUpDetail? = null

    /*汉字转名字简写*/
    private fun getPinYinHeadChar(str: String): String {
        var convert = ""
        // Builds the string from the first letter of each character's first pinyin reading, or
        // keeps the character itself. Only its first character is returned, so for "ab" convert
        // becomes "ab" and the result is "A".
        for (j in str.indices) {
            val word = str[j]
            // pinyin4j returns null for a character that is not Chinese, which sends it to the
            // else branch unchanged.
            val pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word)
            if (pinyinArray != null) {
                convert = convert + pinyinArray[0][0]
            } else {
                convert += word
            }
        }
        // An empty input leaves convert empty, and first() then throws NoSuchElementException.
        return convert.first().toString().uppercase()
    }

    /** Builds, signs with [pwd] and pushes the transfer, emitting its result bean (getTransferAccounts's source; ActionDispatcher 5). */
    fun checkTransfer(pwd: String, it: io.reactivex.FlowableEmitter<in TransferAccountsReturnBean>) {
                val transferAccountsReturnBean = TransferAccountsReturnBean()
                // This is null until initWalletFinish has set view.wallet with its network and RPC
                // URL loaded.
                val url = view?.wallet?.network?.rpcUrl?.toUrl()
                val props = HashMap<String, String>()
                // The two branches differ only in the precision used when the token row is
                // missing: WAX falls back to Token.WAX.precision and every other network to
                // Token.EOS.precision. With precision 4, money "1.23456" is rounded down to
                // "1.2345" and sent as "1.2345 " followed by the token name.
                if (pWalletTable.networkId == Network.WAX.id) {

                    // 查询wax网络的代币信息
                    props["quantity"] = BigDecimal(money)
                        .setScale(
                            DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                pWalletTable.networkId, tokenAddress!!, tokenName
                            )?.precision ?: Token.WAX.precision, BigDecimal.ROUND_DOWN
                        )
                        .toPlainString() + " " + tokenName
                } else {
                    props["quantity"] = BigDecimal(money)
                        .setScale(
                            DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                pWalletTable.networkId, tokenAddress!!, tokenName
                            )?.precision ?: Token.EOS.precision, BigDecimal.ROUND_DOWN
                        )
                        .toPlainString() + " " + tokenName
                }
                // A null memo is sent as an empty string rather than failing.
                props["memo"] = edTeansferMoney ?: ""
                // The permission name from the bundle is used as the actor's permission, and a
                // missing value throws here.
                props["authorization"] = permission!!
                // On SOLLAZA a plain transfer always names "eosio.token" as the contract, whatever
                // tokenAddress holds; every other network uses tokenAddress.
                if (pWalletTable.networkId == Network.SOLLAZA.id) {
                    props["contract"] = "eosio.token"
                } else {
                    props["contract"] = tokenAddress!!
                }

                val decryptedKey = CryptHelper.decrypt(privateKey!!, pwd)

                val key = EosPrivateKey(decryptedKey)
                val eos = EosActionBuilder(url, key)
                // The builder is cast to EosTransactionBuilder so that pushWithProxy can be called
                // on it.
                val retax = eos.buildTransfer(
                    view?.wallet?.accountName, view?.gettvConfurmPayee()?.text.toString()
                        .trim(), props
                ) as EosTransactionBuilder
                // The raw response string goes to HandleResultUtils and is parsed again below for
                // its block time.
                val s = retax.pushWithProxy()

                // The EOS symbol is passed on every network here. The callback object is the only
                // place this method emits, so the bean goes out exactly once, from onCall or from
                // onErrorCall.
                HandleResultUtils().handle(
                    s,
                    Token.EOS.symbol,
                    "",
                    object : OnResultCall {

                        override fun onCall(transactionId: String) {
                            transferAccountsReturnBean.isSuccess = true
                            transferAccountsReturnBean.contentHint =
                                AppUtils.getApplication()
                                    .getString(R.string.account_txt_success)
                            transferAccountsReturnBean.transactionId = transactionId
                            // The local history row is written before anything is emitted. A
                            // wallet or remark that is null throws here, and that exception goes
                            // to the subscriber's error path.
                            val history = TransferHistoryTable(
                                0,
                                view?.wallet?.id!!,
                                edTeansferRemarks!!,
                                edTeansferMoney ?: "",
                                System.currentTimeMillis(),
                                view?.wallet?.networkId!!,
                                true
                            )
                            DBRecordHelper.getInstance().db.transferHistoryTable().insert(history)
                            // The record row needs a token id. When no token row matches, no
                            // transfer record is written, but the success bean is still emitted.
                            val token = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                view?.wallet?.networkId!!, tokenAddress!!, tokenName
                            )
                            if (token != null) {
                                // the counterparty is the payee when the wallet account is the sender
                                DBHelper.instance.db.transferRecordDao().insert(TransferRecordTable(
                                    0,
                                    view?.wallet?.id!!,
                                    view?.wallet?.networkId!!,
                                    token.id,
                                    view?.wallet?.accountName!!,
                                    if (TextUtils.equals(view?.wallet?.accountName!!, transferName)) {
                                        // When the wallet account equals transferName, the stored
                                        // counterparty is the payee text. Otherwise it is
                                        // transferName.
                                        edTeansferRemarks!!
                                    } else {
                                        transferName!!
                                    },
                                    TextUtils.equals(view?.wallet?.accountName!!, transferName),
                                    System.currentTimeMillis(),
                                    "$money $tokenName",
                                    transactionId.lowercase(Locale.getDefault()),
                                    "",
                                    TransferStatus.WaitConfirm.ordinal,
                                    0
                                ))
                            }
                            // A missing or unparsable block time only leaves bean.time unset. The
                            // success bean is still emitted below.
                            try {
                                val obj = JSONObject(s)
                                val objBlockData =
                                    obj.optJSONObject("processed")?.optString("block_time")
                                val tz = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                                // If block_time is absent, parse("") throws ParseException, which
                                // the catch swallows.
                                val strUtcTime: Date = tz.parse(objBlockData ?: "")!!
                                val dateFormatLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                val calendar = Calendar.getInstance()
                                calendar.time = strUtcTime
                                // The parsed block time is shifted forward by eight hours before
                                // formatting. For example, a time of day of 10:00:00 is shown as
                                // 18:00:00, and a time past 16:00 rolls to the next day.
                                calendar.add(Calendar.HOUR, 8)

                                transferAccountsReturnBean.time = dateFormatLocal.format(
                                    calendar.time
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            it.onNext(transferAccountsReturnBean)
                            it.onComplete()
                        }

                        // Chain failures arrive as a normal item with isSuccess false, not as
                        // onError. The subscriber's error callback only sees exceptions thrown
                        // while building, signing or saving.
                        override fun onErrorCall(code: Int, message: String?) {
                            transferAccountsReturnBean.isSuccess = false
                            transferAccountsReturnBean.contentHint = message ?: ""
                            transferAccountsReturnBean.code = code
                            it.onNext(transferAccountsReturnBean)
                            it.onComplete()
                        }
                    },
                )
    }

    /** Emits the id of the token row for [tokenName] on this contract, inserting the row when missing (the record route after a transfer; CallbackDispatcher2 14). */
    fun emitTokenId(tokenName: String, emitter: io.reactivex.Emitter<in Int>) {
                                    // This runs on an io thread inside the Observable that
                                    // getTransferAccounts builds after a successful toast.
                                    var tokenId: Int? = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                        view?.wallet?.networkId!!, tokenAddress!!, tokenName
                                    )?.id
                                    // A new row uses the token name as both its name and symbol,
                                    // the default icon key, and zero balances. The value that
                                    // insert returns is converted to Int and used as the id.
                                    if (tokenId == null) {
                                        tokenId = DBHelper.instance.tokenDao().insert(
                                            TokenTable(
                                                0,
                                                view?.wallet?.networkId!!,
                                                tokenName,
                                                tokenAddress!!,
                                                tokenName,
                                                "wallet_icon_default_token",
                                                0,
                                                0.0,
                                                "0.0000",
                                                "0.0000"
                                            )
                                        ).toInt()
                                    }
                                    // The emitter receives exactly one id and then completes, so
                                    // the ReplaySubject forwards that single value.
                                    emitter.onNext(tokenId)
                                    emitter.onComplete()
    }

    /** getTransferAccounts' error path: closes the loading dialog, says the transfer failed and reports the error (app/callback/EventDispatcher 10). */
    fun handleTransferError(e: Throwable) {
                    // Uses the same "test" tag that getTransferAccounts passes to LoadingDialog.
                    LoadingManager.getInstance().dismiss("test")
                    run { ToastHelper.getInstance().show(R.string.http_transfer_fail); e.printStackTrace() }
                    val accountName = view?.wallet?.accountName
                    val message = e.message
                    // The full stack trace is rendered into a string so it can go into the error
                    // report together with the account, token and contract.
                    val sw = StringWriter()
                    e.printStackTrace(PrintWriter(sw))
                    AlfredService.start(
                        ErrorLogBody(
                            "ConfirmTransferPresenter",
                            "getTransferAccounts",
                            null,
                            sw.toString(),
                            null,
                            null,
                            null,
                            null,
                            accountName,
                            tokenName,
                            tokenAddress,
                            message
                        )
                    )
    }

    @SuppressLint("CheckResult")
    fun getTransferAccounts(pwd: String) {
        // The dialog is opened on the calling thread before the work starts. Only the subscriber
        // callbacks close it.
        LoadingDialog(view?.getContext(), "test").show()
        var flowableTest: Flowable<TransferAccountsReturnBean> =
            Flowable.create<TransferAccountsReturnBean>({ it ->
                checkTransfer(pwd, it)
            }, BackpressureStrategy.ERROR)

        addDisposable(
            flowableTest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // The item is dropped when the view is destroyed or its lifecycle cannot be
                    // read. In that case nothing below runs, including the dialog dismiss.
                    view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                        state != Lifecycle.State.DESTROYED
                    } ?: false
                }
                .subscribe({ transferStatus ->
                    LoadingManager.getInstance().dismiss("test")
                    if (transferStatus.isSuccess) {
                        // The trailing lambda runs after the success toast, and only then is the
                        // token id looked up and the record screen opened.
                        ToastHelper.getInstance().show(
                            transferStatus.contentHint,
                            ToastHelper.ToastType.SUCCESS,
                            0
                        ) { _ ->
                            if (view?.getLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                                // The screen may have been destroyed while the toast was showing,
                                // so navigation is skipped in that case.
                                return@show
                            }
                            // The io-thread Observable is subscribed into the ReplaySubject, so
                            // the id it emits is replayed to the main-thread subscriber even if it
                            // arrives before that subscriber attaches.
                            val subject = ReplaySubject.create<Int>()
                            subject.also { Observable.create<Int> { emitter -> emitTokenId(tokenName, emitter)
                                }.subscribeOn(Schedulers.io()).subscribe(it) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter {
                                    view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                                        state != Lifecycle.State.DESTROYED
                                    } ?: false
                                }
                                .subscribe({ tokenId ->
                                    ARouter.getInstance().build("/main/activity/transfer/record")
                                        .withInt("walletTokenId", tokenId)
                                        .withBoolean("fromTransfer", true)
                                        .navigation()
                                    // The confirm screen closes only after navigation to the
                                    // transfer record has been requested.
                                    view?.finish()
                                }, { it.printStackTrace() })
                        }
                    } else {
                        // The failure code and message go to the base presenter's handler. The
                        // whole bean is then reported as JSON.
                        handlerResNotEnoughAlert(transferStatus.code, transferStatus.contentHint)
                        AlfredService.start(
                            ErrorLogBody(
                                "ConfirmTransferPresenter",
                                "getTransferAccounts",
                                AppUtils.gson.toJson(transferStatus),
                                null,
                                null,
                                null,
                                null,
                                null,
                                view?.wallet?.accountName,
                                tokenName,
                                tokenAddress,
                                null
                            )
                        )
                    }
                }, { e -> handleTransferError(e)
                })
        )
    }

    /**
     * Sends a SOLLAZA lock transfer. It uses the same pipeline as getTransferAccounts but builds
     * an "exlocktrans" action on "eosio.token" by hand, and on success it navigates to the lock-up
     * screen instead of the transfer record.
     */
    fun getTransferAccountsSollazaLock(pwd: String) {
        LoadingDialog(view?.getContext(), "test").show()
        var flowableTest: Flowable<TransferAccountsReturnBean> =
            Flowable.create<TransferAccountsReturnBean>({ it ->

                val transferAccountsReturnBean = TransferAccountsReturnBean()
                val url = view?.wallet?.network?.rpcUrl?.toUrl()
                val props = HashMap<String, String>()
                // The fallback precision is always Token.EOS.precision here, whatever the network
                // is.
                props["quantity"] = BigDecimal(money)
                    .setScale(
                        DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                            pWalletTable.networkId, tokenAddress!!, tokenName
                        )?.precision ?: Token.EOS.precision, BigDecimal.ROUND_DOWN
                    )
                    .toPlainString() + " " + tokenName
                props["memo"] = edTeansferMoney ?: ""
                props["authorization"] = permission!!
                props["contract"] = tokenAddress!!
                // Both expiration fields take the same lockTimestamp. This path is entered only
                // when sollazaLockUpDetail is non-null, but a null timestamp still throws here.
                props["expiration"] = sollazaLockUpDetail?.lockTimestamp!!
                props["expiration_to"] = sollazaLockUpDetail?.lockTimestamp!!
                val decryptedKey = CryptHelper.decrypt(privateKey!!, pwd)
                val key = EosPrivateKey(decryptedKey)
                // Gson is built with the library's adapter factory and with HTML escaping
                // disabled, so characters such as '<', '>', '=', '&' and '\'' stay literal in the
                // action data.
                val builder = GsonBuilder()
                builder.registerTypeAdapterFactory(GsonAdapterFactory())
                builder.disableHtmlEscaping()
                val gson = builder.create()
                val eos: SolvoTec = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(url))

                val accountName = view?.wallet?.accountName
                val payee = view?.gettvConfurmPayee()?.text.toString().trim()
                // The amount is nested as its own object together with its contract, and the outer
                // map carries from, to, expiration, expiration_to and memo.
                val quantityData = hashMapOf<String, Any?>(
                    "quantity" to props["quantity"].toString(),
                    "contract" to props["contract"].toString()
                )
                val contractData = hashMapOf<String, Any?>(
                    "from" to accountName,
                    "to" to payee
                )
                contractData["quantity"] = quantityData
                contractData["expiration"] = props["expiration"].toString()
                contractData["expiration_to"] = props["expiration_to"].toString()
                contractData["memo"] = props["memo"].toString()

                var action: Action? = null
                // If createAction throws a name or permission exception, it is only printed and
                // action stays null. The action!! below then throws, and that exception reaches
                // the subscriber's error callback.
                try {
                    action = createAction(
                        "eosio.token",
                        "exlocktrans",
                        """$accountName@${props["authorization"]}"""
                    )
                    action.data = gson.toJson(contractData)
                } catch (e: NameConversionException) {
                    e.printStackTrace()
                } catch (e: PermissionException) {
                    e.printStackTrace()
                }

                val retrieverAction = EosRpcService(url)
                val retax = EosTransactionBuilder(action!!, eos, key, retrieverAction)
                val s = retax.pushWithProxy()
                // The result is read with the SOLLAZA symbol, and a success or failure bean is
                // emitted exactly once, as in checkTransfer.
                HandleResultUtils().handle(
                    s,
                    Token.SOLLAZA.symbol,
                    "",
                    object : OnResultCall {
                        override fun onCall(transactionId: String) {
                            transferAccountsReturnBean.isSuccess = true
                            transferAccountsReturnBean.contentHint =
                                AppUtils.getApplication()
                                    .getString(R.string.account_txt_success)
                            transferAccountsReturnBean.transactionId = transactionId
                            try {
                                val obj = JSONObject(s)
                                val objBlockData =
                                    obj.optJSONObject("processed")!!.optString("block_time")
                                // These formatters use the default locale. The eight-hour shift
                                // matches the one in checkTransfer.
                                val tz = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                                val strUtcTime = tz.parse(objBlockData)
                                val dateFormatLocal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                val calendar = Calendar.getInstance()
                                calendar.time = strUtcTime
                                calendar.add(Calendar.HOUR, 8)

                                transferAccountsReturnBean.time = dateFormatLocal.format(
                                    calendar.time
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            it.onNext(transferAccountsReturnBean)
                            it.onComplete()
                        }

                        override fun onErrorCall(code: Int, message: String?) {
                            transferAccountsReturnBean.isSuccess = false
                            transferAccountsReturnBean.contentHint = message ?: ""
                            transferAccountsReturnBean.code = code
                            it.onNext(transferAccountsReturnBean)
                            it.onComplete()
                        }
                    },
                )
            }, BackpressureStrategy.ERROR)

        // The subscription mirrors getTransferAccounts, but thrown errors on this path are not
        // sent to AlfredService.
        addDisposable(
            flowableTest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                        state != Lifecycle.State.DESTROYED
                    } ?: false
                }
                .subscribe({ transferStatus ->
                    LoadingManager.getInstance().dismiss("test")
                    if (transferStatus.isSuccess) {
                        ToastHelper.getInstance().show(
                            transferStatus.contentHint,
                            ToastHelper.ToastType.SUCCESS,
                            0
                        ) { _ ->
                            if (view?.getLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
                                return@show
                            }
                            // The lock-up screen is opened with no extras, and then the confirm
                            // screen closes.
                            ARouter.getInstance().build("/main/activity/sollaza/lock/up").navigation()
                            view?.finish()
                        }
                    } else {
                        handlerResNotEnoughAlert(transferStatus.code, transferStatus.contentHint)
                    }
                }, { e ->
                    LoadingManager.getInstance().dismiss("test")
                    run { ToastHelper.getInstance().show(R.string.http_transfer_fail); e.printStackTrace() }
                })
        )
    }

    /**
     * The proxy switch is shown and wired only on the EOS network. On other networks it keeps
     * whatever visibility the layout gives it.
     */
    private fun initProxy(wallet: WalletTable) {
        if (wallet.networkId == Network.EOS.id) {
            view?.getProxySwitchView()?.visibility = View.VISIBLE
            // Comparing with true treats a null stored flag as off.
            view?.getProxySwitchButton()?.isChecked = isProxyOpen() == true
            view?.getProxySwitchButton()?.setOnDebouncedClickListener {
                // Each click flips the stored flag, again treating null as off, so the next tap
                // sets it the other way.
                setProxyOpen(isProxyOpen() != true)
            }
        }
    }

    /**
     * Loads the wallet's network and RPC URL on an io thread, then hands the wallet to the view on
     * the main thread. The ReplaySubject keeps the loaded wallet even if it arrives before the
     * downstream subscribes.
     */
    override fun initWalletFinish() {
        val subject = ReplaySubject.create<WalletTable>()
        addDisposable(
            subject.also { Observable.create<WalletTable> {
                    pWalletTable.queryNetwork()
                    pWalletTable.network.queryRpcUrl()
                    it.onNext(pWalletTable)
                    it.onComplete()
                }.subscribeOn(Schedulers.io()).subscribe(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                        state != Lifecycle.State.DESTROYED
                    } ?: false
                }
                .subscribe({ wallet ->
                    view?.wallet = wallet
                    initProxy(wallet)
                }) { it.printStackTrace() }
        )
    }

    /** The confirm button's click (app/clicks/ActionClickListener 6). */
    fun onConfirmClick(it: View) {
            // Nothing is signed until a password comes back. That password is what decrypts
            // privateKey in the chosen transfer path.
            BiometricPasswordHelper.authenticateSafely(
                view?.getFragmentManagerMethod(),
                object : BiometricPasswordHelper.PasswordListener {
                    override fun password(password: String) {
                        // The password dialog decides the route: a parsed lock detail sends a
                        // SOLLAZA lock transfer, and anything else sends a plain transfer.
                        if (sollazaLockUpDetail != null) {
                            getTransferAccountsSollazaLock(password)
                        } else {
                            getTransferAccounts(password)
                        }
                    }

                    // Cancelling starts no transfer and leaves every field unchanged.
                    override fun cancel() {
                    }
                },
                true
            )
    }

    override fun onBindView() {
        super.onBindView()

        transferName = view?.getBundle()?.getString("turnOut")
        // A bundle without "tokenIcon" or "tokenName" throws here, because these fields are
        // non-null.
        tokenIcon = view?.getBundle()?.getString("tokenIcon")!!
        tokenName = view?.getBundle()?.getString("tokenName")!!
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        edTeansferMoney = view?.getBundle()?.getString("receive")
        money = view?.getBundle()?.getString("money")
        permission = view?.getBundle()?.getString("permission")
        // A missing "tokenAddress" replaces the "eosio.token" default with null.
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        privateKey = view?.getBundle()?.getString("privateKey")

        val data = view?.getBundle()?.getString("sollazaLockTrans")
        // A lock detail is set only for a non-blank "sollazaLockTrans" value, and its presence alone
        // sends the confirm button down the lock path.
        if (!data.isNullOrBlank()) {
            // The JSON is parsed with the app's shared Gson. Invalid JSON throws during binding.
            sollazaLockUpDetail = AppUtils.gson.fromJson(data, SollazaLockUpDetail::class.java)
        }

        view?.gettvConfurmName()?.text = transferName
        // A missing or empty "turnOut" value throws here: either the null check fails or
        // getPinYinHeadChar hits an empty string.
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        ImageLoader.load(tokenIcon, view?.getivConfurmIcon())
        view?.gettvConfurmMoney()?.text = TextFormatter.format(money, 0.88F)
        view?.gettvConfurmUnit()?.text = tokenName

        // INVISIBLE hides the memo row but keeps its space in the layout.
        if (edTeansferMoney.isNullOrEmpty()) {
            view?.getMemoView()?.visibility = View.INVISIBLE
        } else {
            view?.getMemoView()?.visibility = View.VISIBLE
            view?.getTvMemo()?.text = "memo:"
            view?.gettvConfurmRemarks()?.text =
                edTeansferMoney?.replace("\n", "")
        }
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        // checkTransfer reads the payee back from this text view, trimmed, when it builds the
        // transfer.
        view?.gettvConfurmPayee()?.text = edTeansferRemarks
        view?.getbtnConfurmConfirm()?.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Nothing extra is released here. The subscriptions were registered through addDisposable.
     */
    override fun onDetachView() {
    }

}
