/*
 * Drives the screen where a user confirms an EVM transfer and then signs and sends it.
 * extensionInitWallet loads the wallet's key data, network, RPC URL and main token, and
 * initWalletFinish fills the view from the launch bundle. The confirm button asks for a password,
 * which decrypts the stored key and builds a fresh Web3j client and ETHCoin. sendTransfer then
 * runs on an IO thread, fetches a nonce, sends the transaction, stores history and record rows and
 * uploads a trade record. The result comes back on the main thread and, on success, opens the
 * transfer record page for the token.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.annotation.Dimension
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import app.log.ErrorLogBody
import app.util.AppUtils
import app.util.TextFormatter
import app.wallet.flash.AmountFormatUtil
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
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.util.PageTokenAccountNameFormatUtil
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.text.toBigDecimalOrNull
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

/**
 * The key, Web3j client and ETHCoin exist only after a password has been entered; until then eth,
 * credentials and web3j stay null.
 */
class ConfirmTransferPresenter : WalletPresenter<IConfirmTransferView>() {

    private var eth: ETHCoin? = null
    private var credentials: Credentials? = null
    private var web3j: Web3j? = null
    /**
     * The sender account, read from the bundle key "turnOut"; sendTransfer compares it with the
     * wallet's account name to decide the record's direction.
     */
    var transferName: String? = ""
    var tokenIcon: String? = ""
    var tokenName: String = "ETH"
    /**
     * Read from the bundle key "transferName" but used as the recipient: it is the send target,
     * the history target and the uploaded "to" value.
     */
    var edTeansferRemarks: String? = ""
    var edTeansferMoney: String? = ""
    /**
     * The amount shown on screen, while amount below is what is actually sent and recorded.
     */
    var money: String? = ""
    var permission: String? = ""
    var tokenAddress: String? = ""
    var amount: String? = ""
    var privateKey: String? = ""
    var miner: String? = "0"
    /**
     * Set in extensionInitWallet; initWalletFinish and sendTransfer read its symbol, so that
     * method must run before either of them, or the lateinit access throws.
     */
    private lateinit var mainToken: TokenTable
    private lateinit var gasBeen: GasBeen
    private var customData: String? = null
    var walletTokenTable: WalletTokenTable? = null

    /**
     * Reads every launch argument from the view's bundle first, then writes them into the widgets,
     * and only at the end wires the confirm button.
     */
    override fun initWalletFinish() {
        tokenIcon = view?.getBundle()?.getString("tokenIcon")
        transferName = view?.getBundle()?.getString("turnOut")
        money = view?.getBundle()?.getString("money")
        tokenName = view?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        amount = view?.getBundle()?.getString("amount")
        miner = view?.getBundle()?.getString("miner") ?: "0"
        customData = view?.getBundle()?.getString("customData")
        // The cast throws if the bundle has no "gas" entry, so the screen cannot start without gas
        // data.
        gasBeen = view?.getBundle()?.getSerializable("gas") as GasBeen

        view?.gettvConfurmName()?.text =
            PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)
        // Shows the third character of the sender as a short badge (see getPinYinHeadChar).
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.gettvConfurmMoney()?.text = TextFormatter.formatMoney(money, 0.88f)
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getTvMemo()?.text = view!!.getContext()!!.getString(R.string.mine_cost_contains)
        // Turns miner into a Double, formats it through AmountFormatUtil, then strips trailing
        // zeros and prints without exponent notation; for example 0.00210 becomes "0.0021",
        // followed by the main token symbol.
        view?.gettvConfurmRemarks()?.text =
            "${AmountFormatUtil.toBigDecimal(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString()} ${mainToken.symbol}"

        // True only when amount parses and is smaller than money; for amount "0.95" and money
        // "1.00" the layout appears with "0.95 ETH". When amount is null or does not parse, the
        // result is false and the layout stays hidden.
        val shouldShowExpectedMoney =
            amount?.toBigDecimalOrNull()?.let { it < money?.toBigDecimalOrNull()!! } == true
        if (shouldShowExpectedMoney) {
            view?.getExpectedMoneyLayout()?.visibility = View.VISIBLE
            view?.getExpectedMoneyTextView()?.text = "$amount $tokenName"
        }

