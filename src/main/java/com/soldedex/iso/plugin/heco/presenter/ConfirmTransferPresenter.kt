/*
 * Drives a screen that confirms and sends a token or native-coin transfer on an EVM-style network,
 * and records the result. onBindView reads the transfer parameters from the view's bundle, fills
 * the labels and starts an async wallet load that sets view.wallet. A confirm click asks for
 * biometric or password authentication, decrypts the wallet key, builds a Web3j client and an
 * ETHCoin, and then runs sendTransfer on the IO scheduler. sendTransfer writes history and record
 * rows to the local databases, uploads the trade, and emits one result bean to showTransferResult
 * or showPasswordError. After a success toast, the presenter opens the transfer record page and
 * finishes the view.
 */
package com.soldedex.iso.plugin.heco.presenter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.biometric.BiometricPasswordHelper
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
import app.util.AppUtils
import app.util.TextFormatter
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.wallet.flash.AmountFormatUtil
import app.image.ImageLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import app.log.ErrorLogBody
import app.dialog2.DialogManager
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import io.reactivex.subjects.ReplaySubject

class ConfirmTransferPresenter : BasePresenter<IConfirmTransferView>() {
    var transferName: String? = ""
    var tokenIcon: String? = ""
    var tokenName: String = "BTC"
    /**
     * Holds the bundle's "transferName" value, which sendTransfer uses as the recipient address
     * and which is saved as the payee.
     */
    var edTeansferRemarks: String? = ""
    var edTeansferMoney: String? = ""
    var money: String? = ""
    var permission: String? = ""
    var tokenAddress: String? = ""
    var amount: String? = ""
    var miner: String? = "0"
    private var customData: String? = null
    var privateKey: String? = ""

    /**
     * Set only in onBindView from the bundle's "gas" entry; sendTransfer reads it, so a send
     * before onBindView would throw on the uninitialized lateinit.
     */
    lateinit var gasBeen: GasBeen

    /**
     * Returns the character at index 2 when the string is longer than three characters, otherwise
     * an empty string; for example "0xAbcd" gives "A" and "0xA" gives "".
     */
    fun getPinYinHeadChar(str: String): String {
        val convert = StringBuilder()
        if (str.length > 3) {
            val word = str.get(2)
            convert.append(word)
        } else {
            return ""
        }
        return convert.toString()
    }

    /**
     * Filled by loadWallet with the wallet's row for the HECO token, and only when the current
     * wallet exists.
     */
    var walletTokenTable: WalletTokenTable? = null

    /**
     * Runs on the IO scheduler and loads the wallet data, network and RPC URL before emitting,
     * because onConfirmClick later reads walletData and network.rpcUrl from view.wallet. If no
     * wallet matches nowWalletId, the !! throws inside create and the error reaches
     * logWalletError.
     */
    private fun loadWallet(e: ObservableEmitter<WalletTable>) {
        //当前钱包
        val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        walletTable?.queryWalletData()
        walletTable?.queryNetwork()
        walletTable?.network?.queryRpcUrl()
        if (walletTable != null) {
            walletTokenTable = DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(walletTable.id, Token.HECO.id)
        }
        e.onNext(walletTable!!)
        e.onComplete()
    }

    private fun showWallet(wallet: WalletTable) {
        view?.wallet = wallet
    }

