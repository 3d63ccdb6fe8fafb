/*
 * Drives one token's transfer-record screen. onLoad fills the header from walletTokenTable and
 * nowWallet, converts the price into the chosen legal currency, and wires the item, long-press,
 * button and more-menu handlers, most of which open screens through ARouter. queryBalance reads
 * the balance on an IO thread through loadRecords, stores it, then shows it on the main thread. A
 * long press runs getAddress, which counts saved contacts off the main thread and passes the count
 * to updateRecordStatus, which opens the address-options dialog for the record's counterparty.
 */
package com.soldedex.iso.plugin.optimism.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import java.math.BigDecimal
import io.reactivex.Observable
import app.util.BleDeviceHelper as ClickCounter
import app.util.DateFormats
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

/**
 * Holds no state of its own. Every handler reads walletTokenTable, nowWallet and view when it
 * fires, not when it is wired, so later changes to them are picked up.
 */
class TransferRecordPresenter : BaseTransferRecordPresenter() {

    /** The receivables button's click (app/clicks/ActionClickListener 17). */
    fun onLoadReceivablesClick(it: View) {
            // Gives the receivables-code screen the token's contract address, symbol, precision
            // and icon, plus the current wallet's name.
            ARouter.getInstance().build("/main/activity/receivables/code")
                .withString("contract", walletTokenTable.token.address)
                .withString("symbol", walletTokenTable.token.symbol)
                .withInt("precision", walletTokenTable.token.precision)
                .withString("icon", walletTokenTable.token.icon)
                .withString("walletName", nowWallet.walletName)
                .navigation()
    }

    /**
     * Reads the token at once, so walletTokenTable must be set before this runs. Every view call
     * is null-safe, so with no view the UI updates and listener wiring are skipped.
     */
    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        view?.getRlDApp()?.visibility = View.GONE
        // The title and token-name views both show the symbol, while the contract view shows the
        // token address.
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        // The same token icon is loaded into both image views.
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getTvContractName()?.text = walletTokenTable.token.address

