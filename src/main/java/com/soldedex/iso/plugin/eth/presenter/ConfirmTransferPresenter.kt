/*
 * Drives the screen that confirms a transfer on an Ethereum-style network: it reads the transfer
 * details from the view's bundle, fills the summary fields, and on the confirm button asks for a
 * password or biometric check before signing and sending. After that check, the wallet's encrypted
 * key is decrypted with the password and a new Web3j client is built against the wallet network's
 * RPC URL and wrapped in ETHCoin. A Flowable on the io scheduler then builds the gas parameters,
 * fetches the pending nonce, sends the transaction and writes the local rows. Results are
 * delivered on the main thread and dropped once the view lifecycle is DESTROYED. On success,
 * dismissing the toast finds or creates a token row and opens the transfer record page; on
 * failure, a toast is shown and an error log is started. getWallet, run at bind time, loads the
 * current wallet into the view asynchronously, and the confirm path reads view.wallet.
 */
package com.soldedex.iso.plugin.eth.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.wallet.flash.AmountFormatUtil
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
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
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.util.PageTokenAccountNameFormatUtil
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import app.dialog2.DialogManager
import wallet.gas.GasFee
import app.image.ImageLoader
import app.log.ErrorLogBody
import app.util.AppUtils
import app.util.TextFormatter
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.web3j.crypto.ECKeyPair
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.crypto.transaction.type.TransactionType

class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {
    /**
     * Null until the first confirmed password; each confirm shuts down the previous client before
     * replacing it, and onDetachView shuts it down again and clears it.
     */
    @JvmField
    var web3j: Web3j? = null
    /**
     * Built from the private key decrypted at confirm time; its address is sent as the sender when
     * the trade record is uploaded.
     */
    @JvmField
    var credentials: org.web3j.crypto.Credentials? = null
    @JvmField
    var eth: ETHCoin? = null
    /**
     * Read from the bundle key "turnOut". The record step compares it with the wallet's account
     * name to pick the counterpart and the direction flag.
     */
    var transferName: String? = ""
    var tokenIcon: String? = ""
    /**
     * Overwritten in onBindView; calling toString on a missing bundle value gives the text "null"
     * rather than a Kotlin null.
     */
    var tokenName: String = "BTC"
    /**
     * Read from the bundle key "transferName". It is passed as the first argument of
     * sendTransaction, shown as the payee, and stored and uploaded as the other side of the
     * transfer.
     */
    var edTeansferRemarks: String? = ""
    var edTeansferMoney: String? = ""
    /**
     * The amount shown in the summary; amount, not this field, is what gets sent.
     */
    var money: String? = ""
    var permission: String? = ""
    var tokenAddress: String? = ""
    /**
     * Parsed with BigDecimal(amount) inside the send flow, so a non-numeric value throws there and
     * reaches logError.
     */
    var amount: String? = ""
    var privateKey: String? = ""
    @JvmField
    var customData: String? = null
    /**
     * Fee shown in the remarks line, with "0" used when the bundle has no value.
     */
    var miner: String? = "0"

    /**
     * Assigned on the io thread by getWallet.
     */
    var walletTokenTable: WalletTokenTable? = null
    /**
     * Assigned in onBindView from the Serializable extra "gas"; a missing or differently typed
     * extra makes that cast throw.
     */
    lateinit var gasBeen: GasFee

    @SuppressLint("SetTextI18n")
    override fun onBindView() {

        // Only starts an asynchronous load, so view.wallet is not yet set while the rest of this
        // method runs; it is read later, inside the confirm callback.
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
        // Its transactionType decides whether the send and the upload use EIP-1559 fee fields or a
        // single gasPrice.
        gasBeen = view?.getBundle()?.getSerializable("gas") as GasFee

        view?.gettvConfurmName()
            ?.setText(PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8))
        // transferName!! throws if the bundle has no "turnOut" entry.
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.gettvConfurmMoney()?.text = TextFormatter.formatMoney(money, 0.88f)
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getTvMemo()?.text = view!!.getContext()!!.getString(R.string.mine_cost_contains)

        // miner must parse as a double. The result has trailing zeros stripped and is written in
        // plain notation, so it never appears in exponent form.
        view?.gettvConfurmRemarks()?.text =
            "${AmountFormatUtil.toDecimal(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString()} ${Token.ETH.symbol}"

        // Show the expected amount only when it is lower than the entered money
        if (amount?.toBigDecimalOrNull()?.compareTo(money?.toBigDecimalOrNull()) == -1) {
            // Example: amount 0.95 and money 1.00 compare to -1, so the layout appears; equal
            // values, or an amount that does not parse, leave it unchanged.
            view?.getExpectedMoneyLayout()?.visibility = View.VISIBLE
            view?.getExpectedMoneyTextView()?.text = "$amount $tokenName"
        }

