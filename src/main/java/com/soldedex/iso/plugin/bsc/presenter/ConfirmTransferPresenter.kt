/*
 * Drives a transfer confirmation screen for an EVM-style wallet on the BSC network. On bind, it
 * starts loading the current wallet on an io thread, reads the transfer details from the view's
 * bundle and fills the confirmation labels. Pressing confirm opens a password prompt. The password
 * decrypts the wallet's stored key, a web3j client is built against the network RPC URL, and the
 * transaction is sent off the main thread with a pending nonce. On success it writes history and
 * record rows, uploads the trade and, once the toast closes, opens the token's record page;
 * failures are toasted and logged.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
import app.biometric.BiometricPasswordHelper.PasswordListener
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
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.dialog2.DialogManager as LoadingManager
import app.log.ErrorLogBody
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import org.web3j.utils.Numeric
import app.util.AppUtils as AppGlobals
import app.util.TextFormatter
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds the bundle values as fields so the send pipeline can read them back through the getters.
 * The wallet itself lives on the view, set asynchronously by getWallet.
 */
class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {
    /**
     * Rebuilt on every password entry from the fresh credentials and web3j client; it supplies the
     * pending nonce and sends the transaction.
     */
    @JvmField
    var eth: ETHCoin? = null
    /**
     * Replaced on each confirm after the previous client is shut down, and shut down and cleared
     * again in onDetachView.
     */
    @JvmField
    var web3j: Web3j? = null
    /**
     * Derived from the decrypted private key; its address is uploaded as the sender of the trade.
     */
    @JvmField
    var credentials: Credentials? = null
    /**
     * Filled from the bundle key "turnOut" and compared with the wallet's account name to decide
     * whether a record is outgoing.
     */
    private var transferName: String? = ""
    private var tokenIcon: String? = ""
    /**
     * Overwritten in onBindView with toString(), so a missing bundle entry becomes the four-letter
     * text "null" rather than staying "BTC".
     */
    private var tokenName: String = "BTC"
    /**
     * Filled from the bundle key "transferName" and used as the recipient address for
     * sendTransaction, the history row and the upload.
     */
    private var edTeansferRemarks: String? = ""
    private var money: String? = ""
    private var permission: String? = ""
    private var tokenAddress: String? = ""
    private var privateKey: String? = ""

    /**
     * Sent as transaction data only on the main-token branch; stored in the records and upload,
     * with null replaced by an empty string.
     */
    @JvmField
    var customData: String? = null

    /**
     * Assigned in onBindView by a non-null cast of the "gas" bundle entry, so that entry must be
     * present before the confirm flow runs.
     */
    lateinit var gasBeen: GasBeen
    /**
     * Written from the io thread in getWallet with the wallet's row for the BSC token.
     */
    private var walletTokenTable: WalletTokenTable? = null

    private var edTeansferMoney: String? = ""
    /**
     * The value actually sent and recorded, which can be smaller than money; see the comparison in
     * onBindView.
     */
    private var amount: String? = ""



    private var miner: String? = "0";

    /**
     * Returns the third character only for strings longer than three characters. For example,
     * "0xab12" gives "a", while "abc" or "" gives an empty string.
     */
    fun getPinYinHeadChar(str: String): String {
        var convert = ""
        if (str.length > 3) {
            convert = str[2].toString()
        }
        return convert
    }

