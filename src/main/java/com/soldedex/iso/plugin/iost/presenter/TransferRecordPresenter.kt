/*
 * Drives the transaction history screen for one token on the IOST network. onLoad fills the header
 * from walletTokenTable, converts the token price to the legal currency, and routes item taps,
 * long presses, buttons and the "more" action to other pages. queryBalance and getAddress each run
 * blocking work on the io scheduler, replay the result through a ReplaySubject, and handle it on
 * the main thread, registering the subscription with addDisposable. A long press first counts
 * saved contacts, then updateRecordStatus opens an options dialog whose callbacks lead to
 * explorer, contact or transfer pages.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View

import androidx.lifecycle.Lifecycle

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.plugin.iost.IOSTUtil

import java.math.BigDecimal

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import router.Router
import app.util.BleDeviceHelper as ClickCounter
import app.util.DateFormats

/**
 * Reads walletTokenTable, nowWallet, legalSymbol and legalExchange from
 * BaseTransferRecordPresenter; onLoad dereferences walletTokenTable.token directly, so that table
 * must be set before onLoad runs.
 */
class TransferRecordPresenter : BaseTransferRecordPresenter() {

    @SuppressLint("SetTextI18n")
    override fun onLoad() {

        getView()?.getRlDApp()?.visibility = View.GONE

        val iView = getView()

        // The header fields below all read from this one local reference, so they describe the
        // same token.
        val walletTokenTable = this.walletTokenTable

        iView?.getTvTitle()?.text = walletTokenTable.token.symbol
        iView?.getTvTokenName()?.text = walletTokenTable.token.symbol
        ImageLoader.load(walletTokenTable.token.icon, getView()?.getIvToken())
        ImageLoader.load(walletTokenTable.token.icon, getView()?.getIvHead())
        iView?.getTvContractName()?.text = walletTokenTable.token.address

        // Only "¥" is converted, by multiplying by legalExchange; "$" and any other symbol show
        // the raw price. For example, a price of 0.5 with an exchange of 7 gives 3.5.
        val price = when (legalSymbol) {
            "$" -> {
                BigDecimal(walletTokenTable.token.price)
            }
            "¥" -> {
                BigDecimal(walletTokenTable.token.price)
                    .multiply(legalExchange)
            }
            else -> {
                BigDecimal(walletTokenTable.token.price)
            }
        }

        // The label is the legal symbol, a space, then the price formatted by
        // PagerTokenAccuracyFormatUtil for this token.
        getView()?.getTvPrice()?.text =
            legalSymbol + " " + PagerTokenAccuracyFormatUtil.recordPageTokenPrice(price, walletTokenTable)

        getView()?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, table: TransferRecordTable) {
                // Records with status 4 never open the details page; a tap on them only counts
                // toward the copy gesture. Every other status navigates to details.
                when (table.status) {
                    4 -> {
                        // five quick taps in a row copy the transaction id
                        var result = false
                        // The tap count and time live on ClickCounter, not on this presenter.
                        // Trace: the first tap sets count to 1, and each tap within 200 ms of the
                        // previous one adds 1. On the fifth, count resets to 0 and the id is
                        // copied. A gap of 200 ms or more restarts the count at 1, because that
                        // tap counts as the first of a new run.
                        if (ClickCounter.count == 0){
                            ClickCounter.count++
                            ClickCounter.lastClickTime = System.currentTimeMillis()
                        } else if (System.currentTimeMillis() - ClickCounter.lastClickTime < 200) {
                            ClickCounter.count++
                            ClickCounter.lastClickTime = System.currentTimeMillis()
                            if (ClickCounter.count >= 5) {
                                ClickCounter.count = 0
                                result = true
                            }
                        } else {
                            ClickCounter.count = 1
                            ClickCounter.lastClickTime = System.currentTimeMillis()
                        }

                        if (result){
                            copyToClipboard(table.trxId)
                        }
                    }

                    else -> {
                        // Sender and receiver depend on direction. For an outgoing record (out
                        // true), self is the sender and other the receiver; incoming records swap
                        // them. Type is always 2.
                        Router.getInstance().build("/main/activity/iost/transfer/details")
                            .withInt("status", table.status)
                            .withInt("type", 2)
                            .withInt("network", nowWallet.networkId)
                            .withString("transfer_name", if (table.out) table.self else table.other)
                            .withString("receivables_name", if (table.out) table.other else table.self)
                            .withString("amount", table.quantity)
                            .withString("remarks_name", table.memo)
                            .withString("order_id", table.trxId)
                            .withString(
                                "order_time", DateFormats.format(
                                    table.time, DateFormats.DEFAULT_FORMAT
                                )
                            )
                            .navigation()
                    }
                }
            }
        })

        // The touch bitmap and Y position are ignored; only the pressed record is used.
        getView()?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                table: TransferRecordTable,
                touchBitmap: Bitmap?,
                touchY: Int?
            ) {
                getAddress(table)
            }
        })

        getView()?.getBtnReceivables()?.setOnClickListener {
            openReceivablesCode(it)
        }

        getView()?.getBtnTransfer()?.setOnClickListener {
            openTransferPage(it)
        }

        getView()?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                // Passes the current account name, appended to the explorer account path, under
                // the key "url".
                androidx.camera.core.impl.h_2.j(
                    "/main/activity/dapp/api",
                    "url",
                    StringBuilder("https://explorer.iost.io/account/")
                        .append(nowWallet.accountName).toString()
                )
            }
        })

        // Called here so the transfer tip also shows on first load, not only when a new intent
        // arrives.
        onNewIntent()
    }

    override fun onNewIntent() {
        // Comparing with true treats a missing view or bundle as false, so no tip is shown.
        if (getView()?.getBundle()?.getBoolean("fromTransfer", false) == true) {
            ToastHelper.Companion.getInstance().show(R.string.wallet_transfer_tips, ToastHelper.ToastType.INFO)
        }
    }

    /** Reads the token's balance from the node, stores and emits it (queryBalance's source; ActionDispatcher 13). */
    fun loadRecords(walletTokenTable: WalletTokenTable, it: io.reactivex.ObservableEmitter<in String>) {
            // checkNotNull throws when the network has no rpcUrl or its conversion is null. Inside
            // Observable.create that throwable becomes onError, so queryBalance's error handler
            // prints it.
            val rpcUrl = checkNotNull(nowWallet.network.rpcUrl?.toUrl())
            // The symbol is lowercased before the query, e.g. "IOST" becomes "iost".
            val balanceStr = IOSTUtil.getTokenBanlance(
                rpcUrl,
                nowWallet.accountName,
                walletTokenTable.token.symbol.lowercase()
            )
            // The balance is stored on the io thread before it is emitted, so subscribers see a
            // value that has already been saved.
            updateTokenBalance(balanceStr, walletTokenTable)
            it.onNext(balanceStr)
            it.onComplete()
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // The subject subscribes to the source, so a subscriber added later still receives the
        // balance that was already emitted.
        val subject = ReplaySubject.create<String>()
        Observable.create<String> {
            loadRecords(walletTokenTable, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(subject
            .subscribe(
                {
                    // Runs on the main thread because of the observeOn above.
                    setAssetsBalance(it)
                },
                {
                    it.printStackTrace()
                }
            ))
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher 9). */
    fun updateRecordStatus(transferRecordTable: TransferRecordTable, it: Int) {
                    // getAddress calls this only after its filter saw a lifecycle that is not
                    // destroyed, so a view is expected here. The contact count is passed as the
                    // last argument.
                    val addressOptionsDialog = AddressOptionsDialog(
                        getView()?.getContext()!!,
                        transferRecordTable.other,
                        transferRecordTable.networkId,
                        it
                    )
                    // Each callback captures transferRecordTable, so every action targets the
                    // counterparty of the record that was long-pressed.
                    addressOptionsDialog.listener = object : AddressOptionsDialog.Callback {
                        override fun onAccountQuery() {
                            androidx.camera.core.impl.h_2.j(
                                "/main/activity/dapp/api",
                                "url",
                                StringBuilder("https://explorer.iost.io/account/")
                                    .append(transferRecordTable.other).toString()
                            )
                        }

                        // Both contact routes send type 0, operation true and the counterparty
                        // name and network. This one opens the contact list, while onNewContact
                        // opens the add form.
                        override fun onAlreadyContact() {
                            Router.getInstance()
                                .build("/main/activity/account/address/list")
                                .withInt("type", 0)
                                .withBoolean("operation", true)
                                .withString("addName", transferRecordTable.other)
                                .withInt("addNetwork", transferRecordTable.networkId)
                                .navigation()
                        }

                        override fun onNewContact() {
                            Router.getInstance()
                                .build("/main/activity/account/address/list/add/contacts")
                                .withInt("type", 0)
                                .withString("addName", transferRecordTable.other)
                                .withInt("addNetwork", transferRecordTable.networkId)
                                .withBoolean("operation", true)
                                .navigation()
                        }

                        override fun onTransferAccounts() {
                            // Watcher wallets get a tip and no navigation, the same guard as
                            // openTransferPage.
                            if (nowWallet.isWatcherWallet()){
                                ToastHelper.Companion.getInstance().show(R.string.transfer_with_watcher_tips)
                                return
                            }

                            // Same route as openTransferPage, except that to_Address is pre-filled
                            // with the record's counterparty.
                            Router.getInstance().build("/main/activity/imported/transfer")
                                .withString("token_Name", walletTokenTable.token.symbol)
                                .withString("token_Address", walletTokenTable.token.address)
                                .withString("to_Address", transferRecordTable.other)
                                .withBoolean("token_limit", true)
                                .navigation()
                        }
                    }
                    addressOptionsDialog.show()
    }

    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        // The count query runs on the io scheduler. The result then moves to the main thread
        // before the lifecycle filter and the dialog.
        val scheduler = Schedulers.io()
        addDisposable(subject.also { Observable
                .create<Int> {
                    // The total of saved contacts is read from the contact DAO; it is not filtered
                    // by this record's address.
                    val count =
                        DBHelper.getInstance().db.contactDao().getAddressNumber()
                    it.onNext(count)
                    it.onComplete()
                }
                .subscribeOn(scheduler).subscribe(it) }
            .observeOn(AndroidSchedulers.mainThread())
            // only show the dialog while the view has not been destroyed
            .filter {
                // A null state, meaning no view or lifecycle owner, is dropped as well, so the
                // dialog never opens without a context.
                val state = getView()?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe(
                { updateRecordStatus(transferRecordTable, it)
                },
                {
                    it.printStackTrace()
                }
            ))
    }

    fun openReceivablesCode(view: View) {
        // Sends the token's contract, symbol, precision and icon plus the wallet name to the
        // receivables page.
        val token = walletTokenTable.token
        Router.getInstance().build("/main/activity/receivables/code")
            .withString("contract", token.address)
            .withString("symbol", token.symbol)
            .withInt("precision", token.precision)
            .withString("icon", token.icon)
            .withString("walletName", nowWallet.walletName)
            .navigation()
    }

    fun openTransferPage(view: View) {
        if (nowWallet.isWatcherWallet()){
            ToastHelper.Companion.getInstance().show(R.string.transfer_with_watcher_tips)
            return
        }

        // token_limit true goes with the current token's name and address; unlike the dialog
        // route, no recipient is pre-filled.
        Router.getInstance().build("/main/activity/imported/transfer")
            .withString("token_Name", walletTokenTable.token.symbol)
            .withString("token_Address", walletTokenTable.token.address)
            .withBoolean("token_limit", true)
            .navigation()
    }
}
