/*
 * Drives a transfer-confirmation screen: onBindView starts loading the current wallet in the
 * background, reads the transfer details from the view's bundle, fills the labels and wires the
 * confirm button. On confirm, the user's password decrypts the stored key into Credentials, a
 * Web3j client and ETHCoin are built, and a background Flowable gets the pending nonce, sends the
 * transaction, writes history and record rows and uploads the trade. The outcome comes back on the
 * main thread as a TransferAccountsReturnBean and is shown in a toast. On success the token id is
 * found or inserted and the transfer record page opens. The web3j, eth and credentials fields are
 * rebuilt on each confirm and released in onDetachView.
 */
package com.soldedex.iso.plugin.optimism.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.log.ErrorLogBody
import app.util.AppUtils
import app.util.TextFormatter
import app.wallet.flash.AmountFormatUtil
import app.image.ImageLoader
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.eth.ETHCoin
import wallet.gas.GasFee as GasBeen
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
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 确认转账
 */
class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {

    /**
     * Lets code outside the instance reach the private openTransferRecord through a static method;
     * the dialog argument is ignored.
     */
    companion object {
        /** The success toast closed (btc DismissDispatcher kind 2): the transfer record opens. */
        @JvmStatic
        fun onPasswordDialogDismiss(presenter: ConfirmTransferPresenter, dialog: android.content.DialogInterface?) =
            presenter.openTransferRecord()
    }

    /**
     * Set on the io thread while the wallet loads, to the wallet-token row for the current wallet
     * and Token.OPTIMISM; it is only assigned when a wallet is found.
     */
    var walletTokenTable: WalletTokenTable? = null

    /**
     * This field, web3j and credentials are replaced on every password entry and used by the
     * background send that follows.
     */
    private var eth: ETHCoin? = null
    private var web3j: Web3j? = null
    private var credentials: Credentials? = null
    /**
     * Assigned from the bundle's "gas" entry in onBindView; the send path reads it, so a confirm
     * must come after onBindView.
     */
    private lateinit var gasBeen: GasBeen//手续费

    /**
     * Holds the bundle's "transferName" value, which the send uses as the recipient and writes as
     * the counterparty in history and record rows.
     */
    var edTeansferRemarks: String? = ""
    var edTeansferMoney: String? = ""
    var tokenIcon: String? = ""
    var transferName: String? = ""
    /**
     * The displayed amount; onBindView compares it with amount to decide whether to show the
     * expected-amount row.
     */
    var money: String? = ""
    var tokenName: String = "BTC"
    private var customData: String? = null
    var permission: String? = ""
    var tokenAddress: String? = ""
    /**
     * The value actually sent; BigDecimal(amount) in the send throws on null or non-numeric text,
     * and that error reaches logTokenError.
     */
    var amount: String? = ""
    var privateKey: String? = ""
    var miner: String? = "0"