    /**
     * Releases the HTTP client when the view detaches; a later confirm builds a new one.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }

    /**
     * Starts the asynchronous wallet load first, so view.wallet may still be unset while the
     * labels are filled. The confirm handler relies on it having arrived.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        getWallet();
        tokenIcon = getView()?.getBundle()?.getString("tokenIcon")
        transferName = getView()?.getBundle()?.getString("turnOut")
        money = getView()?.getBundle()?.getString("money")
        tokenName = getView()?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = getView()?.getBundle()?.getString("transferName")
        tokenAddress = getView()?.getBundle()?.getString("tokenAddress")
        amount = getView()?.getBundle()?.getString("amount")
        miner = getView()?.getBundle()?.getString("miner") ?: "0"

        customData = getView()?.getBundle()?.getString("customData")
        gasBeen = getView()?.getBundle()?.getSerializable("gas") as GasBeen

        getView()?.gettvConfurmName()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)  //姓名
        // The non-null assertion requires the "turnOut" entry to be present in the bundle.
        getView()?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        getView()?.gettvConfurmMoney()?.text =
            TextFormatter.formatMoney(money, 0.88f) //金额
        //代币名称
        getView()?.gettvConfurmUnit()?.text = tokenName
        getView()?.getTvMemo()?.setText(getView()!!.getContext()!!.getString(R.string.mine_cost_contains))
        // Parses miner as a double and scales it through toScaledDecimal with 10. Trailing zeros
        // are stripped and plain notation is forced so no exponent appears, then the BSC symbol is
        // appended, e.g. "0.00021 " followed by that symbol.
        getView()?.gettvConfurmRemarks()?.text =
            app.wallet.flash.AmountFormatUtil.toScaledDecimal(miner!!.toDouble(), 10)
                .stripTrailingZeros().toPlainString() + " " + Token.BSC.symbol //gas费

        // Shown only when the amount that arrives is smaller than the entered money
        val exceeded = amount?.toBigDecimalOrNull()?.compareTo(money?.toBigDecimalOrNull()) == -1
        // The comparison is -1 only when both strings parse and amount is smaller. With amount
        // "9.5" and money "10", the layout shows "9.5 " plus the token name. An unparsable or
        // missing amount makes the expression null, so the layout stays in its default state.
        if (exceeded) {
            getView()?.getExpectedMoneyLayout()?.visibility  = View.VISIBLE
            getView()?.getExpectedMoneyTextView()?.text = "$amount $tokenName"
        }
        // A missing icon URL falls back to the bundled default token image instead of loading
        // nothing.
        if (tokenIcon != null) {
            ImageLoader.load(
                    tokenIcon!!,
                    getView()?.getivConfurmIcon()
            )
        } else {
            getView()?.getivConfurmIcon()?.setImageResource(R.mipmap.default_token_icon)
        }

        // Shows the third character of the recipient text through getPinYinHeadChar; the
        // "transferName" bundle entry must be present because of the assertion.
        getView()?.gettvConfurmMake()?.text = getPinYinHeadChar(
                edTeansferRemarks!!
        )  //备注名

        getView()?.gettvConfurmPayee()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(
                //转入账户
                edTeansferRemarks,
                8
        )

        // Both account labels use the same 13.5sp size, set in code after the text.
        getView()?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP,13.5f);
        getView()?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP,13.5f);

        //确认转账
        getView()?.getbtnConfurmConfirm()?.setOnClickListener {
            //弹出输入框
            BiometricPasswordHelper.authenticateSafely(getView()?.getFragmentManagerMethod(), object : PasswordListener {
                override fun cancel() {}

                @SuppressLint("CheckResult")
                override fun password(password: String) {
                    // Shown under the tag "test"; both outcome handlers dismiss that same tag
                    // through the dialog manager.
                    LoadingDialog(getView()?.getContext(), "test").show()
                    val wallet = getView()?.wallet
                    // Only the first wallet data entry is used, and the assertion requires
                    // view.wallet to have been delivered by getWallet.
                    val data = wallet?.walletData?.get(0)?.data
                    // The stored data is decrypted with the entered password, and the resulting
                    // bytes are read as an unsigned big integer to form the private key.
                    val privateKeyValue = Numeric.toBigInt(CryptHelper.decrypt(data!!, password))
                    credentials = Credentials.create(ECKeyPair.create(privateKeyValue))
                    // Shutting down the previous client keeps repeated confirmations from leaving
                    // earlier HTTP clients open.
                    web3j?.shutdown()
                    web3j = Web3j.build(HttpService(getView()?.wallet?.network?.rpcUrl?.toUrl()))
                    eth = ETHCoin(credentials, web3j)
                    // Runs the whole network and database sequence on an io thread. Any exception
                    // thrown inside, such as a failed assertion, reaches the error handler below
                    // instead of the success one.
                    Flowable.create<TransferAccountsReturnBean>({ emitter ->
                        val map = hashMapOf<String, Any>(
                                "gasPrice" to gasBeen.gasPrice,
                                "gasLimit" to gasBeen.gasLimit,
                                "amount" to BigDecimal(getAmount())
                        )
                        val bean = TransferAccountsReturnBean()
                        // A non-empty token address combined with a symbol other than the BSC main
                        // symbol marks a token contract transfer. Otherwise it is a main-coin
                        // transfer that carries customData.
                        if (!TextUtils.isEmpty(getTokenAddress()) && getTokenName() != Token.BSC.symbol) {
                            map["token"] = true
                            map["tokenAddress"] = getTokenAddress()!!
                        } else {
                            map["customData"] = customData ?: ""
                        }
                        // A missing pending nonce ends the flow early with a failure bean and a
                        // localized hint; nothing is sent or stored.
                        val nonce = eth?.getPendingNonce()
                        if (nonce == null) {
                            bean.isSuccess = false
                            bean.contentHint = AppGlobals.getApp().getString(R.string.transfer_get_nonce_error)
                            emitter.onNext(bean)
                            emitter.onComplete()
                            return@create
                        }
                        map["nonce"] = nonce
                        // Sends to the recipient held in edTeansferRemarks with the gas, amount,
                        // nonce and branch-specific entries collected in the map.
                        val ordaer = eth?.sendTransaction(getEdTeansferRemarks(), map)
                        // An error reported by the node becomes a failure bean carrying the node's
                        // message; no rows are written in that case.
                        if (ordaer!!.hasError()) {
                            bean.isSuccess = false
                            bean.contentHint = ordaer.error.message
                        } else {
                            // A history row for the recipient is written for every successful
                            // send, whether or not the token lookup below finds a row.
                            val historyTable = TransferHistoryTable(
                                    0,
                                    getView()?.wallet?.id!!,
                                    getEdTeansferRemarks()!!,
                                    customData ?: "",
                                    System.currentTimeMillis(),
                                    getView()?.wallet?.networkId!!,
                                    true
                            )
                            DBRecordHelper.getInstance().db.transferHistoryTable().insert(historyTable)
                            // The record row and the upload happen only when the token exists for
                            // this network, address and symbol. Success is still reported when it
                            // does not.
                            val tokenTable = DBHelper.getInstance().db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                    getView()?.wallet?.networkId!!, getTokenAddress()!!, getTokenName()
                            )
                            if (tokenTable != null) {
                                // A transaction type without an RLP type byte is stored as 0.
                                val rlpType: Byte = gasBeen.transactionType.rlpType ?: 0
                                val walletId = getView()?.wallet?.id!!
                                val networkId = getView()?.wallet?.networkId!!
                                val tokenId = tokenTable.id
                                val accountName = getView()?.wallet?.accountName!!
                                // When the wallet's account is the sender, the record is outgoing
                                // and the counterparty is the recipient. For example, account
                                // "0xA" with sender "0xA" gives isOut true and otherName equal to
                                // the recipient; otherwise the sender becomes otherName.
                                val otherName = if (TextUtils.equals(getView()?.wallet?.accountName!!, getTransferName())) {
                                    getEdTeansferRemarks()!!
                                } else {
                                    getTransferName()!!
                                }
                                val isOut = TextUtils.equals(getView()?.wallet?.accountName!!, getTransferName())
                                // Stores the amount text with the symbol, the hash, the gas fields
                                // of both fee styles and the nonce. This keeps the record complete
                                // whichever transaction type was used.
                                val recordTable = TransferRecordTable(
                                        0, walletId, networkId, tokenId, accountName, otherName, isOut,
                                        System.currentTimeMillis(), "${getAmount()} ${getTokenName()}",
                                        ordaer.transactionHash, customData ?: "", 2, 0, 0L, 0L, tokenTable.address,
                                        rlpType.toString(), "", gasBeen.gasLimit.toString(), gasBeen.gasPrice.toString(), "",
                                        gasBeen.maxFee.toString(), gasBeen.maxPriorityFee.toString(), nonce.toString()
                                )
                                DBHelper.getInstance().db.transferRecordDao().insert(recordTable)
                                // Resolves the chain name from the wallet's network id, with
                                // Network.EOS passed as the fallback.
                                val chainName = Network.getByNetWorkId(getView()?.wallet?.networkId!!, Network.EOS).chainName
                                // The main token is identified to the upload service by chain
                                // name, and any other token by its contract address.
                                val contract = if (Token.isMainToken(tokenTable)) chainName else tokenTable.address
                                val extra = hashMapOf(
                                        "nonce" to nonce.toString(),
                                        "gas" to gasBeen.gasLimit.toString(),
                                        "type" to rlpType.toString()
                                )
                                // EIP-1559 transactions report the max fee and priority fee; other
                                // types report the single gas price.
                                if (gasBeen.transactionType == TransactionType.EIP1559) {
                                    extra["maxFeePerGas"] = gasBeen.maxFee.toString()
                                    extra["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                                } else {
                                    extra["gasPrice"] = gasBeen.gasPrice.toString()
                                }
                                // The upload is a blocking call on this io thread. Its failures
                                // are only printed, so the transfer is still reported as
                                // successful.
                                try {
                                    ApiServiceHolder.getApiService().uploadTradeRecord(
                                            ordaer.transactionHash,
                                            chainName,
                                            credentials?.address!!,
                                            getEdTeansferRemarks()!!,
                                            contract,
                                            getAmount()!!,
                                            customData ?: "",
                                            extra
                                    ).execute()
                                } catch (e: Throwable) {
                                    e.printStackTrace()
                                }
                            }
                            bean.isSuccess = true
                            bean.contentHint = AppGlobals.getApp().getString(R.string.account_txt_success)
                            bean.transactionId = ordaer.transactionHash
                            // Formats the success time with the device's default locale and time
                            // zone.
                            bean.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                        }
                        emitter.onNext(bean)
                        emitter.onComplete()
                    }, BackpressureStrategy.BUFFER)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter {
                                // Drops the result when the lifecycle owner is missing or already
                                // destroyed, so neither toast nor navigation runs on a dead
                                // screen.
                                val currentState = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                                currentState != null && !currentState.equals(Lifecycle.State.DESTROYED)
                            }
                            .subscribe({ bean ->
                                LoadingManager.getInstance().dismiss("test")
                                // On success, the transfer record page opens only after the toast
                                // is dismissed.
                                if (bean.isSuccess) {
                                    ToastHelper.getInstance().show(bean.contentHint, ToastHelper.Type.SUCCESS, 1,
                                            DialogInterface.OnDismissListener { openTransferRecord() })
                                } else {
                                    ToastHelper.getInstance().show(bean.contentHint)
                                    // Failure beans are logged with their JSON form plus the
                                    // account, token name and token address.
                                    AlfredService.start(ErrorLogBody(
                                            "ConfirmTransferPresenter", "getTransferAccounts",
                                            AppGlobals.gson.toJson(bean), null, null, null, null, null,
                                            getView()?.wallet?.accountName, getTokenName(), getTokenAddress(), null
                                    ))
                                }
                            }, { e ->
                                LoadingManager.getInstance().dismiss("test")
                                // Thrown errors get a generic transfer failure toast, and the full
                                // stack trace text is logged alongside the exception message.
                                ToastHelper.getInstance().show(AppGlobals.getApp().getString(R.string.http_transfer_fail))
                                val accountName = getView()?.wallet?.accountName
                                val message = e.message
                                val writer = StringWriter()
                                e.printStackTrace(PrintWriter(writer))
                                AlfredService.start(ErrorLogBody(
                                        "ConfirmTransferPresenter", "PasswordListener",
                                        null, writer.toString(), null, null, null, null,
                                        accountName, getTokenName(), getTokenAddress(), message
                                ))
                            })
                }

                // After the success toast closes, find or add the token and open its transfer records
                @SuppressLint("CheckResult")
                private fun openTransferRecord() {
                    // Stops when the screen is already destroyed; a missing lifecycle state lets
                    // the lookup continue.
                    val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                    if (state != null && state.equals(Lifecycle.State.DESTROYED)) {
                        return
                    }
                    // The ReplaySubject hands the id produced on the io thread to the main-thread
                    // subscriber, even if it was emitted before that subscription.
                    val tokenSubject = ReplaySubject.create<Int>()
                    Observable.create<Int> { emitter ->
                        val tokenDao = DBHelper.getInstance().db.tokenDao()
                        var tokenId: Int? = tokenDao.getByNetworkIdAndAddressAndSymbol(
                                getView()?.wallet?.networkId!!, getTokenAddress()!!, getTokenName()
                        )?.id
                        // A token not yet stored is inserted as a placeholder with a default icon
                        // and zero balances. The new row id is narrowed to Int and used as the id.
                        if (tokenId == null) {
                            tokenId = DBHelper.getInstance().db.tokenDao().insert(TokenTable(
                                    0, getView()?.wallet?.networkId!!, getTokenName(), getTokenAddress()!!,
                                    getTokenName(), "wallet_icon_default_token", 0, 0.0, "0.0000", "0.0000"
                            )).toInt()
                        }
                        emitter.onNext(tokenId)
                        emitter.onComplete()
                    }.subscribeOn(Schedulers.io()).subscribe(tokenSubject)
                    tokenSubject.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter {
                                val currentState = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                                currentState != null && !currentState.equals(Lifecycle.State.DESTROYED)
                            }
                            .subscribe({ tokenId ->
                                ARouter.getInstance().build("/main/activity/transfer/record")
                                        .withInt("walletTokenId", tokenId)
                                        .navigation()
                                // The confirmation screen closes after navigation so going back
                                // does not return to it.
                                getView()?.finish()
                            }, { e ->
                                e.printStackTrace()
                            })
                }
            }, true)
        }

    }

    fun getMoney(): String? {
        return money;
    }

    fun getTokenName(): String {
        return tokenName
    }

    fun getTokenIcon(): String? {
        return tokenIcon
    }

    fun getTransferName(): String? {
        return transferName;
    }

    fun setTransferName(name: String?) {
        transferName = name;
    }

    fun getPermission(): String? {
        return permission
    }

    fun setPermission(per: String?) {
        this.permission = per
    }

    fun setTokenName(name: String) {
        this.tokenName = name
    }

    fun getPrivateKey(): String? {
        return privateKey
    }

    fun setPrivateKey(privateKey: String?) {
        this.privateKey = privateKey
    }

    fun setTokenIcon(tokenIcon: String?) {
        this.tokenIcon = tokenIcon
    }

    /**
     * The value set here is the recipient used by the send pipeline.
     */
    fun setEdTeansferRemarks(edTeansferRemarks: String?) {
        this.edTeansferRemarks = edTeansferRemarks
    }

