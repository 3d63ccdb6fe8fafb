/*
 * Shows a confirmation screen for a TRON transfer and sends it once the user enters a password.
 * Once the wallet is loaded, initWalletFinish calls initData, which copies the bundle values into
 * the fields and fills the view. A confirm click asks for the password and runs
 * getTransferAccounts on an io thread. That method decrypts the private key, scales the amount by
 * the token's precision and calls transfer2. A returned transaction leads to transferSuccess,
 * which writes database rows on io and then navigates on the main thread. A null result or an
 * exception leads to transferFail.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.annotation.SuppressLint
import android.view.View
import app.biometric.BiometricPasswordHelper
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.api2.ApiServiceHolder
import app.image.ImageLoader
import app.log.ErrorLogBody
import app.model.TronManager
import app.util.AppUtils
import app.util.TextFormatter
import app.wallet.flash.AmountFormatUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.netcore.bean.tron.response.Transaction
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.IConfirmTransferView
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale
import kotlin.math.pow
import net.sourceforge.pinyin4j.PinyinHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class ConfirmTransferPresenter : WalletPresenter<IConfirmTransferView>() {

    var transferName: String? = ""
    var tokenIcon = ""
    var tokenName = ""
    var edTeansferRemarks: String? = ""
    var privateKey: String? = ""
    var money: String? = ""
    var permission: String? = ""

    /**
     * token的地址 tron代币用
     */
    var tokenAddress: String? = "TRON"

    /**
     * 获取拼音
     */
    private fun getPinYinHeadChar(str: String): String {
        // Only the first character of the built string is returned, so "abc" gives "A" and a
        // Chinese first character gives the first letter of its first pinyin reading; an empty
        // input makes first() throw NoSuchElementException.
        var HeadChar = ""
        for (i in str.indices) {
            // A null array means the character has no pinyin reading, such as a Latin letter or
            // digit, so the character itself is kept.
            var pingyin = PinyinHelper.toHanyuPinyinStringArray(str[i])
            HeadChar += if (pingyin != null) {
                pingyin[0][0]
            } else {
                str[i]
            }
        }
        return HeadChar.first().toString().toUpperCase(Locale.ROOT)
    }

    /**
     * 获取到tokenId
     */
    private fun getTokenId(): Int {
        //获取代币
        var token = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(
            this.pWalletTable.networkId,
            tokenAddress!!,
            tokenName
        )
        // The lookup matches network id, address and symbol together; if any of them differs, a
        // new row is inserted with the default icon and zero balances.
        if (token == null) {
            //无token 创建
            val newTokenId = DBHelper.instance.tokenDao()
                .insert(
                    TokenTable(
                        0,
                        this.pWalletTable.networkId,
                        tokenName,
                        tokenAddress!!,
                        tokenName,
                        "wallet_icon_default_token",
                        0,
                        0.0,
                        "0.000000",
                        "0.000000"
                    )
                )
            // The id returned by insert is narrowed to Int to match the type of the existing row's
            // id.
            return newTokenId.toInt()
        }
        return token.id
    }

    /**
     * 获取到walletToken id
     */
    private fun getWalletTokenId(tokenId: Int): Int {
        //获取walletToken
        var walletToken = DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(
            this.pWalletTable.id,
            tokenId
        )
        // A missing link between the wallet and the token is created with balance "0", the flag
        // true and 999 as the last value.
        if (walletToken == null) {
            //无walletToken 创建
            val newWalletTokenId = DBHelper.instance.walletTokenDao().insert(
                WalletTokenTable(
                    0,
                    tokenId,
                    this.pWalletTable.id,
                    "0",
                    true,
                    999
                )
            )
            return newWalletTokenId.toInt()
        }
        return walletToken.id
    }

    /** Sends the transfer with the entered [password], then completes (the confirm button's source; CallbackDispatcher 14). */
    fun subscribePasswordTransfer(password: String, it: io.reactivex.ObservableEmitter<in Any>) {
                            // The emitter completes only after getTransferAccounts returns, so the
                            // whole transfer, including the trade report, runs within this one io
                            // subscription.
                            getTransferAccounts(password)
                            it.onComplete()
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        // The key "turnOut" fills transferName, and the key "transferName" fills
        // edTeansferRemarks, which is later shown as the payee.
        transferName = view?.getBundle()?.getString("turnOut")
        // tokenIcon and tokenName use !!, so a bundle without these keys throws here.
        tokenIcon = view?.getBundle()?.getString("tokenIcon")!!
        tokenName = view?.getBundle()?.getString("tokenName")!!
        edTeansferRemarks = view?.getBundle()?.getString("transferName")
        money = view?.getBundle()?.getString("money")
        permission = view?.getBundle()?.getString("permission")
        tokenAddress = view?.getBundle()?.getString("tokenAddress")
        privateKey = view?.getBundle()?.getString("privateKey")
        view?.gettvConfurmName()?.text = transferName
        // The !! and the empty-string case of getPinYinHeadChar mean a missing or empty "turnOut"
        // value throws during setup.
        view?.gettvConfurmZ()?.text = getPinYinHeadChar(transferName!!)
        view?.getivConfurmIcon()?.let { ImageLoader.loadWithPlaceholder(tokenIcon, it) }
        view?.gettvConfurmMoney()?.text = TextFormatter.formatAmount(money, 0.88f)
        view?.gettvConfurmUnit()?.text = tokenName
        view?.getMemoView()?.visibility = View.INVISIBLE
        view?.gettvConfurmMake()?.text = getPinYinHeadChar(edTeansferRemarks!!)
        view?.gettvConfurmPayee()?.text = edTeansferRemarks
        // The throttled listener limits repeated taps; the password arrives only through the
        // listener's password callback, and cancel does nothing.
        view?.getbtnConfurmConfirm()?.let { b -> AppUtils.setThrottledClickListener(b) {
            BiometricPasswordHelper.authenticateSafely(
                view?.getFragmentManagerMethod(),
                object : BiometricPasswordHelper.PasswordListener {
                    override fun password(password: String) {
                        // The loading dialog stays visible until transferSuccess or transferFail
                        // calls dismissByTag with the same "test" string.
                        LoadingDialog(
                            view?.getContext(),
                            "test"
                        )
                            .show()
                        // 转账在io线程执行，结果经subject转发
                        val subject = ReplaySubject.create<Any>()
                        // The transfer is subscribed on Schedulers.io and observed on the main
                        // thread, which keeps network and database work off the UI thread.
                        Observable.create<Any> { subscribePasswordTransfer(password, it) }
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(subject)
                        // The subscription to the subject is registered through addDisposable, and
                        // its callbacks ignore the emitted values.
                        addDisposable(
                            subject.subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        )
                    }

                    override fun cancel() {}
                },
                true
            )
        } }
    }


    /**
     * 插入转账记录表
     */
    private fun insertTransferHistory(timeStamp: Long) {
        val userId = this.pWalletTable.id
        // The !! makes this throw if no payee was set; getTransferAccounts sets it from the payee
        // view before this runs.
        val accountName = edTeansferRemarks!!
        val logoStr = ""

        val transferHistory = TransferHistoryTable(
            0,
            userId,
            accountName,
            logoStr,
            timeStamp,
            this.pWalletTable.networkId,
            true
        )
        DBRecordHelper.getInstance().db.transferHistoryTable()
            .insert(transferHistory)
    }

    /**
     * 插入转账发笔记录表
     */
    private fun insertTransferRecord(tokenId: Int, txID: String, transferTime: Long) {
        // The row starts as TransferStatus.WaitConfirm, and the amount text joins money and
        // symbol, for example "1.5 TRX".
        val transferRecord = TransferRecordTable(
            0,
            this.pWalletTable.id,
            this.pWalletTable.networkId,
            tokenId,
            this.pWalletTable.accountName,
            edTeansferRemarks!!,
            this.pWalletTable.accountName == transferName,
            transferTime,
            "$money $tokenName",
            txID,
            "",
            TransferStatus.WaitConfirm.ordinal,
            0
        )
        DBHelper.getInstance().db.transferRecordDao().insert(transferRecord)
    }

    /**
     * 发起转账
     */
    @SuppressLint("CheckResult")
    @Throws(PasswordException::class)
    fun getTransferAccounts(pwd: String) {
        // Runs on an io thread, so failure handling goes through transferFail, which switches to
        // the UI thread.
        val isTronTransfer: Boolean = Token.TRON.symbol.equals(tokenName)
        //获取转账地址
        edTeansferRemarks = view?.gettvConfurmPayee()?.text?.trim().toString()
        //按照小数位查找Token 获取精度
        val precision: Int
        // A token's precision comes from the first token on this network whose address matches and
        // falls back to TRX's precision; with precision 6, money "1.5" becomes 1.5 × 10^6 =
        // 1500000 base units.
        if (!isTronTransfer) {
            val token = DBHelper.instance.tokenDao().getByNetworkId(this.pWalletTable.networkId)
                ?.firstOrNull { it.address == tokenAddress }
            precision = token?.precision ?: Token.TRON.precision
        } else {
            precision = Token.TRON.precision
        }
        // 精度算法
        val amount = AmountFormatUtil.multiply(money, 10.0.pow(precision.toDouble()))
        //导入钱包 - 拿私钥转账
        try {
            // Any Exception here, including one from decryption with a wrong password, is handled
            // by the catch block below.
            val proxy = TronManager.instance.getTronCreateByKey(CryptHelper.decrypt(privateKey!!, pwd))
            val fromAccount = view?.wallet?.accountName
            val toAccount = edTeansferRemarks
            val params: HashMap<String, Any> =
                if (isTronTransfer) {
                    //如果为trx 转账
                    proxy.buildAmountParams(amount)
                } else {
                    //非trx的其他代币
                    val map = proxy.buildAmountParams(amount)
                    //如果 地址是 Int类型
                    if (tokenAddress!!.toIntOrNull() == null) {
                        // A non-numeric address is sent as "contract"; a numeric one such as
                        // "1002000" is sent as "assetId".
                        map["contract"] = tokenAddress!!
                    } else {
                        map["assetId"] = tokenAddress!!
                    }
                    map
                }
            // A null transaction counts as a failed transfer.
            val transaction = proxy.transfer2(fromAccount, toAccount, params)
            //返回为空代表失败，弹出提示
            if (transaction != null) {
                //转账成功 toast一下
                transferSuccess(transaction)
                // 上报转账
                val chainName = Network.getByNetWorkId(view?.wallet?.networkId!!, Network.EOS).chainName
                // The trade report uses the chain name as the address for TRX and the token
                // address for other tokens.
                val reportAddress = if (isTronTransfer) chainName else tokenAddress!!
                // Report errors are caught here, so a failed upload after a successful transfer
                // never reaches the outer catch or transferFail.
                try {
                    ApiServiceHolder.getApiService()
                        .uploadTradeRecord(
                            transaction.txID,
                            chainName,
                            view?.wallet?.accountName!!,
                            edTeansferRemarks!!,
                            reportAddress,
                            money!!,
                            "",
                            emptyMap()
                        ).execute()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            } else {
                transferFail()
            }

        } catch (e: Exception) {
            e.printStackTrace()
            transferFail(e.message.toString())
            // The stack trace is written into a string so it can be sent with the error log.
            val writer = StringWriter()
            e.printStackTrace(PrintWriter(writer))
            AlfredService.start(
                ErrorLogBody(
                    executeFileName = "ConfirmTransferPresenter",
                    executeMethodName = "getTransferAccounts",
                    chainAccount = view?.wallet?.accountName,
                    symbol = tokenName,
                    contract = tokenAddress,
                    errorMsg = e.message,
                    trace = writer.toString()
                )
            )
        }
    }


    private fun transferSuccess(transaction: Transaction) {
        // The database writes run on io, and the token id they return is handed to the main thread
        // through the ReplaySubject.
        val subject = ReplaySubject.create<Int>()
        Observable.create<Int> {
            // getTokenId may insert a token row, so the transfer record below always has a token
            // id to refer to.
            val tokenId = getTokenId()
            //插入转账记录
            insertTransferHistory(transaction.rawData.timestamp)
            //插入转账发笔记录
            insertTransferRecord(
                tokenId,
                transaction.txID,
                transaction.rawData.timestamp
            )
            it.onNext(tokenId)
            it.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(
            subject.observeOn(AndroidSchedulers.mainThread()).subscribe({
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().show(R.string.account_txt_success)
                val router = ARouter.getInstance().build("/main/activity/transfer/record")
                // The emitted token id is passed under the "walletTokenId" key to the
                // transfer-record screen before this screen is closed.
                router.withInt("walletTokenId", it).navigation()
                view?.finish()
            }, {
                // A database error still dismisses the dialog and shows the success string, but it
                // does not navigate or close the screen.
                it.printStackTrace()
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().show(R.string.account_txt_success)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    override fun onDetachView() {
    }

    override fun initWalletFinish() {
        // view.wallet is set before initData, because getTransferAccounts later reads its account
        // name and network id.
        view?.wallet = pWalletTable
        initData()
    }

    /**
     * 转账失败
     */
    private fun transferFail(errorMessage: String = "") {
        // Posting to the UI thread is needed because this is called from getTransferAccounts on an
        // io thread.
        AppUtils.runOnUiThread {
            DialogManager.getInstance().dismissByTag("test")
            toast(AppUtils.getApplication().getString(R.string.account_txt_fail))
        }
    }
}
