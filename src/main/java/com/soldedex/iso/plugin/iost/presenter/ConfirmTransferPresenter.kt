/*
 * Runs the confirm step of an IOST token transfer: it fills the confirm view from the screen's
 * bundle, asks for biometric or password approval, then signs and sends the transfer off the main
 * thread. onBindView binds the view and wires the confirm button to getTransferAccounts, which
 * runs checkTransfer on an IO thread and handles its result bean on the main thread. checkTransfer
 * reads view.wallet, which initWalletFinish sets once the wallet's network and RPC URL are loaded,
 * so a confirm before that point has no RPC URL. On success, history and transfer-record rows are
 * written, and the screen then opens the transfer record page for the token and closes. On
 * failure, a toast is shown and an error log is sent.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.iost.IOSTCoin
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
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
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
import app.dialog2.DialogManager
import app.util.AppUtils
import app.util.TextFormatter
import java.io.PrintWriter
import java.io.StringWriter
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import net.sourceforge.pinyin4j.PinyinHelper

class ConfirmTransferPresenter: WalletPresenter<IConfirmTransferView>() {

    /**
     * Sender name from the "turnOut" bundle key; checkTransfer compares it with the wallet's
     * account name to pick the counterparty stored in the transfer record.
     */
    var transferName: String? = ""
    /**
     * Payee account from the "transferName" bundle key; it is shown in the payee field and saved
     * in the transfer history row.
     */
    var edTeansferRemarks: String? = ""
    /**
     * Read from the "receive" bundle key and sent as the transaction memo, with an empty string
     * when null.
     */
    var edTeansferMoney: String? = ""  //  编辑的备注
    var tokenIcon: String = ""
    var tokenName: String = ""
    /**
     * Amount as a decimal string; checkTransfer parses it with BigDecimal, so a non-numeric value
     * throws there and reaches the error callback of getTransferAccounts.
     */
    var money: String? = ""
    var permission: String? = ""
    /**
     * The default is replaced in onBindView by the bundle value, which may be null; checkTransfer
     * and the token lookups then fail on the !! operator.
     */
    var tokenAddress: String? = "token.iost"
    /**
     * Encrypted key; it is decrypted with the approved password only inside checkTransfer, just
     * before signing.
     */
    var privateKey: String? = ""

    public override fun onBindView() {
        super.onBindView()
        transferName = view?.getBundle()?.getString("turnOut")
        // The !! operator makes a missing "tokenIcon" or "tokenName" key throw while the view
        // binds.
        tokenIcon = view?.getBundle()?.getString("tokenIcon")!!
        tokenName = view?.getBundle()?.getString("tokenName")!!
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        edTeansferMoney = view?.getBundle()?.getString("receive")
        money = view?.getBundle()?.getString("money")
        permission = view?.getBundle()?.getString("permission")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        privateKey = view?.getBundle()?.getString("privateKey")

        view?.gettvConfurmName()?.setText(transferName)            //  名字
        // Shows one uppercase initial for the sender; getPinYinHeadChar throws on an empty name.
        view?.gettvConfurmZ()?.setText(getPinYinHeadChar(transferName!!))
        ImageLoader.load(tokenIcon, view?.getivConfurmIcon())       //  图标

        view?.gettvConfurmMoney()?.setText(TextFormatter.format(money,0.88f))//  总金额
        view?.gettvConfurmUnit()?.setText(tokenName)

        // INVISIBLE hides the memo row but keeps its layout space when there is no memo; newlines
        // are removed before display.
        if (!edTeansferMoney.isNullOrEmpty()){
            view?.getMemoView()?.visibility = View.VISIBLE
            view?.getTvMemo()?.setText("memo:")
            view?.gettvConfurmRemarks()?.setText(edTeansferMoney?.replace("\n",""))//备注
        }else{
            view?.getMemoView()?.visibility = View.INVISIBLE
        }

        view?.gettvConfurmMake()?.setText(getPinYinHeadChar(edTeansferRemarks!!))
        view?.gettvConfurmPayee()?.setText(edTeansferRemarks)

        // No transfer starts until the helper returns a password; cancelling does nothing.
        view?.getbtnConfurmConfirm()?.setOnClickListener {
            val fragmentManager = view?.getFragmentManagerMethod()
            BiometricPasswordHelper.authenticateSafely(
                fragmentManager,
                object : BiometricPasswordHelper.PasswordListener{
                    override fun cancel() {
                    }

                    // The returned password is what checkTransfer uses to decrypt privateKey.
                    override fun password(password: String) {
                        getTransferAccounts(password)
                    }
                },
                true
            )
        }

    }

    /** Builds, signs with [pwd] and pushes the transfer, emitting its result bean (getTransferAccounts's source; ActionDispatcher 12). */
    fun checkTransfer(pwd: String, it: io.reactivex.FlowableEmitter<in TransferAccountsReturnBean>) {
                val bean = TransferAccountsReturnBean()
                // Null until initWalletFinish has set view.wallet with its network, which makes
                // the rpcUrl!! call further down throw.
                val rpcUrl = view?.wallet?.network?.rpcUrl?.toUrl()

                val params = HashMap<String, Any>()
                val amount = BigDecimal(money!!)
                // Precision comes from the local token row for this address and symbol on the IOST
                // network, or from Token.IOST when no row exists.
                val precision = (DBHelper.getInstance().db.tokenDao()
                    .getByNetworkIdAndAddressAndSymbol(
                        Network.IOST.id,
                        tokenAddress!!,
                        tokenName
                    ) ?: Token.IOST).precision

                // Truncates toward negative infinity to the token's precision. For example,
                // "1.23456" with precision 4 becomes 1.2345.
                val money = amount.setScale(precision, BigDecimal.ROUND_FLOOR)
                params["amount"] = money     //   金额
                params["memo"] = edTeansferMoney ?: ""
                params["power"] = permission!!
                params["token"] = tokenName
                // Decryption uses the password from the biometric or password prompt; a wrong
                // password fails here, before anything is sent.
                params["seckey"] = CryptHelper.decrypt(privateKey!!, pwd)

                // The payee is read back from the payee field's text and trimmed, not from
                // edTeansferRemarks.
                val transaction = IOSTCoin(rpcUrl!!).transfer(
                    view?.wallet?.accountName,
                    view?.gettvConfurmPayee()?.text.toString().trim(),
                    params)
                val success = transaction.success
                // A false result is not an error: it still emits a bean, with the node's message
                // as the hint.
                if (success) {
                    bean.isSuccess = true

                    val string = AppUtils.app.getString(R.string.account_txt_success)
                    bean.contentHint = string
                    bean.transactionId = transaction.getTrx_id()


                    // 转账成功的同时往数据库插一份最新的备注和受款人账户
                    DBRecordHelper.getInstance().db.transferHistoryTable()
                        .insert(TransferHistoryTable(0,view?.wallet?.id!!,edTeansferRemarks!!, edTeansferMoney ?: "",
                            System.currentTimeMillis(),view?.wallet?.networkId!!,true))

                    // A transfer record row is written only when the token is found locally; the
                    // history row above is written in either case.
                    val tokenDao = DBHelper.getInstance().db.tokenDao()
                    val byNetworkIdAndAddressAndSymbol = tokenDao.getByNetworkIdAndAddressAndSymbol(
                        view?.wallet?.networkId!!, tokenAddress!!, tokenName
                    )
                    if (byNetworkIdAndAddressAndSymbol != null) {
                        // If the sender equals the wallet account, the counterparty is the payee,
                        // otherwise the sender. The stored amount string uses the unrounded money
                        // field plus the token name, and the status starts as WaitConfirm.
                        val transferRecordTable = TransferRecordTable(
                            0,
                            view?.wallet?.id!!,
                            view?.wallet?.networkId!!,
                            byNetworkIdAndAddressAndSymbol.id,
                            view?.wallet?.accountName!!,
                            if (TextUtils.equals(view?.wallet?.accountName!!,transferName)){
                                edTeansferRemarks!!
                            }else{transferName!!},
                            view?.wallet?.accountName!! == transferName,
                            System.currentTimeMillis(),
                            this@ConfirmTransferPresenter.money + " " +tokenName,
                            transaction.getTrx_id(),
                            "",
                            TransferStatus.WaitConfirm.ordinal,
                            0
                        )
                        DBHelper.getInstance().db.transferRecordDao().insert(transferRecordTable)
                    }

                    // Formats the current local time, for example "2024-01-31 09:05:07", into the
                    // bean's time field.
                    try {
                        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        val date = Calendar.getInstance().time
                        val dateString = df.format(date)
                        bean.time = dateString
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Exactly one bean is emitted and then the stream completes, so the subscriber
                    // in getTransferAccounts runs once per confirm.
                    it.onNext(bean)
                    it.onComplete()
                } else {
                    // The bean's hint falls back to an empty string when the transaction has no
                    // message.
                    bean.isSuccess = false
                    bean.contentHint = transaction.getMessage() ?: ""
                    it.onNext(bean)
                    it.onComplete()
                }
    }

    @SuppressLint("CheckResult")
    fun getTransferAccounts(pwd: String){

        // The "test" tag is how both callbacks below find and dismiss this loading dialog.
        val dialog = LoadingDialog(view?.getContext(), "test")
        dialog.show()

        // Exceptions thrown inside checkTransfer, such as a bad amount, a failed decrypt or a null
        // wallet field, are routed to the error callback.
        val disposable = Flowable
            .create(FlowableOnSubscribe<TransferAccountsReturnBean> {
                checkTransfer(pwd, it)
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()) // 这个代表的是在哪个线程去监听 onNext()  onComplete() onError() ，在放到这个线程中执行
            .filter {
                // 界面已销毁时不再回调
                val lifecycle = view?.getLifecycleOwner()?.lifecycle
                // Results that arrive after the view is destroyed are dropped, so no UI is touched
                // on a dead screen.
                lifecycle != null && lifecycle.currentState !== Lifecycle.State.DESTROYED
            }
            .subscribe({
                DialogManager.getInstance().dismissByTag("test")
                if (it.isSuccess){
                    // Navigation waits until the success toast is dismissed, and it is skipped if
                    // the screen was destroyed by then.
                    ToastHelper.getInstance().show(
                        it.contentHint,
                        ToastHelper.ToastType.SUCCESS,
                        duration = 0,
                        listener = DialogInterface.OnDismissListener {
                            val lifecycle = view?.getLifecycleOwner()?.lifecycle
                            if (lifecycle != null && lifecycle.currentState == Lifecycle.State.DESTROYED) {
                                return@OnDismissListener
                            }
                            val subject = ReplaySubject.create<Int>()
                            // Resolves the local token id on IO. If the token is missing, a
                            // default row is inserted first and its new row id, cast to Int, is
                            // used as the id.
                            Observable.create(ObservableOnSubscribe<Int> { emitter ->
                                val db = DBHelper.getInstance().db
                                val findToken = db.tokenDao().getByNetworkIdAndAddressAndSymbol(
                                    view?.wallet?.networkId!!,
                                    tokenAddress!!,
                                    tokenName
                                )
                                // 本地没有该代币时先插入一条默认记录
                                val tokenID = findToken?.id ?: db.tokenDao().insert(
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
                                // Only one id is emitted per lookup, so navigation happens at most
                                // once.
                                emitter.onNext(tokenID)
                                emitter.onComplete()
                            })
                                .subscribeOn(Schedulers.io())
                                .takeUntil(subject)
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .filter {
                                    val ownerLifecycle = view?.getLifecycleOwner()?.lifecycle
                                    ownerLifecycle != null && ownerLifecycle.currentState !== Lifecycle.State.DESTROYED
                                }
                                .subscribe({ tokenId ->
                                    ARouter.getInstance().build("/main/activity/transfer/record")
                                        .withInt("walletTokenId", tokenId)
                                        .withBoolean("fromTransfer", true)
                                        .navigation()
                                    // Closes the confirm screen after starting the record page,
                                    // which was opened with fromTransfer set to true.
                                    view?.finish()
                                }, { e ->
                                    e.printStackTrace()
                                })
                        })

                }else{
                    // On a failed result the user sees a generic failure toast, and the whole bean
                    // is logged as JSON for diagnosis.
                    ToastHelper.getInstance().showToast(R.string.http_transfer_fail)
                    AlfredService.start(ErrorLogBody(
                        executeFileName = "ConfirmTransferPresenter",
                        executeMethodName = ::getTransferAccounts.name,
                        chainAccount = view?.wallet?.accountName,
                        contract = tokenAddress,
                        symbol = tokenName,
                        returnResult = AppUtils.gson.toJson(it)
                    ))
                }
            }, {
                // On an exception, the loading dialog is dismissed and the full stack trace is
                // captured as text for the error log.
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().showToast(R.string.http_transfer_fail)
                it.printStackTrace()
                val writer = StringWriter()
                it.printStackTrace(PrintWriter(writer))
                AlfredService.start(ErrorLogBody(
                    executeFileName = "ConfirmTransferPresenter",
                    executeMethodName = ::getTransferAccounts.name,
                    chainAccount = view?.wallet?.accountName,
                    contract = tokenAddress,
                    symbol = tokenName,
                    errorMsg = it.message,
                    trace = writer.toString()
                ))
            })
        // Registering the subscription ties its disposal to the presenter's disposable handling.
        addDisposable(disposable)
    }

    /**
     * Shows the proxy switch only for IOST-network wallets; each throttled click inverts the
     * stored proxy flag.
     */
    private fun initProxy(wallet: WalletTable){
        if (wallet.networkId == Network.IOST.id) {
            view?.getProxySwitchView()?.setVisibility(View.VISIBLE)
            // A null flag counts as off, both for the check state and when it is toggled.
            view?.getProxySwitchButton()?.setChecked(isProxyOpen() == true)
            view?.getProxySwitchButton()?.let {
                AppUtils.setThrottledClickListener(it) {
                    setProxyOpen(isProxyOpen() != true)
                }
            }
        }
    }

        //  取字符串拼音首字母并转成大写
        private fun getPinYinHeadChar(str: String): String {
            var convert = ""
            for (j in str.indices) {
                val word = str[j]
                val pinyinArray =
                    PinyinHelper.toHanyuPinyinStringArray(word)
                // The array is null for characters without a Hanyu reading, such as Latin letters,
                // so those are kept as they are.
                if (pinyinArray != null) {
                    convert += pinyinArray[0][0]
                } else {
                    convert += word
                }
            }
            // Only the first character of the result is used; "张三" becomes "zs", which gives "Z",
            // and "abc" gives "A".
            return convert.first().toString().uppercase(Locale.ROOT)
        }

        /**
         * Loads the wallet's network and then its RPC URL on IO, in that order, because the RPC
         * URL is read through the network. The wallet is assigned to the view on the main thread
         * only while the view is alive.
         */
        override fun initWalletFinish() {
            val subject = ReplaySubject.create<WalletTable>()
            val disposable = Observable.create(ObservableOnSubscribe<WalletTable> {
                    pWalletTable.queryNetwork()
                    pWalletTable.network.queryRpcUrl()
                    it.onNext(pWalletTable)
                    it.onComplete()
                })
                .subscribeOn(Schedulers.io())
                .takeUntil(subject)
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    val lifecycle = view?.getLifecycleOwner()?.lifecycle
                    lifecycle != null && lifecycle.currentState !== Lifecycle.State.DESTROYED
                }
                .subscribe({ walletTable ->
                    view?.wallet = walletTable
                }, { e ->
                    e.printStackTrace()
                })
            // Registered like the transfer subscription, so it is disposed together with the
            // presenter's other subscriptions.
            addDisposable(disposable)
        }

        override fun onDetachView() {
        }

    }