        // The icon is copied into a local val so the null check still holds inside the lambda;
        // with no icon the bundled default token drawable is used.
        val icon = tokenIcon
        if (icon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(icon, it) }
        } else {
            view?.getivConfurmIcon()?.setImageResource(R.drawable.wallet_icon_default_token)
        }
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text =
            PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8)
        view?.gettvConfurmName()?.setTextSize(Dimension.SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(Dimension.SP, 13.5f)
        view?.getbtnConfurmConfirm()?.setOnClickListener {
            onConfirmClick()
        }
    }

    /**
     * Returns the character at index 2 only when the string is longer than three characters; for
     * example "0xAb12" gives "A", while "0x1" gives an empty string.
     */
    fun getPinYinHeadChar(str: String): String {
        if (str.length > 3) {
            return str.toCharArray()[2].toString()
        }
        return ""
    }

    private fun onConfirmClick() {
        // Opens the password or biometric prompt; all signing work happens only inside the
        // listener's password callback, and cancel does nothing.
        BiometricPasswordHelper.authenticateSafely(
            view?.getFragmentManagerMethod(),
            object : BiometricPasswordHelper.PasswordListener {
                override fun password(password: String) {
                    // The "test" string given here is the same one later passed to dismissByTag in
                    // both result handlers.
                    val loading = LoadingDialog(view?.getContext(), "test")
                    loading.show()
                    // Decrypts the first walletData entry with the password, using an empty string
                    // when there is no entry, then strips any "0x" prefix so Numeric.toBigInt can
                    // parse the hex into the private key.
                    val plain = org.web3j.utils.Numeric.cleanHexPrefix(
                        CryptHelper.decrypt(
                            pWalletTable.walletData.firstOrNull()?.data ?: "", password
                        )
                    )

                    val key = org.web3j.utils.Numeric.toBigInt(plain)
                    val ecKeyPair = ECKeyPair.create(key)
                    credentials = Credentials.create(ecKeyPair)

                    // 创建以太坊实例
                    web3j?.shutdown()
                    web3j = Web3j.build(HttpService(pWalletTable.network.rpcUrl?.toUrl()))
                    eth = ETHCoin(credentials, web3j)

                    // sendTransfer runs on the IO scheduler and its single result reaches the main
                    // thread. The filter drops a result when the view is destroyed, but an error
                    // still reaches onPasswordError.
                    Flowable.create<TransferAccountsReturnBean>({ sendTransfer(it) }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { isViewAlive() }
                        .subscribe(
                            {
                                onTransferResult(it)
                            }, {
                                onPasswordError(it)
                            }
                        )
                }

                override fun cancel() {
                }

                // Despite its name, this handles any throwable raised inside sendTransfer, such as
                // an unparsable amount: it dismisses the loading dialog, shows a generic failure
                // toast and sends the stack trace to AlfredService.
                private fun onPasswordError(e: Throwable) {
                    DialogManager.getInstance().dismissByTag("test")
                    run { ToastHelper.getInstance().show(R.string.http_transfer_fail); e.printStackTrace() }
                    val stackTraceWriter = StringWriter()
                    e.printStackTrace(PrintWriter(stackTraceWriter))
                    AlfredService.start(
                        ErrorLogBody(
                            executeFileName = "ConfirmTransferPresenter",
                            executeMethodName = "PasswordListener",
                            trace = stackTraceWriter.toString(),
                            chainAccount = pWalletTable.accountName,
                            symbol = tokenName,
                            contract = tokenAddress,
                            errorMsg = e.message
                        )
                    )
                }

                // Both branches dismiss the loading dialog first. Only a successful result carries
                // a dismiss callback that moves on to the record page; a failure is logged with
                // the whole result serialized through gson.
                private fun onTransferResult(it: TransferAccountsReturnBean) {
                    DialogManager.getInstance().dismissByTag("test")
                    if (it.isSuccess) {
                        ToastHelper.getInstance().show(it.contentHint, ToastHelper.ToastType.SUCCESS, 1) { dialog ->
                            onPasswordDialogDismiss(dialog)
                        }
                    } else {
                        ToastHelper.getInstance().show(it.contentHint)
                        AlfredService.start(
                            ErrorLogBody(
                                executeFileName = "ConfirmTransferPresenter",
                                executeMethodName = "getTransferAccounts",
                                returnResult = AppUtils.gson.toJson(it),
                                chainAccount = pWalletTable.accountName,
                                symbol = tokenName,
                                contract = tokenAddress
                            )
                        )
                    }
                }

                // Runs when the success toast closes; it stops if the view was destroyed in the
                // meantime, because it would otherwise navigate from a dead screen.
                private fun onPasswordDialogDismiss(dialog: DialogInterface?) {
                    if (view?.getLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) return

                    // The ReplaySubject subscribes to the IO lookup before the main-thread chain
                    // attaches, so an id emitted in between is buffered and replayed instead of
                    // lost.
                    ReplaySubject.create<Int>().also {
                        Observable.create<Int> { it.getOrInsertTokenId() }.subscribeOn(Schedulers.io()).subscribe(it)
                    }
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { isViewAlive() }
                        .subscribe(
                            { openTransferRecord(it) }, { printError(it) }
                        )
                }

                private fun printError(e: Throwable) {
                    e.printStackTrace()
                }

                // Opens the transfer record route with the token id, then closes this screen.
                private fun openTransferRecord(id: Int) {
                    ARouter.getInstance().build("/main/activity/transfer/record")
                        .withInt("walletTokenId", id)
                        .navigation()
                    view?.finish()
                }

                // Looks up the token row by network, address (an empty string when null) and
                // symbol. If none exists it inserts one using the symbol as both name and symbol,
                // the default icon name and zero balances, and emits the Long returned by insert
                // converted to Int.
                private fun ObservableEmitter<Int>.getOrInsertTokenId() {
                    val tokenTable =
                        DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
                            pWalletTable.networkId, tokenAddress ?: "", tokenName
                        )
                    var tokenId: Int? = tokenTable?.id
                    if (tokenId == null) {
                        tokenId = DBHelper.instance.tokenDao().insert(
                            TokenTable(
                                0,
                                pWalletTable.networkId,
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
                    onNext(tokenId)
                    onComplete()
                }

                // True only while the view's lifecycle is known and not destroyed
                private fun isViewAlive(): Boolean =
                    view?.getLifecycleOwner()?.lifecycle?.currentState?.let { it != Lifecycle.State.DESTROYED } == true

                // Always emits exactly one TransferAccountsReturnBean and then completes, whether
                // the transfer failed or succeeded; exceptions thrown here go to the stream's
                // error path instead.
                private fun sendTransfer(emitter: FlowableEmitter<TransferAccountsReturnBean>) {
                    val transactionType = gasBeen.transactionType
                    val extra: HashMap<String, Any> =
                        if (transactionType == TransactionType.EIP1559) {
                            hashMapOf(
                                "maxFee" to gasBeen.maxFee,
                                "maxPriorityFee" to gasBeen.maxPriorityFee,
                                "gasLimit" to gasBeen.gasLimit,
                                "amount" to amount!!.toBigDecimal(),
                                "transactionType" to transactionType
                            )
                        } else {
                            hashMapOf(
                                "gasPrice" to gasBeen.gasPrice,
                                "gasLimit" to gasBeen.gasLimit,
                                "amount" to amount!!.toBigDecimal()
                            )
                        }
                    val tmp = TransferAccountsReturnBean()
                    // A transfer counts as a token transfer only when there is a non-empty
                    // contract address and the symbol differs from the main token's. Only the
                    // other branch adds customData, so token transfers never send it.
                    if (!tokenAddress.isNullOrEmpty() && tokenName != mainToken.symbol) {
                        extra["token"] = true
                        extra["tokenAddress"] = tokenAddress!!
                    } else {
                        extra["customData"] = customData ?: ""
                    }

                    val nonce = eth?.pendingNonce
                    // Without a pending nonce nothing is sent, and a failure result with the nonce
                    // error text is emitted at once.
                    if (nonce == null) {
                        tmp.isSuccess = false
                        tmp.contentHint =
                            AppUtils.getApp().getString(R.string.transfer_get_nonce_error)
                        emitter.onNext(tmp)
                        emitter.onComplete()
                        return
                    }
                    extra["nonce"] = nonce

                    val ret =
                        eth?.sendTransaction(edTeansferRemarks, extra)
                    // On error, the error message becomes the toast text and nothing is written to
                    // the database or uploaded.
                    if (ret!!.hasError()) {
                        tmp.isSuccess = false
                        tmp.contentHint = ret.error.message
                    } else {
                        // The history row is written for every successful send, even when the
                        // token lookup below finds no row.
                        DBRecordHelper.getInstance().db.transferHistoryTable().insert(
                            TransferHistoryTable(
                                0,
                                pWalletTable.id,
                                edTeansferRemarks!!,
                                customData ?: "",
                                System.currentTimeMillis(),
                                pWalletTable.networkId,
                                true
                            )
                        )

                        val token = DBHelper.instance.tokenDao()
                            .getByNetworkIdAndAddressAndSymbol(
                                pWalletTable.networkId, tokenAddress ?: "", tokenName
                            )
                        // The TransferRecordTable row and the trade upload happen only when a
                        // token row already exists for this network, address and symbol.
                        if (token != null) {
                            // A transaction type without an RLP type byte is stored as 0.
                            val rlpType: Byte = gasBeen.transactionType.rlpType ?: 0
                            val record = TransferRecordTable(
                                0,
                                pWalletTable.id,
                                pWalletTable.networkId,
                                token.id,
                                pWalletTable.accountName,
                                if (TextUtils.equals(pWalletTable.accountName, transferName)) edTeansferRemarks!! else transferName!!,
                                TextUtils.equals(
                                    pWalletTable.accountName,
                                    transferName
                                ),
                                System.currentTimeMillis(),
                                "$amount $tokenName",
                                ret.transactionHash,
                                customData ?: "",
                                TransferStatus.WaitConfirm.ordinal,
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
                            AppUtils.verbose(AppUtils.toJsonString(record), "transferRecordDao")
                            DBHelper.getInstance().db.transferRecordDao().insert(record)

                            val chainName =
                                Network.getByNetWorkId(pWalletTable.networkId, Network.EOS).chainName

                            // For the main token the contract sent to the server is the chain
                            // name; for other tokens it is the token address.
                            var main_token_address =
                                if (Token.isMainToken(token)) {
                                    chainName
                                } else {
                                    token.address
                                }

                            // The options map always carries nonce, gas and type, plus either the
                            // two EIP1559 fee fields or gasPrice, matching how the transaction was
                            // built.
                            val transation: HashMap<String, String> = hashMapOf(
                                "nonce" to nonce.toString(),
                                "gas" to gasBeen.gasLimit.toString(),
                                "type" to rlpType.toString(),
                            )
                            if (gasBeen.transactionType == TransactionType.EIP1559) {
                                transation["maxFeePerGas"] = gasBeen.maxFee.toString()
                                transation["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                            } else {
                                transation["gasPrice"] = gasBeen.gasPrice.toString()
                            }

                            // The upload is fire-and-forget. Its errors are only printed, and the
                            // try block also catches throws raised while building the call, such
                            // as a null address under the !! operators, so a failed upload never
                            // changes the success result below.
                            try {
                                //用户创建地址
                                val fromTradeAddress = credentials?.address

                                val tradeTarget = edTeansferRemarks

                                val tradeAmount = amount

                                ApiServiceHolder.getApiService()
                                    .uploadTradeRecord(
                                        txID = ret.transactionHash,
                                        chainType = chainName,
                                        from = fromTradeAddress!!,
                                        to = tradeTarget!!,
                                        contract = main_token_address,
                                        value = tradeAmount!!,
                                        memo = customData ?: "",
                                        options = transation
                                    ).toObservable().subscribe({}, { e -> e.printStackTrace() })
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                        // Success is reported with the transaction hash and a local time string in
                        // "yyyy-MM-dd HH:mm:ss" form.
                        tmp.isSuccess = true
                        tmp.contentHint =
                            AppUtils.getApp().getString(R.string.account_txt_success)
                        tmp.transactionId = ret.transactionHash
                        tmp.time =
                            SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                    }
                    emitter.onNext(tmp)
                    emitter.onComplete()
                }
            },
            true
        )

    }

    /**
     * Shuts down and drops the Web3j client when the view detaches; a later confirm builds a new
     * one in the password callback.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }

    /**
     * Loads the wallet data, network and RPC URL that the password callback reads, and resolves
     * the ETH main token for this network together with the wallet's row for that token.
     */
    override fun extensionInitWallet(walletTable: WalletTable) {
        pWalletTable.queryWalletData()
        pWalletTable.queryNetwork()
        pWalletTable.network.queryRpcUrl()

        mainToken =
            Token.getByNetworkId(walletTable.networkId, Token.ETH)
        walletTokenTable = DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(pWalletTable.id, mainToken.id)
    }

}