    private fun logWalletError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * view.wallet stays unset until this emission arrives on the main thread; load failures are
     * only printed.
     */
    @SuppressLint("CheckResult")
    fun getWallet() {
        val observableOnSubscribe = ObservableOnSubscribe<WalletTable> { e -> loadWallet(e) }
        val subject = ReplaySubject.create<WalletTable>()
        val scheduler = Schedulers.io()
        androidx.camera.core.impl.h_2.g(Observable.create(observableOnSubscribe).subscribeOn(scheduler), subject, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ wallet -> showWallet(wallet) }, { throwable -> logWalletError(throwable) })
    }


    /**
     * Reads every bundle value first and then fills the views, so the bundle must carry "gas" and
     * "turnOut". A missing "gas" fails the cast, and a missing "turnOut" fails the !! on
     * transferName.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindView() {
        getWallet()
        tokenIcon = view?.getBundle()?.getString("tokenIcon")
        transferName = view?.getBundle()?.getString("turnOut")
        money = view?.getBundle()?.getString("money")
        // Calling toString on a null result produces the text "null", so a missing "tokenName"
        // leaves that string, not the "BTC" default.
        tokenName = view?.getBundle()?.getString("tokenName").toString()
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        amount = view?.getBundle()?.getString("amount")
        miner = view?.getBundle()?.getString("miner") ?: "0"
        customData = view?.getBundle()?.getString("customData")
        val gas = view?.getBundle()?.getSerializable("gas")
        gasBeen = gas as GasBeen
        view?.gettvConfurmName()?.text =
                PageTokenAccountNameFormatUtil.ethAccountNameFormat(transferName, 8)
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.gettvConfurmMoney()?.text = TextFormatter.spanText(money, 0.88f)
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getTvMemo()?.text = requireNotNull(view).getContext()!!.getString(R.string.mine_cost_contains)
        // The fee label is the miner value scaled to 10 places, with trailing zeros stripped and
        // printed in plain notation, then followed by the HECO token symbol.
        view?.gettvConfurmRemarks()?.text = AmountFormatUtil.toScaledDecimal(miner!!.toDouble(), 10).stripTrailingZeros().toPlainString() + " " + Token.HECO.symbol
        // True when amount is numerically less than money; for example, amount "9.5" and money
        // "10" reveal the expected-amount row showing "9.5 " plus the token name.
        val b: Boolean =
                amount?.toBigDecimalOrNull()?.compareTo(money?.toBigDecimalOrNull()) == -1
        if (b) {
            view?.getExpectedMoneyLayout()?.visibility = View.VISIBLE
            view?.getExpectedMoneyTextView()?.text = "$amount $tokenName"
        }
        // Copied to a local so the null check smart-casts for the image loader call.
        val icon = tokenIcon
        if (icon != null) {
            view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(icon, it) }
        } else {
            // Without an icon URL, a fixed drawable resource is shown instead.
            view?.getivConfurmIcon()?.setImageResource(2131231000)
        }
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text =
                PageTokenAccountNameFormatUtil.ethAccountNameFormat(edTeansferRemarks, 8)
        view?.gettvConfurmName()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)
        view?.gettvConfurmPayee()?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f)


        view?.getbtnConfurmConfirm()?.setOnClickListener { v ->
            onConfirmClick(v)
        }
    }

    /**
     * These three are rebuilt on every password confirmation and read by sendTransfer on the IO
     * thread.
     */
    private var credentials: Credentials? = null
    private var web3j: Web3j? = null
    private var eth: ETHCoin? = null
    fun onConfirmClick(v: View) {
        BiometricPasswordHelper.authenticateSafely(view?.getFragmentManagerMethod(), object : BiometricPasswordHelper.PasswordListener {
            @SuppressLint("CheckResult")
            override fun password(password: String) {
                // The "test" tag ties this dialog to the dismissByTag("test") calls in
                // showTransferResult and showPasswordError.
                LoadingDialog(view?.getContext(), "test").show()
                //解密keystore，生成 privateKey
                val privateKey = view?.wallet?.walletData?.get(0)?.data!!
                val decryptPrivateKeyToData = CryptHelper.decrypt(privateKey, password)
                val result = ECKeyPair.create(org.web3j.utils.Numeric.toBigInt(org.web3j.utils.Numeric.cleanHexPrefix(decryptPrivateKeyToData)))
                credentials = Credentials.create(result)
                //初始化web3j
                web3j?.shutdown()
                web3j = Web3j.build(HttpService(view?.wallet?.network?.rpcUrl?.toUrl()))
                eth = ETHCoin(credentials, web3j)
                // sendTransfer emits exactly one bean and completes. The filter drops that result
                // if the view's lifecycle is gone by the time it reaches the main thread.
                Flowable.create(FlowableOnSubscribe<TransferAccountsReturnBean> { e ->
                    sendTransfer(e)
                }, BackpressureStrategy.ERROR)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { isViewAlive() }
                        .subscribe({ transferAccountsReturnBean ->
                            showTransferResult(transferAccountsReturnBean)
                        }, { t ->
                            showPasswordError(t)
                        })
            }

            override fun cancel() {
            }
        }, true)

    }

    /**
     * Builds the send options and, when no nonce is available, emits a failure bean without
     * sending. Otherwise it sends and emits success or failure. The database writes and the upload
     * happen only after a send without error.
     */
    fun sendTransfer(e: FlowableEmitter<TransferAccountsReturnBean>) {
        val options = hashMapOf<String, Any>(
                "gasPrice" to gasBeen.gasPrice,
                "gasLimit" to gasBeen.gasLimit,
                "amount" to BigDecimal(amount),
        )
        val transferAccountsReturnBean = TransferAccountsReturnBean()
        // A contract token transfer needs a non-empty tokenAddress and a token name different from
        // the HECO symbol. Anything else is sent as a native transfer carrying customData,
        // defaulting to an empty string.
        if (!tokenAddress.isNullOrEmpty() && tokenName != Token.HECO.symbol) {
            options["token"] = true
            options["tokenAddress"] = tokenAddress!!
        } else {
            options["customData"] = customData ?: ""
        }
        val nextNonce = eth?.latestNonce
        // A missing nonce ends the flow with a failure bean, and onComplete keeps the Flowable
        // from waiting.
        if (nextNonce == null) {
            transferAccountsReturnBean.isSuccess = false
            transferAccountsReturnBean.contentHint = AppUtils.getApplication().getString(R.string.transfer_get_nonce_error)
            e.onNext(transferAccountsReturnBean)
            e.onComplete()
            return
        }
        options["nonce"] = nextNonce

        val sendTransaction = eth?.let {
            credentials?.address
            it.sendTransaction(edTeansferRemarks, options)
        }
        //更新数据库
        if (sendTransaction!!.hasError()) {
            transferAccountsReturnBean.isSuccess = false
            transferAccountsReturnBean.contentHint = sendTransaction.error.message
        } else {
            //插入最近用户表
            val walletID = view?.wallet?.id!!
            val networkID = view?.wallet?.networkId!!
            // Stores the recipient and memo in the recent-transfer history for this wallet and
            // network.
            val transferHistoryTable = TransferHistoryTable(
                    0,
                    walletID,
                    edTeansferRemarks!!,
                    customData
                            ?: "",
                    System.currentTimeMillis(),
                    networkID,
                    true
            )
            DBRecordHelper.getInstance().db.transferHistoryTable().insert(transferHistoryTable)
            //获取当前 tokenTable
            val tokenTable = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(view?.wallet?.networkId!!, tokenAddress ?: "", tokenName)


            //实体类不为空 才能去发起请求 记录
            if (tokenTable != null) {
                // A transaction type without an RLP type is stored and uploaded as "0".
                val transactionType = gasBeen.transactionType.rlpType ?: 0
                //插入交易表
                val transferRecordTable = TransferRecordTable(
                        0,
                        view?.wallet?.id!!,
                        view?.wallet?.networkId!!,
                        tokenTable.id,
                        view?.wallet?.accountName!!,
                        if (TextUtils.equals(view?.wallet?.accountName!!, transferName)) edTeansferRemarks!! else transferName!!,
                        TextUtils.equals(view?.wallet?.accountName!!, transferName),
                        System.currentTimeMillis(),
                        "$amount $tokenName",
                        sendTransaction.transactionHash,
                        customData ?: "",
                        2,
                        0,
                        0L,
                        0L,
                        tokenTable.address,
                        transactionType.toString(),
                        "",

                        //EIP155 存储实际使用的 gasLimit 和 gasPrice
                        gasBeen.gasLimit.toString(),
                        gasBeen.gasPrice.toString(),
                        "",

                        //EIP1559 存储
                        gasBeen.maxFee.toString(),
                        gasBeen.maxPriorityFee.toString(),
                        nextNonce.toString()
                )
                // The record keeps the nonce, the gas limit and price, and the EIP-1559 max fees,
                // so the transaction can be matched to the values actually used.
                DBHelper.getInstance().db.transferRecordDao().insert(transferRecordTable)


                //上传服务端 记录交易
                val chain =
                        Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                // For the main token, the uploaded contract name is the chain name; for other
                // tokens it is the token contract address.
                val contractName =
                        if (Token.isMainToken(tokenTable)) chain else tokenTable.address
                val body = hashMapOf<String, String>(
                        "nonce" to nextNonce.toString(),

                        //EIP155实际使用的 gas
                        "gas" to gasBeen.gasLimit.toString(),
                        "type" to transactionType.toString(),
                )
                // EIP-1559 transactions report maxFeePerGas and maxPriorityFeePerGas, while other
                // types report gasPrice; "gas" and "type" are always present.
                if (gasBeen.transactionType == TransactionType.EIP1559) {
                    body["maxFeePerGas"] = gasBeen.maxFee.toString()
                    body["maxPriorityFeePerGas"] = gasBeen.maxPriorityFee.toString()
                } else {
                    body["gasPrice"] = gasBeen.gasPrice.toString()
                }
                // The upload runs synchronously on this IO thread. A failure is only printed, so
                // the transfer is still reported as successful.
                try {
                    ApiServiceHolder.getApiService()
                            .uploadTradeRecord(sendTransaction.transactionHash, chain, credentials?.address!!,
                                    edTeansferRemarks!!, contractName, amount!!, customData
                                    ?: "", body)
                            .execute()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            transferAccountsReturnBean.isSuccess = true
            transferAccountsReturnBean.contentHint = AppUtils.getApplication().getString(R.string.account_txt_success)
            transferAccountsReturnBean.transactionId = sendTransaction.transactionHash
            // The timestamp uses the device's default locale and time zone.
            val currentTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
            transferAccountsReturnBean.time = currentTime
        }
        e.onNext(transferAccountsReturnBean)
        e.onComplete()

    }


    /**
     * Closes the loading dialog in both branches. Success shows a toast whose callback continues
     * to onDialogShow; failure shows the hint and sends the bean as JSON to the error log service.
     */
    private fun showTransferResult(transferAccountsReturnBean: TransferAccountsReturnBean) {
        DialogManager.getInstance().dismissByTag("test")
        if (transferAccountsReturnBean.isSuccess) {
            ToastHelper.getInstance().show(transferAccountsReturnBean.contentHint, ToastHelper.ToastType.SUCCESS, 1) { di ->
                onDialogShow(di)
            }

        } else {
            ToastHelper.getInstance().show(transferAccountsReturnBean.contentHint)
            val accountName = view?.wallet?.accountName
            AlfredService.start(
                    ErrorLogBody(
                            "ConfirmTransferPresenter",
                            "getTransferAccounts",
                            AppUtils.gson.toJson(transferAccountsReturnBean),
                            null,
                            null,
                            null,
                            null,
                            null,
                            accountName,
                            tokenName,
                            tokenAddress,
                            null))
        }
    }

    //页面未销毁时才继续处理
    private fun isViewAlive(): Boolean {
        // Reports the view as not alive when the view, its lifecycle owner or its lifecycle is
        // absent, so results are dropped in those cases too.
        val targetState = getView()?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return targetState != Lifecycle.State.DESTROYED
    }

    /**
     * Runs from the success toast callback and skips navigation if the screen is already
     * destroyed. The id lookup runs on IO, and its result is used on the main thread only while
     * the view is alive.
     */
    private fun onDialogShow(di: DialogInterface) {
        if (getView()?.getLifecycleOwner()?.lifecycle?.currentState == Lifecycle.State.DESTROYED) {
            return
        }
        val observableOnSubscribe = ObservableOnSubscribe<Int> { e -> queryWalletTokenId(e) }
        val subject = ReplaySubject.create<Int>()
        val scheduler = Schedulers.io()
        androidx.camera.core.impl.h_2.g(Observable.create(observableOnSubscribe).subscribeOn(scheduler), subject, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isViewAlive() }
                .subscribe({ id ->
                    openTransferRecord(id)
                }, { e -> e.printStackTrace() })
    }


    private fun openTransferRecord(integer: Int) {
        ARouter.getInstance()
                .build("/main/activity/transfer/record")
                .withInt("walletTokenId", integer)
                .navigation()
        // The confirm screen closes after the record page is opened, so back navigation does not
        // return to it.
        getView()?.finish()
    }

    /**
     * Emits a TokenTable id for the current network, address and token name. When no row exists,
     * it inserts a default token row and uses the new row id. openTransferRecord passes this id as
     * "walletTokenId".
     */
    private fun queryWalletTokenId(e: ObservableEmitter<Int>) {
        val tokenTable = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(view?.wallet?.networkId!!, tokenAddress ?: "", tokenName)
        val id = if (tokenTable != null) {
            tokenTable.id
        } else {
            DBHelper.instance.tokenDao().insert(TokenTable(0, view?.wallet?.networkId!!, tokenName, tokenAddress ?: "", tokenName,
                    "wallet_icon_default_token", 0, 0.0, "0.0000", "0.0000")).toInt()
        }
        e.onNext(id)
        e.onComplete()
    }

    /*
     * 交易失败的错误弹窗
     * */
    private fun showPasswordError(throwable: Throwable) {
        // Handles any error thrown in the transfer stream, not only password errors. It closes the
        // loading dialog, shows a generic failure toast and logs the message and full stack trace
        // with the account and token.
        DialogManager.getInstance().dismissByTag("test")
        run { ToastHelper.getInstance().show(R.string.http_transfer_fail); throwable.printStackTrace() }
        val accountName = view?.wallet?.accountName
        val message = throwable.message
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        val errorStack = writer.toString()
        AlfredService.start(
                ErrorLogBody(
                        "ConfirmTransferPresenter",
                        "PasswordListener",
                        null,
                        errorStack,
                        null,
                        null,
                        null,
                        null,
                        accountName,
                        tokenName,
                        tokenAddress,
                        message))
    }


    /**
     * Stops the Web3j client when the view detaches and clears the reference so a later
     * confirmation builds a fresh one.
     */
    override fun onDetachView() {
        web3j?.shutdown()
        web3j = null
    }


}
