/*
 * Drives a Tron token's transfer-record screen. onLoad fills the header from the token in
 * walletTokenTable and connects the view's row, long-press and button listeners to navigation
 * routes. queryBalance and getAddress each run a read on the io scheduler, pass the result through
 * a ReplaySubject to the main thread, and register the subscription with addDisposable.
 * subscribeBalance supplies the balance stream, storing the scaled amount before emitting it.
 * getAddress feeds the contact count into updateRecordStatus, which builds the counterparty
 * options dialog.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import java.math.BigDecimal
import app.model.TronManager
import app.wallet.flash.AmountFormatUtil
import app.util.BleDeviceHelper
import app.util.DateFormats
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class TransferRecordPresenter : BaseTransferRecordPresenter() {

    @SuppressLint("SetTextI18n")
    public override fun onLoad() {
        // Everything here runs only if a view is attached; with no view, onLoad does nothing.
        view?.run {
            getTvTitle()?.text = walletTokenTable.token.symbol
            getTvTokenName()?.text = walletTokenTable.token.symbol
            // 获取图标
            getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
            getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
            getTvContractName()?.text =  walletTokenTable.token.address
            // The price is used as is unless the symbol is ¥, where it is multiplied by
            // legalExchange; any other symbol falls back to the raw price. For example, price 0.08
            // with legalExchange 7 shows 0.56 under ¥.
            val decimal = when (legalSymbol) {
                "$" -> BigDecimal(walletTokenTable.token.price)
                "¥" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
                else -> BigDecimal(walletTokenTable.token.price)
            }
            getTvPrice()?.text = "$legalSymbol ${PagerTokenAccuracyFormatUtil.recordPageTokenPrice(decimal, walletTokenTable)}"
            // 行点击
            setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
                override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                    // Records whose status is not 4 open the detail page; status 4 records only
                    // count clicks toward copying the hash.
                    if (transferRecordTable.status != 4) {
                        // Sender and receiver follow the direction: for an outgoing record self is
                        // the sender and other the receiver, otherwise the reverse. The time is
                        // formatted here so the detail page receives text.
                        ARouter.getInstance()
                            .build("/main/activity/tron/transfer/details")
                            .withInt("status", transferRecordTable.status)
                            .withInt("type", 4)
                            .withString("transfer_name", if (transferRecordTable.out) transferRecordTable.self else transferRecordTable.other)
                            .withString("receivables_name", if (transferRecordTable.out) transferRecordTable.other else transferRecordTable.self)
                            .withString("amount", transferRecordTable.quantity)
                            .withString("remarks_name", transferRecordTable.memo)
                            .withString("order_id", transferRecordTable.trxId)
                            .withInt("network", nowWallet.networkId)
                            .withString("order_time", DateFormats.formatDate(transferRecordTable.time, DateFormats.dateTimeFormat))
                            .navigation()
                    } else {
                        // 200 毫秒内连续点击五次后复制交易哈希
                        var quick = false
                        // The click counter and timestamp live on BleDeviceHelper, outside this
                        // presenter, so they persist across rows; a first click starts the count
                        // at 1.
                        if (BleDeviceHelper.clickCount == 0) {
                            BleDeviceHelper.clickCount++
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - BleDeviceHelper.lastClickTime < 200L) {
                            // Each gap is measured from the previous click, not from the start of
                            // the burst. Clicks at 0, 150, 300, 450 and 600 ms reach a count of 5
                            // and trigger the copy.
                            BleDeviceHelper.clickCount++
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                            if (BleDeviceHelper.clickCount >= 5) {
                                // Resetting to 0 makes the next click start a fresh burst instead
                                // of copying again on the sixth.
                                BleDeviceHelper.clickCount = 0
                                quick = true
                            }
                        } else {
                            // A gap of 200 ms or more restarts the burst, counting this click as
                            // the first.
                            BleDeviceHelper.clickCount = 1
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        }
                        if (quick) {
                            copyToClipboard(transferRecordTable.trxId)
                        }
                    }
                }
            })
            // 行长按
            setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
                override fun onLongClickListener(
                    position: Int,
                    transferRecordTable: TransferRecordTable,
                    bitmap: Bitmap?,
                    vagueHeight: Int?
                ) {
                    // A long press ignores the bitmap and height and goes straight to the contact
                    // lookup that ends in the options dialog.
                    getAddress(transferRecordTable)
                }
            })
            // 接收
            getBtnReceivables()?.setOnClickListener {
                // Passes the token's contract, symbol, precision and icon so the receive-code page
                // describes the same token.
                val token = walletTokenTable.token
                ARouter.getInstance()
                    .build("/main/activity/receivables/code")
                    .withString("contract", token.address)
                    .withString("symbol", token.symbol)
                    .withInt("precision", token.precision)
                    .withString("icon", token.icon)
                    .withString("walletName",  nowWallet.walletName)
                    .navigation()
            }
            // 转账
            getBtnTransfer()?.setOnClickListener {
                // Watcher wallets get a toast instead of the transfer page; both transfer routes
                // in this presenter set token_limit to true.
                if (nowWallet.isWatcherWallet()) {
                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                } else {
                    ARouter.getInstance()
                            .build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .withBoolean("token_limit", true)
                            .navigation()
                }
            }
            // 更多
            setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener{
                override fun onClick() {
                    // Opens the in-app web view on the explorer page for the current wallet's
                    // account.
                    ARouter.getInstance()
                        .build("/main/activity/webview")
                        .withString("url", "https://tronscan.io/#/address/${nowWallet.accountName}")
                        .navigation()
                }
            })
        }
    }

    /** Reads the token's balance from the chain, stores and emits it (queryBalance's source; CallbackDispatcher2 22). */
    fun subscribeBalance(walletTokenTable: WalletTokenTable, it: io.reactivex.ObservableEmitter<String>) {
                // The main token's balance comes from the account record; any other token is
                // looked up by its contract address.
                val balance = if (Token.isMainToken(walletTokenTable.token)) {
                    TronManager.instance.getTronCreate().getAccount(nowWallet.accountName)?.balance
                } else {
                    TronManager.instance.getTronCreate().getTokenBalance(nowWallet.accountName, walletTokenTable.token.address)
                }
                // A null balance emits nothing, so the screen keeps its previous value, but the
                // stream still completes.
                if (null != balance) {
                    // Raw units are shifted left by the token precision and trimmed: 1500000 with
                    // precision 6 gives 1.5, and 1000000 with precision 0 prints as 1000000
                    // because toPlainString avoids 1E+6. A zero is replaced by BigDecimal.ZERO so
                    // it prints as 0.
                    val quantity = BigDecimal(balance.toString()).movePointLeft(walletTokenTable.token.precision)
                            .stripTrailingZeros().let { scaled -> if (scaled.signum() == 0) BigDecimal.ZERO else scaled }.toPlainString()
                    // The stored balance is updated before emitting, so the table already holds
                    // the value the view is about to show.
                    updateTokenBalance(quantity, walletTokenTable)
                    it.onNext(quantity)
                }
                it.onComplete()
    }

    public override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // The ReplaySubject sits between the io-thread source and the main-thread subscriber. An
        // exception thrown while reading the chain reaches the error handler, which only prints it
        // and leaves the shown balance unchanged.
        val subject = ReplaySubject.create<String>()
        io.reactivex.Observable.create<String> {
                subscribeBalance(walletTokenTable, it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        val disposable = subject.subscribe(
                { balance ->
                    setAssetsBalance(balance)
                }, { e -> e.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
        )

        // Handing the subscription to addDisposable lets it be disposed together with the
        // presenter's other work.
        addDisposable(disposable)
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher 17). */
    fun updateRecordStatus(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                    // The context is taken from the view, so the view must be attached when the
                    // count arrives. The dialog gets the counterparty address, its network and the
                    // saved-contact count.
                    val dialog = AddressOptionsDialog(view?.getContext()!!, transferRecordTable.other, transferRecordTable.networkId, addressNumber)
                    dialog.listener = object : AddressOptionsDialog.Callback {

                        override fun onTransferAccounts() {
                            // Prefills the transfer page with the counterparty as destination;
                            // this is again blocked for watcher wallets.
                            if (nowWallet.isWatcherWallet()) {
                                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                            } else {
                                ARouter.getInstance()
                                        .build("/main/activity/imported/transfer")
                                        .withString("token_Name", walletTokenTable.token.symbol)
                                        .withString("token_Address", walletTokenTable.token.address)
                                        .withString("to_Address",  transferRecordTable.other)
                                        .withBoolean("token_limit", true)
                                        .navigation()
                            }
                        }

                        // Opens the address list in operation mode with the counterparty preset.
                        // onNewContact instead goes to the add-contact page with the same address
                        // and network.
                        override fun onAlreadyContact() {
                            ARouter.getInstance()
                                    .build("/main/activity/account/address/list")
                                    .withInt("type", 0)
                                    .withBoolean("operation", true)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .navigation()
                        }

                        override fun onNewContact() {
                            ARouter.getInstance()
                                    .build("/main/activity/account/address/list/add/contacts")
                                    .withInt("type", 0)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .withBoolean("operation", true)
                                    .navigation()
                        }

                        // Shows the counterparty's explorer page rather than the wallet's own
                        // account.
                        override fun onAccountQuery() {
                            ARouter.getInstance()
                                .build("/main/activity/webview")
                                .withString("url", "https://tronscan.io/#/address/${transferRecordTable.other}")
                                .navigation()
                        }
                    }
                    dialog.show()
    }

    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        io.reactivex.Observable.create<Int> {
                // Counts all saved contacts, not only those matching this record, since the query
                // takes no argument; the dialog receives only that number.
                val addressNumber = DBHelper.getInstance().db.contactDao().getAddressNumber()
                it.onNext(addressNumber)
                it.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        // The dialog is opened on the main thread; a database error is only printed, and no dialog
        // appears.
        val disposable = subject.subscribe(
                { addressNumber -> updateRecordStatus(transferRecordTable, addressNumber)
                }, { e -> e.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        addDisposable(disposable)
    }

}