    /** The confirm button's click (app/clicks/ActionClickListener 16). */
    fun onConfirmClicked(it: View) {
            //系统密码或者指纹密码校验 并且去获取隐私密钥解密
            BiometricPasswordHelper.authenticateSafely(
                view?.getFragmentManagerMethod(),
                object : BiometricPasswordHelper.PasswordListener {
                    // The stored wallet data is decrypted with the password, read as hex bytes and
                    // turned into the BigInteger private key. Credentials and ETHCoin are then
                    // built against the wallet network's RPC URL. A missing walletData entry makes
                    // the !! throw here, on the calling thread, outside the Rx error handler.
                    @SuppressLint("CheckResult")
                    override fun password(password: String) {
                        // The dialog is tagged "test"; showTransferResult and logTokenError
                        // dismiss that same tag, so both outcomes close it.
                        LoadingDialog(view?.getContext(), "test").show()
                        val hexValue = Numeric.toBigInt(
                            Numeric.hexStringToByteArray(
                                CryptHelper.decrypt(
                                    view?.wallet?.walletData?.get(0)?.data!!,
                                    password
                                )
                            )
                        )
                        credentials = Credentials.create(ECKeyPair.create(hexValue))
                        // The previous client is shut down before it is replaced, so repeated
                        // confirms do not leave earlier HTTP services running.
                        web3j?.shutdown()
                        web3j = Web3j.build(HttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
                        eth = ETHCoin(credentials, web3j)
                        // The send runs on the io thread and emits one bean before completing
                        // unless it throws. BUFFER holds the bean until the main thread takes it.
                        Flowable.create<TransferAccountsReturnBean>(
                            { subscribeWallet(this@ConfirmTransferPresenter, it) },
                            BackpressureStrategy.BUFFER
                        ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter {
                                // A result that arrives once the lifecycle is DESTROYED, or when
                                // the view or owner is gone (null gives false), is dropped, so no
                                // toast or navigation follows.
                                view?.getLifecycleOwner()?.lifecycle?.currentState
                                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
                            }
                            .subscribe(
                                {
                                    showTransferResult(it)
                                }, { error ->
                                    logTokenError(error)
                                }
                            )
                    }

                    // Cancelling does nothing; the loading dialog is only shown after a password
                    // arrives.
                    override fun cancel() {
                    }
                },
                true
            )
    }

    /**
     * getWallet finishes asynchronously, so view.wallet may still be unset while the labels are
     * filled; only the later confirm path reads it. tokenName goes through toString(), so a
     * missing key becomes the text "null". The gas cast throws when "gas" is missing or of another
     * type.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        getWallet()
        tokenIcon = view?.getBundle()?.getString("tokenIcon")
        transferName = view?.getBundle()?.getString("turnOut")
        money = view?.getBundle()?.getString("money")
        tokenName = view?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        amount = view?.getBundle()?.getString("amount")
        miner = view?.getBundle()?.getString("miner") ?: "0"
        customData = view?.getBundle()?.getString("customData")
        gasBeen = view?.getBundle()?.getSerializable("gas") as GasBeen
        view?.gettvConfurmName()?.text =
            PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)
        // transferName!! throws when the bundle had no "turnOut".
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.gettvConfurmMoney()?.text = TextFormatter.formatMoney(money, 0.88f)
        view?.gettvConfurmUnit()?.text = "$tokenName"
        view?.getTvMemo()?.text = view!!.getContext()!!.getString(R.string.mine_cost_contains)
        view?.gettvConfurmRemarks()?.text =
            AmountFormatUtil.toDecimal(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString() +
                    " ${Token.OPTIMISM.symbol}"

        //预计到账金额
        val moneyIsLess = (amount?.toBigDecimalOrNull()?.compareTo(money?.toBigDecimalOrNull())
            ?: 0) == -1
        // This holds only when amount is strictly below money. For example, amount "0.98" and
        // money "1" compare to -1, and the expected-amount row appears. When amount does not
        // parse, the comparison defaults to 0 and the row stays hidden.
        if (moneyIsLess) {
            view?.getExpectedMoneyLayout()?.visibility = View.VISIBLE
            view?.getExpectedMoneyTextView()?.text = "$amount $tokenName"
        }

        // Without an icon URL, a fixed drawable resource is shown instead.
        if (tokenIcon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(tokenIcon!!, it) }
        } else {
            view?.getivConfurmIcon()?.setImageResource(2131231000)
        }
        // edTeansferRemarks!! throws when the bundle had no "transferName".
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text =
            PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8)
        view?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        // Every click goes through onConfirmClicked, which asks for the password before anything
        // is sent.
        view?.getbtnConfurmConfirm()?.setOnClickListener { onConfirmClicked(it) }
    }

    /**
    发送交易并保存转账记录
     */
    private fun subscribeWallet(
        presenter: ConfirmTransferPresenter,
        it: FlowableEmitter<TransferAccountsReturnBean>
    ) {
        // The receiver is the same instance, so the apply block reads its fields directly. The
        // steps are: build the parameter map, get the nonce, send, then persist and upload.
        // Anything thrown here, such as BigDecimal(amount) on bad text or a !! on a missing
        // wallet, goes through Flowable.create to logTokenError.
        presenter.apply {
            // EIP-1559 gas sends maxFee and maxPriorityFee with a type tag; any other type sends a
            // legacy gasPrice. Both forms carry gasLimit and the amount as a BigDecimal.
            val map = if (gasBeen.transactionType == TransactionType.EIP1559) {
                hashMapOf<String, Any>(
                    "maxFee" to gasBeen.maxFee,
                    "maxPriorityFee" to gasBeen.maxPriorityFee,
                    "gasLimit" to gasBeen.gasLimit,
                    "amount" to BigDecimal(amount),
                    "transactionType" to TransactionType.EIP1559
                )
            } else {
                hashMapOf<String, Any>(
                    "gasPrice" to gasBeen.gasPrice,
                    "gasLimit" to gasBeen.gasLimit,
                    "amount" to BigDecimal(amount)
                )
            }
            val bean = TransferAccountsReturnBean()
            // A token transfer needs a non-empty contract address and a symbol other than the
            // Optimism main coin. For example, "USDT" with an address adds token=true, while the
            // main coin or an empty address sends customData, or "" when it is absent.
            if (!TextUtils.isEmpty(tokenAddress) && tokenName != Token.OPTIMISM.symbol) {
                map["token"] = true
                map["tokenAddress"] = tokenAddress!!
            } else {
                map["customData"] = customData ?: ""
            }
            // A null nonce, which also results when eth was never built, produces a failure bean
            // before anything is sent.
            val nonce = eth?.getPendingNonce()
            if (nonce == null) {
                bean.isSuccess = false
                bean.contentHint = AppUtils.app.getString(R.string.transfer_get_nonce_error)
                it.onNext(bean)
                it.onComplete()
                // This return leaves the whole function, not just the apply block, so this branch
                // completes the emitter itself.
                return
            }
            // The same nonce is later stored in the record row and sent in the upload params, so
            // both match the sent transaction.
            map["nonce"] = nonce
            //发送交易
            val ordaer = eth?.let { coin ->
                credentials?.address
                // The transaction goes to edTeansferRemarks with the assembled map.
                coin.sendTransaction(edTeansferRemarks, map)
            }
            // A send error becomes a failure bean carrying the error message, and nothing is
            // written to the database.
            if (ordaer!!.hasError()) {
                bean.isSuccess = false
                bean.contentHint = ordaer.error.message
            } else {
                // A history row is written after every successful send, keyed by wallet and
                // network, with the recipient and customData.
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
                // The record row and the upload need a matching token row (network, address or "",
                // symbol). When none exists, both are skipped but the bean still reports success.
                val token = DBHelper.instance.tokenDao()
                    .getByNetworkIdAndAddressAndSymbol(
                        view?.wallet?.networkId!!,
                        tokenAddress ?: "",
                        tokenName
                    )
                if (token != null) {
                    // A transaction type without an rlpType gives 0; its string form goes into the
                    // record and the upload's "type".
                    val rlpType: Byte = gasBeen.transactionType.rlpType ?: 0
                    // The counterparty is the recipient when "turnOut" equals the wallet's account
                    // name, and "turnOut" otherwise; the boolean after it stores that same
                    // comparison.
                    val recordTable = TransferRecordTable(
                        0,
                        view?.wallet?.id!!,
                        view?.wallet?.networkId!!,
                        token.id,
                        view?.wallet?.accountName!!,
                        if (TextUtils.equals(view?.wallet?.accountName!!, transferName)) {
                            edTeansferRemarks!!
                        } else {
                            transferName!!
                        },
                        TextUtils.equals(view?.wallet?.accountName!!, transferName),
                        System.currentTimeMillis(),
                        "$amount $tokenName",
                        ordaer.transactionHash,
                        customData ?: "",
                        2,
                        0,
                        0L,
                        0L,
                        token.address,
                        rlpType.toString(),
                        "",
                        gasBeen.gasLimit.toString(),
                        gasBeen.gasPrice.toString(),
                        "",
                        gasBeen.maxFee.toString(),
                        gasBeen.maxPriorityFee.toString(),
                        nonce.toString()
                    )
                    DBHelper.getInstance().db.transferRecordDao().insert(recordTable)
                    val chainName =
                        Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                    // For a main token the chain name takes the place of a contract address in the
                    // upload.
                    val contract = if (Token.isMainToken(token)) chainName else token.address
                    val params = hashMapOf(
                        "nonce" to nonce.toString(),
                        "gas" to gasBeen.gasLimit.toString(),
                        "type" to rlpType.toString()
                    )
                    // The params mirror the gas fields that were sent: the two EIP-1559 fee
                    // fields, or gasPrice.
                    if (gasBeen.transactionType == TransactionType.EIP1559) {
                        params["maxFeePerGas"] = gasBeen.maxFee.toString()
                        params["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                    } else {
                        params["gasPrice"] = gasBeen.gasPrice.toString()
                    }
                    // execute() makes the upload block this io thread. A failure is only printed,
                    // so the transfer still reports success.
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
                // The send time is formatted as yyyy-MM-dd HH:mm:ss in the default locale and time
                // zone.
                bean.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
            }
            // Every path that does not throw emits exactly one bean.
            it.onNext(bean)
        }
        it.onComplete()
    }

    /**
    显示转账结果
     */
    fun showTransferResult(bean: TransferAccountsReturnBean) {
        // Closes the loading dialog opened in the password callback, matched by its "test" tag.
        DialogManager.getInstance().dismiss("test")
        if (bean.isSuccess) {
            // After the success toast, its callback opens the transfer record.
            ToastHelper.getInstance().show(bean.contentHint, ToastHelper.Type.SUCCESS, 1) {
                openTransferRecord()
            }
        } else {
            ToastHelper.getInstance().show(bean.contentHint)
            // A failure is reported with the whole bean as JSON, plus the account, token name and
            // token address.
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
    }

    /**
     * 打开转账记录页面，代币不存在时先保存
     */
    @SuppressLint("CheckResult")
    private fun openTransferRecord() {
        // A destroyed screen gets no navigation.
        if (view?.getLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        // subscribeTokenId supplies the token id on the io thread, and the subject is created
        // fresh on each call.
        val subject = ReplaySubject.create<Int>()
        androidx.camera.core.impl.h_2.g(
            Observable.create<Int> { subscribeTokenId(it) }.subscribeOn(Schedulers.io()),
            subject,
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                view?.getLifecycleOwner()?.lifecycle?.currentState
                    ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
            }
            .subscribe(
                {
                    // The value passed as walletTokenId is the TokenTable id from
                    // subscribeTokenId; the screen then finishes.
                    ARouter.getInstance().build("/main/activity/transfer/record")
                        .withInt("walletTokenId", it)
                        .navigation()
                    view?.finish()
                },
                { it.printStackTrace() })
    }

    /**
     * Looks the token up by network, address ("" when null) and symbol. When it is absent, a row
     * with the symbol as its name, the default icon name and zeroed numeric fields is inserted,
     * and the returned row id, narrowed to Int, is used.
     */
    private fun subscribeTokenId(it: ObservableEmitter<Int>) {
        val dao = DBHelper.instance.tokenDao()
        var tokenId: Int? = dao.getByNetworkIdAndAddressAndSymbol(
            view?.wallet?.networkId!!,
            tokenAddress ?: "",
            tokenName
        )?.id
        if (tokenId == null) {
            tokenId = DBHelper.instance.tokenDao().insert(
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
        it.onNext(tokenId)
        it.onComplete()
    }

    /**
     * Handles any throwable from the send pipeline: it closes the "test" dialog, shows the generic
     * failure text and uploads the full stack trace with the message, account and token.
     */
    private fun logTokenError(e: Throwable) {
        DialogManager.getInstance().dismiss("test")
        ToastHelper.getInstance().show(R.string.http_transfer_fail)
        e.printStackTrace()
        val accountName = view?.wallet?.accountName
        val message = e.message
        val writer = StringWriter()
        e.printStackTrace(PrintWriter(writer))
        AlfredService.start(
            ErrorLogBody(
                "ConfirmTransferPresenter",
                "PasswordListener",
                null,
                writer.toString(),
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

    /**
     * 获取钱包
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        // The wallet loads on the io thread and is handed to the view on the main thread. An
        // error, such as no current wallet, is only printed and leaves view.wallet unset.
        val subject = ReplaySubject.create<WalletTable>()
        androidx.camera.core.impl.h_2.g(
            Observable.create<WalletTable> { subscribeWallet(it) }.subscribeOn(Schedulers.io()),
            subject,
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { showWallet(this, it) },
                { logWalletError(it) })
    }


    /**
     * Loads the wallet for nowWalletId and queries its data, network and RPC URL now, because the
     * password path reads them later. With no wallet, the !! throws and logWalletError receives
     * the error.
     */
    private fun subscribeWallet(it: ObservableEmitter<WalletTable>) {
        val companion = DBHelper.Companion
        val wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)?.apply {
            queryWalletData()
            queryNetwork()
            network?.queryRpcUrl()
        }
        wallet?.let {
            walletTokenTable = DBHelper.instance.walletTokenDao()
                .getByWalletIdAndTokenId(it.id, Token.OPTIMISM.id)
        }
        it.onNext(wallet!!)
        it.onComplete()
    }

    /**
     * Stores the loaded wallet on the view, where the password and send paths read it.
     */
    private fun showWallet(presenter: ConfirmTransferPresenter, it: WalletTable) {
        presenter.apply {
            view?.wallet = it
        }
    }

    private fun logWalletError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Returns the third character only when the string is longer than three characters, otherwise
     * "". For example, "0xAbc12" gives "A" and "abc" gives "".
     */
    fun getPinYinHeadChar(str: String): String {
        var convert = ""
        if (str.length > 3) {
            val j = str.toCharArray()
            convert = j[2].toString()
        }
        return convert
    }

    /**
     * Releases the Web3j client when the view detaches; the next confirm builds a new one.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }
}
