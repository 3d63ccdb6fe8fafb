/*
 * Runs the confirm step of a transfer on the wallet's current network, using the POLYGON token as
 * the native coin. onBindView copies the transfer details from the view's bundle into the fields,
 * fills the confirmation labels and starts getWallet, which loads the current wallet on an IO
 * thread and hands it to view.wallet. The confirm button asks for the password, turns the
 * decrypted wallet data into web3j credentials and sends the transaction on an IO thread. That
 * path then stores history and record rows, uploads the trade and, on success, opens the transfer
 * record page. The click handler reads the fields and view.wallet set by the earlier steps, and
 * web3j is rebuilt on each confirmation and shut down again in onDetachView.
 */
package com.soldedex.iso.plugin.polygon.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.eth.ETHCoin
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PageTokenAccountNameFormatUtil
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import app.dialog2.DialogManager
import wallet.gas.GasFee as GasBeen
import app.wallet.flash.AmountFormatUtil
import app.image.ImageLoader
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.log.ErrorLogBody
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import app.util.AppUtils
import app.util.TextFormatter
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {
    /**
     * Sender account name, read from the "turnOut" bundle key; it is shown as the "from" label and
     * compared with the wallet's account name when the transfer record is built.
     */
    var transferName: String? = ""
    /**
     * Gas settings from the "gas" bundle entry, set in onBindView; reading it before that throws
     * UninitializedPropertyAccessException. Its transactionType chooses between EIP-1559 fee
     * fields and a legacy gasPrice.
     */
    lateinit var gasBeen: GasBeen
    /**
     * Icon URL; when it is null the bit_coin mipmap is shown instead.
     */
    var tokenIcon: String? = ""
    /**
     * Overwritten in onBindView; it is compared with Token.POLYGON.symbol to tell token transfers
     * from native ones.
     */
    var tokenName = "BTC"
    /**
     * Recipient address, read from the "transferName" bundle key; it is the destination passed to
     * sendTransaction and is stored in the history and upload.
     */
    var edTeansferRemarks: String? = ""
    var edTeansferMoney: String? = ""
    /**
     * Amount text shown in large type; the expected-amount row appears when amount is smaller than
     * this.
     */
    var money: String? = ""
    var permission: String? = ""
    /**
     * Contract address; when it is non-empty and tokenName is not the native symbol, the
     * transaction is sent as a token transfer.
     */
    var tokenAddress: String? = ""
    /**
     * Amount actually sent; it is parsed with BigDecimal(amount) inside the send flow.
     */
    var amount: String? = ""
    var privateKey: String? = ""
    /**
     * Fee shown in the remarks label, formatted with the native symbol.
     */
    var miner: String? = "0"
    /**
     * Extra data attached to native transfers and stored as "" when null.
     */
    var customData: String? = null

    /**
     * Wallet-token row for the POLYGON token, assigned from the IO thread in getWallet.
     */
    var walletTokenTable: WalletTokenTable? = null

    /**
     * Client for the wallet network's RPC URL; each confirmation shuts down the previous one
     * before building a new one.
     */
    var web3j: Web3j? = null
    /**
     * Built from the decrypted private key; its address is uploaded as the sender of the trade.
     */
    var credentials: Credentials? = null
    /**
     * Wraps credentials and web3j; it supplies the pending nonce and sends the transaction.
     */
    var eth: ETHCoin? = null

    /**
     * Returns the third character as a string when the text is longer than three characters, and
     * "" otherwise. For example, "0xab12" gives "a" and "0xa" gives "". It feeds the single-letter
     * avatar labels for the sender and the recipient.
     */
    fun getPinYinHeadChar(str: String): String {
        /** 跳过前两位字符(符号)  */
        val start = 2
        /** 取1位首字母  */
        val length = 3
        // 截取需要转首字母的字符串
        return if (str.length > length) {
            // Index 2 always exists here because the length check requires at least four
            // characters.
            val c = str.toCharArray()
            c[start].toString()
        } else {
            ""
        }
    }

    /**
     * Loads the current wallet on Schedulers.io and assigns it to view.wallet on the main thread.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // The replay subject and the IO scheduler are passed along with the observable to h_2.g,
        // and the result of that call is what is observed.
        val subject = ReplaySubject.create<WalletTable>()
        val observable = Observable.create(ObservableOnSubscribe<WalletTable> { emitter ->
            val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            // Loads the parts of the wallet used later: walletData[0].data is decrypted in the
            // password callback, and network.rpcUrl is used to build the Web3j client.
            walletTable?.queryWalletData()
            walletTable?.queryNetwork()
            walletTable?.network?.queryRpcUrl()
            if (walletTable != null) {
                // Runs on the IO thread, so the field is written off the main thread.
                this.walletTokenTable = DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(walletTable.id, Token.POLYGON.id)
            }
            emitter.onNext(walletTable!!)
            emitter.onComplete()
        })
        val scheduler = Schedulers.io()
        val rxSubscriber = androidx.camera.core.impl.h_2.g(observable.subscribeOn(scheduler), subject, scheduler)
            .observeOn(AndroidSchedulers.mainThread())

        // Errors are only printed, so view.wallet stays unset when the load fails.
        rxSubscriber.subscribe(
            { view?.wallet = it },
            { it.printStackTrace() }
        )
    }

    /**
     * Starts the wallet load and fills the confirmation screen from the bundle. The click listener
     * it installs runs the whole sign, send and record sequence.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        // Runs asynchronously, so view.wallet is filled in after this method has already set the
        // labels.
        getWallet()

        tokenIcon = view?.getBundle()?.getString("tokenIcon")
        transferName = view?.getBundle()?.getString("turnOut")
        money = view?.getBundle()?.getString("money")
        // toString on a missing key produces the text "null" rather than null.
        tokenName = view?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        amount = view?.getBundle()?.getString("amount")
        miner = view?.getBundle()?.getString("miner") ?: "0"
        customData = view?.getBundle()?.getString("customData")
        // The "gas" entry must be a serialized GasBeen; a missing entry fails the cast.
        gasBeen = view?.getBundle()?.getSerializable("gas") as GasBeen
        view?.gettvConfurmName()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        val formatMoney = TextFormatter.spanText(money, 0.88f)
        view?.gettvConfurmMoney()?.text = formatMoney
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getTvMemo()?.text = view?.getContext()!!.getString(R.string.mine_cost_contains)
        // Trailing zeros are stripped and plain notation is used, so a fee such as 0.00210 is
        // shown as "0.0021" followed by the native symbol.
        view?.gettvConfurmRemarks()?.text =
            AmountFormatUtil.format(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString() + " " + Token.POLYGON.symbol

        var amountBigDecimal = amount?.toBigDecimalOrNull()

        var moneyBigDecimal = money?.toBigDecimalOrNull()

        // The row is shown only when amount is strictly below money. For example, amount 9.5 and
        // money 10 gives compareTo -1, and the row shows "9.5 tokenName". An unparsable amount
        // makes the let yield null, which is not -1, so the row stays hidden.
        if (amountBigDecimal?.let { (amountBigDecimal!!.compareTo(moneyBigDecimal)) } == -1) {

            view?.getExpectedMoneyLayout()?.setVisibility(View.VISIBLE)

            view?.getExpectedMoneyTextView()?.text = amount + " " + tokenName
        }

        // Copied into a local val so the null check smart-casts before it is used in the lambda.
        val icon = tokenIcon
        if (icon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(icon, it) }
        } else {
            view?.getivConfurmIcon()?.setImageResource(R.mipmap.bit_coin)
        }

        // The recipient gets the same single-character avatar and the same 8-argument name
        // formatting as the sender.
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8)

        view?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)

        // Ask for the wallet password, then sign and send the transfer
        view?.getbtnConfurmConfirm()?.setOnClickListener {
            // The listener's password callback carries the whole send flow, while cancel does
            // nothing.
            BiometricPasswordHelper.authenticateSafely(view?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
                @SuppressLint("CheckResult")
                override fun password(password: String) {
                    // Shown with the tag "test", the same string later passed to
                    // DialogManager.dismiss in both the result and error handlers.
                    LoadingDialog(view?.getContext(), "test").show()

                    // This runs on the main thread inside the click callback. The first walletData
                    // entry is decrypted with the password, read as hex bytes and turned into a
                    // BigInteger private key, which yields the key pair and credentials.
                    var entropy = Numeric.hexStringToByteArray(CryptHelper.decrypt(view?.wallet?.walletData?.get(0)?.data!!, password))
                    var priLong = Numeric.toBigInt(entropy)
                    var ecKeyPair = ECKeyPair.create(priLong)
                    credentials = Credentials.create(ecKeyPair)
                    // Shutting down the earlier client first means repeated confirmations do not
                    // leave older HTTP clients open.
                    web3j?.shutdown()
                    // Uses the RPC URL that getWallet loaded through queryRpcUrl.
                    web3j = Web3j.build(HttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
                    eth = ETHCoin(credentials, web3j)
                    // Emits exactly one TransferAccountsReturnBean and completes. Any exception
                    // thrown inside, such as from BigDecimal(amount) on a null or malformed
                    // amount, is routed to the error handler below.
                    val rxSubscriber = Flowable.create(
                        FlowableOnSubscribe<TransferAccountsReturnBean> { emitter ->
                            val map: HashMap<String, Any> = if (gasBeen.transactionType == TransactionType.EIP1559) {
                                hashMapOf(
                                    "maxFee" to gasBeen.maxFee,
                                    "maxPriorityFee" to gasBeen.maxPriorityFee,
                                    "gasLimit" to gasBeen.gasLimit,
                                    "amount" to BigDecimal(amount),
                                    "transactionType" to TransactionType.EIP1559
                                )
                            } else {
                                hashMapOf(
                                    "gasPrice" to gasBeen.gasPrice,
                                    "gasLimit" to gasBeen.gasLimit,
                                    "amount" to BigDecimal(amount)
                                )
                            }
                            val bean = TransferAccountsReturnBean()
                            // Token transfers are flagged with the contract address, and native
                            // transfers carry customData instead.
                            if (!TextUtils.isEmpty(tokenAddress) && tokenName != Token.POLYGON.symbol) {
                                map["token"] = true
                                map["tokenAddress"] = tokenAddress!!
                            } else {
                                map["customData"] = customData ?: ""
                            }
                            // Fetches the pending nonce; a null nonce ends the flow with a failure
                            // bean before anything is sent or stored.
                            val nonce = eth?.getPendingNonce()
                            if (nonce == null) {
                                bean.isSuccess = false
                                bean.contentHint = AppUtils.app.getString(R.string.transfer_get_nonce_error)
                                emitter.onNext(bean)
                                emitter.onComplete()
                                return@FlowableOnSubscribe
                            }
                            map["nonce"] = nonce
                            // The transaction is sent to the recipient address with the assembled
                            // parameter map.
                            val ordaer = eth?.sendTransaction(edTeansferRemarks, map)
                            // On an RPC error only the error message is reported, and no history,
                            // record or upload is made.
                            if (ordaer!!.hasError()) {
                                bean.isSuccess = false
                                bean.contentHint = ordaer.error.message
                            } else {
                                // Stores the recipient, the custom data and the send time for the
                                // current wallet and network.
                                val historyTable = TransferHistoryTable(
                                    0,
                                    view?.wallet?.id!!,
                                    edTeansferRemarks!!,
                                    customData ?: "",
                                    System.currentTimeMillis(),
                                    view?.wallet?.networkId!!,
                                    true
                                )
                                DBRecordHelper.getInstance().db.transferHistoryTable().insert(historyTable)
                                val tokenDao = DBHelper.instance.tokenDao()
                                // Looks up the token by network, address and symbol; when no row
                                // matches, the transfer record and upload are skipped but the
                                // result is still reported as success.
                                val tokenTable = tokenDao.getByNetworkIdAndAddressAndSymbol(
                                    view?.wallet?.networkId!!,
                                    tokenAddress ?: "",
                                    tokenName
                                )
                                if (tokenTable != null) {
                                    // A null rlpType is stored as 0; the same value is saved in
                                    // the record and sent as "type" in the upload.
                                    val type: Byte = gasBeen.transactionType.rlpType ?: 0
                                    // The counterparty is the recipient when the sender name
                                    // equals the wallet's account name, and the sender otherwise;
                                    // the boolean next to it stores that same comparison.
                                    val recordTable = TransferRecordTable(
                                        0,
                                        view?.wallet?.id!!,
                                        view?.wallet?.networkId!!,
                                        tokenTable.id,
                                        view?.wallet?.accountName!!,
                                        if (TextUtils.equals(view?.wallet?.accountName!!, transferName)) edTeansferRemarks!! else transferName!!,
                                        TextUtils.equals(view?.wallet?.accountName!!, transferName),
                                        System.currentTimeMillis(),
                                        "$amount $tokenName",
                                        ordaer.transactionHash,
                                        customData ?: "",
                                        2,
                                        0,
                                        0L,
                                        0L,
                                        tokenTable.address,
                                        type.toString(),
                                        "",
                                        gasBeen.gasLimit.toString(),
                                        gasBeen.gasPrice.toString(),
                                        "",
                                        gasBeen.maxFee.toString(),
                                        gasBeen.maxPriorityFee.toString(),
                                        nonce.toString()
                                    )
                                    DBHelper.getInstance().db.transferRecordDao().insert(recordTable)
                                    val chainName = Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                                    // Main-token transfers upload the chain name as the contract,
                                    // and token transfers upload the token's address.
                                    val contract = if (Token.isMainToken(tokenTable)) chainName else tokenTable.address
                                    // Upload parameters always include the nonce, gas limit and
                                    // type, plus the fee fields that match the transaction type.
                                    val params = hashMapOf(
                                        "nonce" to nonce.toString(),
                                        "gas" to gasBeen.gasLimit.toString(),
                                        "type" to type.toString()
                                    )
                                    if (gasBeen.transactionType == TransactionType.EIP1559) {
                                        params["maxFeePerGas"] = gasBeen.maxFee.toString()
                                        params["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                                    } else {
                                        params["gasPrice"] = gasBeen.gasPrice.toString()
                                    }
                                    // execute runs the call synchronously on this IO thread. Any
                                    // failure is only printed, so the transfer is still reported
                                    // as successful.
                                    try {
                                        ApiServiceHolder.getApiService().uploadTradeRecord(
                                            ordaer.transactionHash,
                                            chainName,
                                            credentials?.address!!,
                                            edTeansferRemarks!!,
                                            contract,
                                            amount!!,
                                            customData ?: "",
                                            params
                                        ).execute()
                                    } catch (e: Throwable) {
                                        e.printStackTrace()
                                    }
                                }
                                bean.isSuccess = true
                                bean.contentHint = AppUtils.app.getString(R.string.account_txt_success)
                                bean.transactionId = ordaer.transactionHash
                                // The time uses the "yyyy-MM-dd HH:mm:ss" pattern in the default
                                // locale.
                                bean.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                            }
                            emitter.onNext(bean)
                            emitter.onComplete()
                        },
                        BackpressureStrategy.BUFFER
                    ).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    // Only deliver the result while the view is still alive
                    val RxFlowable = rxSubscriber.filter {
                        val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                        state != null && state != Lifecycle.State.DESTROYED
                    }
                    // Runs on the main thread after the lifecycle filter, and first dismisses the
                    // tagged loading dialog.
                    RxFlowable.subscribe({ bean ->
                        DialogManager.getInstance().dismiss("test")
                        if (bean.isSuccess) {
                            // The success toast's callback checks the lifecycle again, since the
                            // screen may have been destroyed while the toast was shown.
                            ToastHelper.getInstance().show(bean.contentHint, ToastHelper.ToastType.SUCCESS, 1) { _ ->
                                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                                if (state != null && state == Lifecycle.State.DESTROYED) {
                                    return@show
                                }
                                // Finds the token row for this network, address and symbol, or
                                // inserts one with the default token icon and zero balances. It
                                // emits the row id for the record page.
                                val subject = ReplaySubject.create<Int>()
                                val observable = Observable.create(ObservableOnSubscribe<Int> { emitter ->
                                    val tokenDao = DBHelper.instance.tokenDao()
                                    val tokenTable = tokenDao.getByNetworkIdAndAddressAndSymbol(
                                        view?.wallet?.networkId!!,
                                        tokenAddress ?: "",
                                        tokenName
                                    )
                                    var walletTokenId: Int? = tokenTable?.id
                                    if (walletTokenId == null) {
                                        // insert returns the new row id, which is narrowed to Int
                                        // for the navigation extra.
                                        walletTokenId = DBHelper.instance.tokenDao().insert(
                                            TokenTable(
                                                0,
                                                view?.wallet?.networkId!!,
                                                tokenName,
                                                tokenAddress ?: "",
                                                tokenName,
                                                "wallet_icon_default_token",
                                                0,
                                                0.0,
                                                "0.0000",
                                                "0.0000"
                                            )
                                        ).toInt()
                                    }
                                    emitter.onNext(walletTokenId)
                                    emitter.onComplete()
                                })
                                val scheduler = Schedulers.io()
                                // The lookup or insert runs on IO; the result opens the transfer
                                // record page for that token on the main thread only while the
                                // view is alive, and then the screen is finished.
                                androidx.camera.core.impl.h_2.g(observable.subscribeOn(scheduler), subject, scheduler)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .filter {
                                        val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                                        currentState != null && currentState != Lifecycle.State.DESTROYED
                                    }
                                    .subscribe({ walletTokenId ->
                                        ARouter.getInstance().build("/main/activity/transfer/record")
                                            .withInt("walletTokenId", walletTokenId)
                                            .navigation()
                                        view?.finish()
                                    }, { it.printStackTrace() })
                            }
                        } else {
                            // Shows the failure hint and logs the serialized bean together with
                            // the account name, token name and token address.
                            ToastHelper.getInstance().show(bean.contentHint)
                            AlfredService.start(
                                ErrorLogBody(
                                    "ConfirmTransferPresenter",
                                    "getTransferAccounts",
                                    AppUtils.gson.toJson(bean),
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
                    }, { e ->
                        DialogManager.getInstance().dismiss("test")
                        // Shows a generic failure message and prints the stack trace; the trace is
                        // then written into a string so it can be logged with the exception
                        // message.
                        run { ToastHelper.getInstance().show(R.string.http_transfer_fail); e.printStackTrace() }
                        val message = e.message
                        val writer = StringWriter()
                        e.printStackTrace(PrintWriter(writer))
                        val stackTrace = writer.toString()
                        AlfredService.start(
                            ErrorLogBody(
                                "ConfirmTransferPresenter",
                                "PasswordListener",
                                null,
                                stackTrace,
                                null,
                                null,
                                null,
                                null,
                                view?.wallet?.accountName,
                                tokenName,
                                tokenAddress,
                                message
                            )
                        )
                    })
                }

                // Nothing needs undoing, because no loading dialog or client is created before the
                // password is accepted.
                override fun cancel() {
                }

            }, true)
        }
    }

    /**
     * Releases the client built by the last confirmation and clears the field, so no HTTP client
     * outlives the view.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }
}
