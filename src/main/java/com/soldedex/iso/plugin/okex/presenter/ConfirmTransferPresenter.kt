/*
 * Runs the confirm-transfer screen: it reads the transfer details from the view's bundle into
 * fields, fills the labels, and loads the current wallet on the IO scheduler before handing it to
 * the view. A confirm click asks for the password, decrypts the wallet's key into web3j
 * credentials, builds a Web3j client for the wallet network's RPC url, and signs and sends the
 * transaction on the IO scheduler. A successful send writes a history row and, when the token row
 * exists, a record row plus a trade upload; the result is then shown on the main thread. After the
 * success toast closes, the token id is found or inserted and the record page opens. The confirm
 * flow reads view.wallet, which getWallet sets asynchronously, and gasBeen, which onBindView must
 * have assigned.
 */
package com.soldedex.iso.plugin.okex.presenter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper as PasswordHelperHolder
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.log.ErrorLogBody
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
import app.util.TextFormatter
import app.util.AppUtils.app
import app.util.AppUtils.gson
import app.dialog2.DialogManager
import app.wallet.flash.AmountFormatUtil
import app.image.ImageLoader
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

/**
 * Presenter whose fields are filled in onBindView and read again through the getters when the
 * transfer is sent, so a setter called in between changes what is sent.
 */
class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {

    /**
     * Set from the IO thread in getWallet for the current wallet and the OKEX token; it stays null
     * until that query finishes.
     */
    private var walletTokenTable: WalletTokenTable? = null
    private var transferName: String? = "" //转账姓名
    private var tokenIcon: String? = "" //转账币币图标
    /**
     * onBindView overwrites this with toString() of the bundle value, so a missing "tokenName" key
     * gives the text "null", not this default.
     */
    private var tokenName = "BTC" //币币种类
    private var edTeansferRemarks: String? = ""
    private var edTeansferMoney: String? = ""//交易金额
    private var money: String? = ""
    private var permission: String? = ""
    private var tokenAddress: String? = ""
    private var amount: String? = ""
    private var privateKey: String? = ""
    /**
     * Rebuilt on every password confirmation and shut down on detach, so at most one client from
     * this presenter is kept.
     */
    var web3j: Web3j? = null
    var credentials: org.web3j.crypto.Credentials? = null
    var eth: ETHCoin? = null
    private var miner: String? = "0"

    var customData: String? = null
    /**
     * Assigned in onBindView from the "gas" serializable extra; the cast throws if that extra is
     * missing or of another type, and sendTransfer reads every gas value from it.
     */
    lateinit var gasBeen: GasBeen//gas