        // Copied into a local so the null check smart-casts; the mutable property itself could not
        // be smart-cast.
        val icon = tokenIcon
        if (icon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(icon, it) }
        } else {
            view?.getivConfurmIcon()?.setImageResource(2131231000)
        }

        // edTeansferRemarks!! throws if the bundle has no "transferName" entry.
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)

        view?.gettvConfurmPayee()
            ?.setText(PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8))
        view?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)

        view?.getbtnConfurmConfirm()?.setOnClickListener {
            // Everything in password() runs only after the helper reports a successful check.
            BiometricPasswordHelper.authenticateSafely(view?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
                @SuppressLint("CheckResult")
                override fun password(password: String) {
                    // Loading dialog tagged "test"; dismissed when the transfer finishes or fails
                    LoadingDialog(view?.getContext(), "test").show()
                    val wallet = view?.wallet

                    // Takes the first walletData entry, decrypts it with the entered password,
                    // drops any 0x prefix and reads the rest as a hex integer. This runs before
                    // the Flowable exists, so an exception here is not delivered to logError.
                    val privateKey = org.web3j.utils.Numeric.toBigInt(org.web3j.utils.Numeric.cleanHexPrefix(CryptHelper.decrypt(wallet?.walletData?.get(0)?.data!!, password)))
                    val basicECKeyPair = ECKeyPair.create(privateKey)
                    credentials = org.web3j.crypto.Credentials.create(basicECKeyPair)
                    // Shuts down the client from an earlier confirm before it is replaced.
                    web3j?.shutdown()
                    web3j = Web3j.build(HttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
                    eth = ETHCoin(credentials, web3j)

                    // Treats a missing view or lifecycle owner as dead. It is used as a filter so
                    // results that arrive after the screen is destroyed are discarded.
                    fun isViewAlive(): Boolean {
                        val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
                        return !currentState.equals(Lifecycle.State.DESTROYED)
                    }

                    // Runs on the io thread and always ends with one onNext and onComplete, except
                    // when it throws; an exception becomes an onError handled by logError.
                    fun buildAndSendTransfer(emitter: io.reactivex.FlowableEmitter<TransferAccountsReturnBean>) {
                        // EIP-1559 sends carry maxFee, maxPriorityFee and the type; other sends
                        // carry gasPrice. Both carry gasLimit and the amount as a BigDecimal.
                        val transferArrayMap: HashMap<String, Any?> =
                            if (gasBeen.transactionType == TransactionType.EIP1559) {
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
                        // Token path only when an address is present and the symbol is not ETH.
                        // For example, "ETH" with a non-empty tokenAddress still takes the
                        // customData branch.
                        if (!TextUtils.isEmpty(tokenAddress) && tokenName != Token.ETH.symbol) {
                            transferArrayMap.put("token", true)
                            transferArrayMap.put("tokenAddress", tokenAddress!!)
                        } else {
                            transferArrayMap.put("customData", customData ?: "")
                        }
                        // A null nonce yields a failed bean with the nonce error text, and nothing
                        // is sent or stored.
                        val nonce = eth?.getPendingNonce()
                        if (nonce == null) {
                            bean.isSuccess = false
                            bean.contentHint = AppUtils.getApplication().getString(R.string.transfer_get_nonce_error)
                            emitter.onNext(bean)
                            emitter.onComplete()
                            return
                        }
                        transferArrayMap.put("nonce", nonce)
                        val transferReturnBean = eth?.let {
                            credentials?.address
                            it.sendTransaction(edTeansferRemarks, transferArrayMap)
                        }
                        // On error, the message becomes the toast text and no rows are written.
                        if (transferReturnBean?.hasError()!!) {
                            bean.isSuccess = false
                            bean.contentHint = transferReturnBean.error.message
                        } else {
                            // A history row is written for every successful send, whether or not
                            // the token row below is found.
                            DBRecordHelper.getInstance().db.transferHistoryTable().insert(
                                TransferHistoryTable(
                                    0,
                                    view?.wallet?.id!!,
                                    edTeansferRemarks!!,
                                    customData ?: "",
                                    System.currentTimeMillis(),
                                    view?.wallet?.networkId!!,
                                    true
                                )
                            )

                            val companion = DBHelper
                            // Lookup by network id, address (empty text when null) and symbol. The
                            // record row and the upload happen only when a matching token exists.
                            val currentToken = DBHelper.instance.tokenDao()
                                .getByNetworkIdAndAddressAndSymbol(
                                    view?.wallet?.networkId!!,
                                    tokenAddress ?: "",
                                    tokenName
                                )

                            if (currentToken != null) {
                                // Falls back to 0 when the type has no RLP type byte (legacy). The
                                // value is stored and reported as text.
                                val rlpType: Byte = gasBeen.transactionType.rlpType ?: 0
                                // When the wallet's account name equals transferName, the
                                // counterpart is edTeansferRemarks and the flag is true; otherwise
                                // the counterpart is transferName. Legacy and EIP-1559 gas values
                                // are both stored, whichever type was used, and the status starts
                                // as WaitConfirm.
                                val record = TransferRecordTable(
                                    0,
                                    view?.wallet?.id!!,
                                    view?.wallet?.networkId!!,
                                    currentToken.id,
                                    view?.wallet?.accountName!!,
                                    if (TextUtils.equals(view?.wallet?.accountName!!, transferName)
                                    ) edTeansferRemarks!! else transferName!!,
                                    TextUtils.equals(view?.wallet?.accountName!!, transferName),
                                    System.currentTimeMillis(),
                                    "$amount $tokenName",
                                    transferReturnBean.transactionHash,
                                    customData ?: "",
                                    TransferStatus.WaitConfirm.ordinal,
                                    0,
                                    0L,
                                    0L,
                                    currentToken.address,
                                    rlpType.toString(),
                                    "",
                                    gasBeen.gasLimit.toString(),
                                    gasBeen.gasPrice.toString(),
                                    "",
                                    gasBeen.maxFee.toString(),
                                    gasBeen.maxPriorityFee.toString(),
                                    nonce.toString()
                                )
                                AppUtils.logDebug(AppUtils.stringify(record), "transferRecordDao")
                                companion.getInstance().db.transferRecordDao().insert(record)

                                val chainName = Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                                // A main token reports the chain name as its contract; other
                                // tokens report their contract address.
                                val tokenContract =
                                    if (Token.isMainToken(currentToken)) chainName else currentToken.address
                                // Fee fields mirror the send map: maxFeePerGas and
                                // maxPriorityFeePerGas for EIP-1559, gasPrice otherwise.
                                val options: HashMap<String, String> = hashMapOf(
                                    "nonce" to nonce.toString(),
                                    "gas" to gasBeen.gasLimit.toString(),
                                    "type" to rlpType.toString()
                                )
                                if (gasBeen.transactionType == TransactionType.EIP1559) {
                                    options.put("maxFeePerGas", gasBeen.maxFee.toString())
                                    options.put("maxPriorityFeePerGas", gasBeen.maxPriorityFee.toString())
                                } else {
                                    options.put("gasPrice", gasBeen.gasPrice.toString())
                                }
                                // Runs synchronously on the io thread; a failure is only printed
                                // and does not change the success result.
                                try {
                                    ApiServiceHolder.getApiService().uploadTradeRecord(
                                        transferReturnBean.transactionHash,
                                        chainName,
                                        credentials?.address!!,
                                        edTeansferRemarks!!,
                                        tokenContract,
                                        amount!!,
                                        customData ?: "",
                                        options
                                    ).execute()
                                } catch (throwable: Throwable) {
                                    throwable.printStackTrace()
                                }
                            }
                            // The bean time is the current local time formatted as year-month-day
                            // hour:minute:second.
                            bean.isSuccess = true
                            bean.contentHint = AppUtils.getApplication().getString(R.string.account_txt_success)
                            bean.transactionId = transferReturnBean.transactionHash
                            val curDate = System.currentTimeMillis();//获取当前时间
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            val dateString = formatter.format(Date(curDate))
                            bean.time = dateString
                        }
                        emitter.onNext(bean)
                        emitter.onComplete()
                    }

                    // Returns the existing token id, or inserts a placeholder row with the default
                    // icon and zero balances and returns the new row id converted to Int.
                    fun queryOrCreateToken(emitter: io.reactivex.ObservableEmitter<Int>) {
                        val companion = DBHelper
                        val dao = DBHelper.instance.tokenDao()
                        var tokenId = dao.getByNetworkIdAndAddressAndSymbol(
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
                        emitter.onNext(tokenId)
                        emitter.onComplete()
                    }

                    // The id is passed under "walletTokenId", and the confirm screen is finished
                    // after navigation starts.
                    fun openTransferRecord(tokenId: Int) {
                        ARouter.getInstance().build("/main/activity/transfer/record").withInt("walletTokenId", tokenId).navigation()
                        view?.finish()
                    }

                    // Returns early only when the state is DESTROYED. A missing lifecycle owner
                    // passes this check, but the isViewAlive filter below then drops the result.
                    fun onToastDismissed() {
                        if (view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == true) {
                            return
                        }
                        // The ReplaySubject keeps the io-thread result, so the main-thread
                        // subscriber receives it even if emission finishes before that subscriber
                        // attaches.
                        val subject = ReplaySubject.create<Int>()
                        val scheduler = Schedulers.io()
                        io.reactivex.Observable.create<Int> { emitter -> queryOrCreateToken(emitter) }.subscribeOn(scheduler)
                            .subscribe(subject)
                        subject.observeOn(AndroidSchedulers.mainThread())
                            .filter { isViewAlive() }
                            .subscribe(
                                { tokenId -> openTransferRecord(tokenId) },
                                { throwable -> throwable.printStackTrace() },
                                Functions.EMPTY_ACTION,
                                Functions.emptyConsumer()
                            )
                    }

                    // Dismisses the dialog by the same "test" tag it was shown with.
                    fun onTransferResult(bean: TransferAccountsReturnBean) {
                        DialogManager.getInstance().dismiss("test")
                        if (bean.isSuccess) {
                            // The record page opens only from the toast's dismissal callback, not
                            // right after the send.
                            ToastHelper.getInstance().show(bean.contentHint, ToastHelper.ToastType.SUCCESS, 1) { _ ->
                                onToastDismissed()
                            }
                        } else {
                            ToastHelper.getInstance().show(bean.contentHint)
                            // The failed bean is serialized to JSON as the log's return result.
                            AlfredService.start(
                                ErrorLogBody(
                                    executeFileName = "ConfirmTransferPresenter",
                                    executeMethodName = "getTransferAccounts",
                                    returnResult = AppUtils.gson.toJson(bean),
                                    chainAccount = view?.wallet?.accountName,
                                    symbol = tokenName,
                                    contract = tokenAddress
                                )
                            )
                        }
                    }

                    // Handles any exception thrown inside buildAndSendTransfer: dismisses the
                    // dialog, shows the generic failure toast and logs the full stack trace as
                    // text.
                    fun logError(throwable: Throwable) {
                        DialogManager.getInstance().dismiss("test")
                        run { ToastHelper.getInstance().show(R.string.http_transfer_fail); throwable.printStackTrace() }
                        val writer = StringWriter()
                        throwable.printStackTrace(PrintWriter(writer))
                        AlfredService.start(
                            ErrorLogBody(
                                executeFileName = "ConfirmTransferPresenter",
                                executeMethodName = "PasswordListener",
                                trace = writer.toString(),
                                chainAccount = view?.wallet?.accountName,
                                symbol = tokenName,
                                contract = tokenAddress,
                                errorMsg = throwable.message
                            )
                        )
                    }

                    // BUFFER backpressure together with RequestMax, which requests without limit,
                    // lets the single result through without being dropped.
                    io.reactivex.Flowable.create<TransferAccountsReturnBean>({ emitter -> buildAndSendTransfer(emitter) }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { isViewAlive() }
                        .subscribe(
                            { bean -> onTransferResult(bean) },
                            { throwable -> logError(throwable) },
                            Functions.EMPTY_ACTION,
                            io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                        )
                }

                // Cancelling authentication does nothing, so the screen stays open.
                override fun cancel() {

                }

            }, true)
        }
    }

    /**
     * Loads the current wallet on the io thread and sets it on the view from the main thread; the
     * same ReplaySubject pattern as onToastDismissed.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        fun subscribeWallet(it: io.reactivex.ObservableEmitter<WalletTable>) {
            val companion = DBHelper
            // Looks up the wallet by DBHelper.instance.nowWalletId. The next calls load the
            // walletData, network and rpcUrl that the confirm path reads.
            val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            walletTable?.queryWalletData()
            walletTable?.queryNetwork()
            walletTable?.network?.queryRpcUrl()
            if (walletTable != null) {
                // Only the ETH wallet-token entry is loaded, whatever tokenName is.
                walletTokenTable = DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(walletTable.id, Token.ETH.id)
            }
            // walletTable!! throws when no wallet exists; the error is printed and view.wallet
            // stays unset.
            it.onNext(walletTable!!)
            it.onComplete()
        }

        val subject = ReplaySubject.create<WalletTable>()
        val scheduler = Schedulers.io()
        io.reactivex.Observable.create<WalletTable> { emitter -> subscribeWallet(emitter) }.subscribeOn(scheduler)
            .subscribe(subject)
        subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { walletTable -> view?.wallet = walletTable },
                { throwable -> throwable.printStackTrace() },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
    }

    /**
     * Releases the client so it does not outlive the view.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }

    /**
     * Returns the third character only when the text is longer than three characters; for example
     * "0x12ab" gives "1", while "abc" gives an empty string.
     */
    fun getPinYinHeadChar( str:String):String {
        var convert=""
        if(str.length> 3){
            val word = str.toCharArray()
            convert=word.get(2).toString()
        }
        return convert
    }
}