        // Only "¥" converts the price, by multiplying it by legalExchange: a price of 2 with
        // legalExchange 7.1 gives 14.2. "$" and any other symbol use the stored price as it is.
        val price: BigDecimal = when (legalSymbol) {
            "$" -> BigDecimal(walletTokenTable.token.price)
            "¥" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            else -> BigDecimal(walletTokenTable.token.price)
        }
        // The symbol is followed by a space and the amount, formatted for this token by
        // recordPageTokenPrice.
        view?.getTvPrice()?.text = "$legalSymbol ${
            PagerTokenAccuracyFormatUtil.recordPageTokenPrice(price, walletTokenTable)
        }"

        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Records with status 4 never open the details screen; taps on them only feed the
                // copy counter.
                if (transferRecordTable.status == 4) {
                    // Five quick taps (under 200 ms apart) copy the transaction id
                    var copy = false
                    // count and lastClickTime live on ClickCounter, not on the record, so taps on
                    // different status-4 records add to the same run. Tap 1 sets count to 1, and
                    // taps 2 to 5, each within 200 ms of the one before, raise it to 5. That
                    // resets it to 0 and copies.
                    if (ClickCounter.count == 0) {
                        ClickCounter.count++
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - ClickCounter.lastClickTime < 200L) {
                        ClickCounter.count++
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                        if (ClickCounter.count >= 5) {
                            ClickCounter.count = 0
                            copy = true
                        }
                    } else {
                        // A slow tap restarts the run at 1 rather than 0, because this tap is
                        // itself the first of a new run.
                        ClickCounter.count = 1
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    }
                    if (copy) {
                        // The id copied is that of the record whose tap completed the run.
                        copyToClipboard(transferRecordTable.trxId)
                    }
                } else {
                    // Sender and receiver follow the record's direction. For an outgoing record
                    // self is the sender and other the receiver; for an incoming one they swap.
                    // The whole record is also passed as a parcelable next to the single fields.
                    ARouter.getInstance().build("/main/activity/transfer/eth/details")
                        .withInt("status", transferRecordTable.status)
                        .withInt("type", 2)
                        .withInt("network", nowWallet.networkId)
                        .withString(
                            "transfer_name",
                            if (transferRecordTable.out) transferRecordTable.self else transferRecordTable.other
                        )
                        .withString(
                            "receivables_name",
                            if (transferRecordTable.out) transferRecordTable.other else transferRecordTable.self
                        )
                        .withString("amount", transferRecordTable.quantity)
                        .withString("remarks_name", transferRecordTable.memo)
                        .withString("order_id", transferRecordTable.trxId)
                        .withString(
                            "order_time",
                            DateFormats.formatDate(
                                transferRecordTable.time,
                                DateFormats.dateTimeFormat
                            )
                        )
                        .withParcelable("bean", transferRecordTable)
                        .navigation()
                }
            }
        })

        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                transferRecordTable: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {
                // Only the record is used here. getAddress opens the counterparty dialog once the
                // contact count arrives.
                getAddress(transferRecordTable)
            }
        })

        view?.getBtnReceivables()?.setOnClickListener { onLoadReceivablesClick(it) }
        view?.getBtnTransfer()?.setOnClickListener {
            // Watcher wallets get a toast instead of the transfer screen. Other wallets open it
            // preset to this token, with token_limit set.
            if (nowWallet.isWatcherWallet()) {
                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
            } else {
                ARouter.getInstance().build("/main/activity/imported/transfer")
                    .withString("token_Name", walletTokenTable.token.symbol)
                    .withString("token_Address", walletTokenTable.token.address)
                    .withBoolean("token_limit", true)
                    .navigation()
            }
        }
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                // The explorer URL here is built from the wallet's own accountName, whereas the
                // dialog's account query uses the record's counterparty.
                androidx.camera.core.impl.h_2.j("/main/activity/dapp/api", "url", "https://optimistic.etherscan.io/address/${nowWallet.accountName}")
            }
        })
    }

    /** Reads the token's balance, stores and emits it (queryBalance's source; ActionDispatcher 15). */
    fun loadRecords(walletTokenTable: WalletTokenTable, it: io.reactivex.ObservableEmitter<in String>) {
                // Runs on the IO scheduler chosen in queryBalance, so the balance query stays off
                // the main thread.
                val balance = ETHUtils.queryFormattedBalance(walletTokenTable.token, walletTokenTable.wallet)
                // A blank result emits nothing, so both the stored and the shown balance stay
                // unchanged.
                if (balance.isNotBlank()) {
                    // The balance is stored before it is emitted, so the saved value is already
                    // current when the main thread shows it.
                    updateTokenBalance(balance, walletTokenTable)
                    it.onNext(balance)
                }
                // Completion is sent in both cases, so the stream ends after a single query.
                it.onComplete()
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // The subscription is registered through addDisposable. Errors are only printed, so a
        // failed query leaves the old balance on screen.
        addDisposable(
            Observable.create<String> {
                loadRecords(walletTokenTable, it)
            }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setAssetsBalance(it)
                }, { it.printStackTrace() }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher 11). */
    fun updateRecordStatus(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                    // The context is asserted non-null, so this must run while a view is attached.
                    // The dialog gets the counterparty address, its network and the contact count.
                    AddressOptionsDialog(
                        view?.getContext()!!,
                        transferRecordTable.other,
                        transferRecordTable.networkId, addressNumber
                    ).apply {
                        // The new-contact callback opens the add-contact form prefilled with the
                        // counterparty and its network; the already-contact callback opens the
                        // address list with the same extras.
                        listener = object : AddressOptionsDialog.Callback {
                            override fun onNewContact() {
                                ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                                    .withInt("type", 0)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .withBoolean("operation", true)
                                    .navigation()
                            }

                            // Uses the same watcher-wallet guard as the transfer button, but also
                            // prefills the destination with the counterparty.
                            override fun onTransferAccounts() {
                                if (nowWallet.isWatcherWallet()) {
                                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                                } else {
                                    ARouter.getInstance().build("/main/activity/imported/transfer")
                                        .withString("token_Name", walletTokenTable.token.symbol)
                                        .withString("token_Address", walletTokenTable.token.address)
                                        .withString("to_Address", transferRecordTable.other)
                                        .withBoolean("token_limit", true)
                                        .navigation()
                                }
                            }

                            // The explorer URL is built from the record's counterparty address,
                            // not from the wallet.
                            override fun onAccountQuery() {
                                androidx.camera.core.impl.h_2.j("/main/activity/dapp/api", "url", "https://optimistic.etherscan.io/address/${transferRecordTable.other}")
                            }

                            override fun onAlreadyContact() {
                                ARouter.getInstance().build("/main/activity/account/address/list").withInt("type", 0)
                                    .withBoolean("operation", true)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId).navigation()
                            }
                        }
                    }.show()
    }

    /**
     * Runs once per long press. Each call builds its own subject and stream, so nothing is shared
     * between presses.
     */
    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        val scheduler = Schedulers.io()
        val observable = androidx.camera.core.impl.h_2.g(
            Observable.create<Int> {
                // Reads the saved contact count from the database once, then completes;
                // subscribeOn moves this read onto the IO scheduler.
                it.onNext(DBHelper.instance.db.contactDao().getAddressNumber())
                it.onComplete()
            }.subscribeOn(scheduler), subject, scheduler
        ).observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            // Only deliver while the view's lifecycle is not destroyed
            observable.filter {
                // A missing view or lifecycle owner gives a null state, which is dropped too, so
                // the dialog never opens without a lifecycle.
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }.subscribe(
                { addressNumber -> updateRecordStatus(transferRecordTable, addressNumber)
                }, {
                    // Errors are only printed, and the dialog is not shown.
                    it.printStackTrace()
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
        )
    }
}