    fun setEdTeansferMoney(edTeansferMoney: String?) {
        this.edTeansferMoney = edTeansferMoney
    }

    /**
     * edTeansferMoney is kept apart from money and amount and is only read back through this
     * getter.
     */
    fun getEdTeansferMoney(): String? {
        return edTeansferMoney
    }

    fun setMoney(money: String?) {
        this.money = money
    }

    fun getTokenAddress(): String? {
        return tokenAddress
    }

    fun setTokenAddress(tokenAddress: String?) {
        this.tokenAddress = tokenAddress
    }


    fun getEdTeansferRemarks(): String? {
        return this.edTeansferRemarks
    }

    /**
     * Supplies the BigDecimal amount for the transaction map, the record text and the upload; a
     * null or non-numeric value makes the send fail in the error handler.
     */
    fun getAmount(): String? {
        return this.amount
    }

    /**
     * Returns the gas fee text taken from the bundle, or "0" when it was absent.
     */
    fun getMiner(): String? {
        return this!!.miner;
    }

    fun setMiner(miner: String?){
        this.miner = miner
    }


    fun setAmount(amount: String?) {
        this.amount = amount
    }

    fun getWalletTokenTable(): WalletTokenTable? {
        return walletTokenTable
    }

    fun setWalletTokenTable(walletTokenTable: WalletTokenTable?) {
        this.walletTokenTable = walletTokenTable
    }

    /**
     * Loads the current wallet with its data, network and RPC URL on an io thread, then hands it
     * to the view on the main thread. The confirm flow depends on this having finished.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        val walletSubject = ReplaySubject.create<WalletTable>()
        Observable.create<WalletTable> { emitter ->
            val table = DBHelper.getInstance().db.walletDao().getById(DBHelper.instance.nowWalletId)
            // These queries attach the related wallet data, network and RPC URL to the table
            // object before it is published.
            table?.queryWalletData()
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            if (table != null) {
                // Also captures the wallet's row for the BSC token, written from this background
                // thread.
                walletTokenTable = DBHelper.getInstance().db.walletTokenDao()
                        .getByWalletIdAndTokenId(table.id, Token.BSC.id)
            }
            // A missing wallet makes this assertion throw, so the error branch only prints the
            // trace and view.wallet stays unset.
            emitter.onNext(table!!)
            emitter.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe(walletSubject)
        // The replay subject delivers the loaded table on the main thread, where it becomes
        // view.wallet.
        walletSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ table ->
                    getView()?.wallet = table
                }, { e ->
                    e.printStackTrace()
                })
    }

}