    @SuppressLint("CheckResult")
    fun getWallet() {
        val subject = ReplaySubject.create<WalletTable>()
        val scheduler = Schedulers.io()
        androidx.camera.core.impl.h_2.g(io.reactivex.Observable.create<WalletTable> { emitter ->
            val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            walletTable?.let {
                // Runs on the IO scheduler, so these row queries and the wallet-token lookup
                // happen off the main thread before the row is emitted.
                it.queryWalletData()
                it.queryNetwork()
                it.network?.queryRpcUrl()
                walletTokenTable = DBHelper.instance.walletTokenDao()
                    .getByWalletIdAndTokenId(it.id, Token.OKEX.id)

            }
            emitter.onNext(walletTable!!)
            emitter.onComplete()
        }.subscribeOn(scheduler), subject, scheduler).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setWalletToView(it)
            }, {
                logError(it)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Gives the loaded wallet to the view; onConfirmClick and sendTransfer read it back through
     * view.wallet.
     */
    private fun setWalletToView(it: WalletTable?) {
        view?.wallet = it!!
    }

    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        // Starts asynchronously, so view.wallet is not yet set while the rest of this method runs.
        getWallet()
        tokenIcon = view?.getBundle()?.getString("tokenIcon")
        transferName = view?.getBundle()?.getString("turnOut")
        money = view?.getBundle()?.getString("money")
        tokenName = view?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        amount = view?.getBundle()?.getString("amount")
        // Falls back to "0" when the key is absent, so the fee label below always has a number to
        // parse.
        miner = view?.getBundle()?.getString("miner") ?: "0"
        customData = view?.getBundle()?.getString("customData")
        gasBeen = view?.getBundle()?.getSerializable("gas") as GasBeen

        view?.gettvConfurmName()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)
        // Throws if the bundle has no "turnOut" entry, because the helper needs a non-null string.
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.gettvConfurmMoney()?.text = TextFormatter.format(money, 0.88f)
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getTvMemo()?.setText(view!!.getContext()!!.getString(R.string.mine_cost_contains))
        // stripTrailingZeros plus toPlainString keep the fee in plain notation, for example
        // 0.0002100000 becomes 0.00021 rather than 2.1E-4, followed by the OKEX symbol.
        view?.gettvConfurmRemarks()?.text =
            AmountFormatUtil.toDecimal(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString() +
                    " " + Token.OKEX.symbol

        // The expected-amount row appears only when amount parses and is strictly below money,
        // e.g. amount "9.5" with money "10" gives compareTo -1 and shows "9.5 BTC".
        if (amount?.toBigDecimalOrNull() != null) {
            if (amount?.toBigDecimalOrNull()?.compareTo(money?.toBigDecimalOrNull()) == -1) {
                view?.getExpectedMoneyLayout()?.visibility = View.VISIBLE
                view?.getExpectedMoneyTextView()?.text = amount + " " + tokenName
            }
        }

        // A null icon url falls back to a fixed drawable resource; an empty url still goes to the
        // image loader.
        if (tokenIcon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(tokenIcon!!, it) }
        } else {
            view?.getivConfurmIcon()?.setImageResource(2131231000)
        }
        // The value read from the "transferName" key is the recipient: it is shown as the payee
        // here and passed to sendTransaction as the destination.
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text = PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8)
        view?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.getbtnConfurmConfirm()?.setOnClickListener { onConfirmClick(it) }
    }

    /**
     * Returns the third character only when the string has more than three characters, otherwise
     * an empty string; for example "0xAbc" gives "A" and "abc" gives "".
     */
    fun getPinYinHeadChar(str: String): String {
        var convert = ""
        val j = str.toCharArray()
        if (j.size > 3) convert = j[2].toString()

        return convert

    }

    /**
     * The password listener below holds the whole send flow; nothing happens on cancel.
     */
    fun onConfirmClick(v: View) {
        PasswordHelperHolder.authenticateSafely(view?.getFragmentManagerMethod(), object : PasswordHelperHolder.PasswordListener {

            @SuppressLint("CheckResult")
            override fun password(password: String) {
                // The same "test" string is passed to DialogManager.dismiss in both the result and
                // the error handler.
                LoadingDialog(view?.getContext(), "test").show()
                val wallet = view?.wallet
                // Uses the first walletData entry; decrypt output has its hex prefix stripped and
                // is parsed as the private key integer, and a failure here is thrown on the
                // callback thread, outside the Rx chain, so onTransferError does not see it.
                val data = wallet?.walletData?.get(0)?.data
                val keyValue = org.web3j.utils.Numeric.toBigInt(org.web3j.utils.Numeric.cleanHexPrefix(CryptHelper.decrypt(data!!, password)))
                credentials = org.web3j.crypto.Credentials.create(ECKeyPair.create(keyValue))
                // Shuts down the client from an earlier confirmation before replacing it, so
                // repeated clicks do not leave clients open.
                web3j?.shutdown()
                web3j = Web3j.build(HttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
                eth = ETHCoin(credentials, web3j)
                // Sends on the IO scheduler and handles the result on the main thread; the filter
                // drops a result once the view is inactive, but errors skip the filter and always
                // reach onTransferError.
                io.reactivex.Flowable.create<TransferAccountsReturnBean>({ emitter -> sendTransfer(emitter) }, io.reactivex.BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).filter { isViewActive() }
                    .subscribe({ onTransferResult(it) }, { onTransferError(it) }, Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
            }

            override fun cancel() {
            }

            // Signs and sends the transfer, then stores it in the local history and record tables
            private fun sendTransfer(emitter: io.reactivex.FlowableEmitter<TransferAccountsReturnBean>) {
                // BigDecimal(getAmount()) throws for a null or non-numeric amount; Flowable.create
                // turns that into an error for onTransferError.
                val params = hashMapOf<String, Any>(
                    "gasPrice" to gasBeen.gasPrice,
                    "gasLimit" to gasBeen.gasLimit,
                    "amount" to BigDecimal(getAmount())
                )
                val bean = TransferAccountsReturnBean()
                // A non-empty token address with a symbol other than OKEX marks a token transfer;
                // otherwise it is a native transfer that carries customData instead.
                if (!TextUtils.isEmpty(getTokenAddress()) && getTokenName() != Token.OKEX.symbol) {
                    params["token"] = true
                    params["tokenAddress"] = getTokenAddress()!!
                } else {
                    params["customData"] = customData ?: ""
                }
                // Without a pending nonce the transfer stops here with a failure bean, so no
                // transaction, history row or record is written.
                val nonce = eth?.getPendingNonce()
                if (nonce == null) {
                    bean.isSuccess = false
                    bean.contentHint = app.getString(R.string.transfer_get_nonce_error)
                    emitter.onNext(bean)
                    emitter.onComplete()
                    return
                }
                params["nonce"] = nonce
                val order = eth?.let {
                    credentials?.address
                    // If eth is null, order is null and the !! on hasError throws, which again
                    // ends in onTransferError.
                    it.sendTransaction(getEdTeansferRemarks(), params)
                }
                if (order?.hasError()!!) {
                    bean.isSuccess = false
                    bean.contentHint = order!!.error.message
                } else {
                    // The history row is written for every successful send, even when the token
                    // lookup below finds nothing.
                    val history = TransferHistoryTable(
                        0,
                        view?.wallet?.id!!,
                        getEdTeansferRemarks()!!,
                        customData ?: "",
                        System.currentTimeMillis(),
                        view?.wallet?.networkId!!,
                        true
                    )
                    DBRecordHelper.getInstance().db.transferHistoryTable().insert(history)
                    val tokenDao = DBHelper.instance.tokenDao()
                    val tokenTable = tokenDao.getByNetworkIdAndAddressAndSymbol(
                        view?.wallet?.networkId!!,
                        getTokenAddress()!!,
                        getTokenName()
                    )
                    // Only a stored token gets a record row and a trade upload; the success bean
                    // below is built either way.
                    if (tokenTable != null) {
                        // A transaction type with no RLP type byte is logged as type 0 in the
                        // upload extras.
                        val rlpType: Byte = gasBeen.transactionType.rlpType ?: 0
                        val record = TransferRecordTable(
                            0,
                            view?.wallet?.id!!,
                            view?.wallet?.networkId!!,
                            tokenTable.id,
                            view?.wallet?.accountName!!,
                            if (TextUtils.equals(view?.wallet?.accountName!!, getTransferName())) {
                                getEdTeansferRemarks()!!
                            } else {
                                getTransferName()!!
                            },
                            TextUtils.equals(view?.wallet?.accountName!!, getTransferName()),
                            System.currentTimeMillis(),
                            getAmount() + " " + getTokenName(),
                            order!!.transactionHash,
                            customData ?: "",
                            2,
                            0,
                            0L,
                            0L,
                            tokenTable.address,
                            gasBeen.transactionType.ordinal.toString(),
                            "",
                            gasBeen.gasLimit.toString(),
                            gasBeen.gasPrice.toString(),
                            "",
                            gasBeen.maxFee.toString(),
                            gasBeen.maxPriorityFee.toString(),
                            nonce.toString()
                        )
                        DBHelper.getInstance().db.transferRecordDao().insert(record)
                        // Falls back to the EOS entry when the network id is unknown.
                        val chainName = Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                        // Main tokens are uploaded with the chain name as the contract, other
                        // tokens with their contract address.
                        val contract = if (Token.isMainToken(tokenTable)) chainName else tokenTable.address
                        val extra = hashMapOf(
                            "nonce" to nonce.toString(),
                            "gas" to gasBeen.gasLimit.toString(),
                            "type" to rlpType.toString()
                        )
                        // EIP-1559 sends carry max fee and priority fee; any other type carries
                        // gasPrice, so a legacy upload has nonce, gas, type and gasPrice.
                        if (gasBeen.transactionType == TransactionType.EIP1559) {
                            extra["maxFeePerGas"] = gasBeen.maxFee.toString()
                            extra["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                        } else {
                            extra["gasPrice"] = gasBeen.gasPrice.toString()
                        }
                        // The upload runs synchronously on the IO thread; a failure is only
                        // printed and does not turn the transfer into a failure.
                        try {
                            ApiServiceHolder.getApiService().uploadTradeRecord(
                                order.transactionHash,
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
                    bean.contentHint = app.getString(R.string.account_txt_success)
                    bean.transactionId = order!!.transactionHash
                    // The time is formatted in the device's default time zone and locale.
                    bean.time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
                }
                emitter.onNext(bean)
                emitter.onComplete()
            }

            // Returns false both when the lifecycle is DESTROYED and when the view or its
            // lifecycle owner is null, because null == false is false.
            private fun isViewActive(): Boolean {
                return view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
            }

            // Success shows a toast whose dismissal leads to the record page; failure shows the
            // hint and sends the bean as JSON to the error log.
            private fun onTransferResult(bean: TransferAccountsReturnBean) {
                DialogManager.getInstance().dismiss("test")
                if (bean.isSuccess) {
                    ToastHelper.getInstance().show(bean.contentHint, ToastHelper.Type.SUCCESS, 1) {
                        onSuccessToastDismissed()
                    }
                } else {
                    ToastHelper.getInstance().show(bean.contentHint)
                    AlfredService.start(
                        ErrorLogBody(
                            className = "ConfirmTransferPresenter",
                            method = "getTransferAccounts",
                            data = gson.toJson(bean),
                            accountName = view?.wallet?.accountName,
                            tokenName = getTokenName(),
                            tokenAddress = getTokenAddress()
                        )
                    )
                }
            }

            // Opens the transfer record page of the token, adding the token first if it is not stored yet
            private fun onSuccessToastDismissed() {
                // Unlike isViewActive, a null view does not return here, since null == true is
                // false; the filter below still drops the result in that case.
                if (view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == true) {
                    return
                }
                val subject = ReplaySubject.create<Int>()
                val scheduler = Schedulers.io()
                // The filter drops the token id when the view is no longer active, so navigation
                // and finish are skipped.
                io.reactivex.internal.operators.observable.ObservableFilter<Int>(
                    androidx.camera.core.impl.h_2.g(
                        io.reactivex.Observable.create<Int> { emitter -> findTokenId(emitter) }.subscribeOn(scheduler),
                        subject,
                        scheduler
                    ).observeOn(AndroidSchedulers.mainThread())
                ) { isViewActive() }
                    .subscribe({ openTransferRecord(it) }, { it.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }

            // Finds the token by network, address and symbol, or inserts a row with the default
            // icon name and zero balances, and emits its id.
            private fun findTokenId(emitter: io.reactivex.ObservableEmitter<Int>) {
                val tokenDao = DBHelper.instance.tokenDao()
                val tokenTable = tokenDao.getByNetworkIdAndAddressAndSymbol(
                    view?.wallet?.networkId!!,
                    getTokenAddress()!!,
                    getTokenName()
                )
                var tokenId: Int? = tokenTable?.id
                if (tokenId == null) {
                    // The insert returns the new row id as a Long, narrowed to Int for the route
                    // extra.
                    tokenId = DBHelper.instance.tokenDao().insert(
                        TokenTable(
                            0,
                            view?.wallet?.networkId!!,
                            getTokenName(),
                            getTokenAddress()!!,
                            getTokenName(),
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

            // Passes the token table id under the "walletTokenId" key, then closes the confirm
            // screen.
            private fun openTransferRecord(tokenId: Int) {
                val postcard = ARouter.getInstance().build("/main/activity/transfer/record")
                postcard.withInt("walletTokenId", tokenId).navigation()
                view?.finish()
            }

            // Shows a fixed failure text and sends the full stack trace, captured through a
            // StringWriter, with the account and token to the error log.
            private fun onTransferError(e: Throwable) {
                DialogManager.getInstance().dismiss("test")
                run { ToastHelper.getInstance().show(R.string.http_transfer_fail); e.printStackTrace() }
                val accountName = view?.wallet?.accountName
                val message = e.message
                val writer = StringWriter()
                e.printStackTrace(PrintWriter(writer))
                AlfredService.start(
                    ErrorLogBody(
                        className = "ConfirmTransferPresenter",
                        method = "PasswordListener",
                        stackTrace = writer.toString(),
                        accountName = accountName,
                        tokenName = getTokenName(),
                        tokenAddress = getTokenAddress(),
                        message = message
                    )
                )
            }
        }, true)
    }

    /**
     * Errors from loading the wallet are only printed; the view's wallet stays unset.
     */
    private fun logError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Releases the client; the next confirmation builds a new one.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }

    /**
     * Plain accessors; sendTransfer and the result handlers read the transfer data through these.
     */
    fun getTransferName() = transferName
    fun getTokenIcon() = tokenIcon
    fun getTokenName() = tokenName
    fun getEdTeansferRemarks() = edTeansferRemarks
    fun getEdTeansferMoney() = edTeansferMoney
    fun getMoney() = money
    fun getPermission() = permission
    fun getTokenAddress() = tokenAddress
    fun getAmount() = amount
    fun getMiner() = miner
    fun getPrivateKey() = privateKey

    fun setTransferName(transferName: String?) {
        this.transferName = transferName
    }

    fun setTokenIcon(tokenIcon: String?) {
        this.tokenIcon = tokenIcon
    }

    fun setTokenName(tokenName: String) {
        this.tokenName = tokenName
    }

    fun setEdTeansferRemarks(edTeansferRemarks: String?) {
        this.edTeansferRemarks = edTeansferRemarks
    }

    fun setEdTeansferMoney(edTeansferMoney: String?) {
        this.edTeansferMoney = edTeansferMoney
    }

    fun setMoney(money: String?) {
        this.money = money
    }

    fun setPermission(permission: String?) {
        this.permission = permission
    }

    fun setTokenAddress(tokenAddress: String?) {
        this.tokenAddress = tokenAddress
    }

    fun setAmount(amount: String?) {
        this.amount = amount
    }

    fun setMiner(miner: String?) {
        this.miner = miner
    }

    fun setPrivateKey(privateKey: String?) {
        this.privateKey = privateKey
    }

    /**
     * Null until the query started by getWallet finishes, or when the wallet has no OKEX token
     * row.
     */
    fun getWalletTokenTable() = walletTokenTable

    fun setWalletTokenTable(walletTokenTable: WalletTokenTable?) {
        this.walletTokenTable = walletTokenTable
    }

}
