/*
 * Drives a Polygon token's transfer-record screen. onLoad fills the header with the token's
 * symbol, icon, contract address and price, and wires record taps, long presses, buttons and the
 * more action to ARouter routes. A long press runs getAddress, which reads the saved contact count
 * on the io scheduler and drops the result once the view's lifecycle is destroyed. It then passes
 * the count to onRecordStatus, which opens an AddressOptionsDialog for the record's counterparty.
 * queryBalance runs fetchTokenBalance off the main thread, stores any non-blank balance and shows
 * it on the main thread; nowWallet, walletTokenTable, legalSymbol and view are inherited from
 * BaseTransferRecordPresenter.
 */
package com.soldedex.iso.plugin.polygon.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.image.ImageLoader
import java.math.BigDecimal
import io.reactivex.Observable
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.util.BleDeviceHelper as ClickCounter
import app.util.DateFormats
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class TransferRecordPresenter : BaseTransferRecordPresenter() {

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; ActionDispatcher 16). */
    fun onRecordStatus(transferRecordTable: TransferRecordTable, it: Int) {
                // The dialog gets the counterparty address (other), its network id and the contact
                // count, and each callback below acts on that same record.
                val dlg = AddressOptionsDialog(view?.getContext()!!, transferRecordTable.other, transferRecordTable.networkId, it)
                dlg.listener = object : AddressOptionsDialog.Callback {
                    override fun onTransferAccounts() {
                        // Watch wallets cannot send, so they get a toast and no navigation, the
                        // same check the transfer button in onLoad makes.
                        if (nowWallet.isWatcherWallet()) {
                            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                            return
                        }
                        // Unlike the transfer button, this route also presets to_Address with the
                        // counterparty, so the form opens already addressed.
                        ARouter.getInstance().build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .withString("to_Address", transferRecordTable.other)
                            .withBoolean("token_limit", true)
                            .navigation()
                    }

                    // Opens the address list in operation mode, passing the counterparty address
                    // and network as addName and addNetwork.
                    override fun onAlreadyContact() {
                        ARouter.getInstance().build("/main/activity/account/address/list")
                            .withInt("type", 0)
                            .withBoolean("operation",true)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .navigation()
                    }

                    // Same extras as onAlreadyContact, but it goes straight to the add-contact
                    // route.
                    override fun onNewContact() {
                        ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                            .withInt("type", 0)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .withBoolean("operation",true)
                            .navigation()
                    }

                    override fun onAccountQuery() {
                        // Builds the url extra from the counterparty address, in the same way the
                        // more action in onLoad uses the wallet's own account name.
                        h_2.j("/main/activity/dapp/api", "url", "https://polygonscan.com/address/${transferRecordTable.other}")
                    }
                }
                dlg.show()
    }

    /** getAddress's filter: only go on while the view is still alive (app/callback/EventDispatcher 19). */
    fun isViewAlive(it: Int): Boolean {
            // A null anywhere in the safe-call chain, such as no view or no lifecycle owner,
            // yields null and counts as not alive.
            val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
            return currentState != null && currentState != Lifecycle.State.DESTROYED
    }

    // Loads the saved address count, then offers actions for the record's counterparty address
    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        val scheduler = Schedulers.io()
        val observable = h_2.g(
            Observable.create<Int> {
                // subscribeOn(scheduler) runs this database read on an io thread rather than the
                // caller's thread.
                it.onNext(DBHelper.instance.db.contactDao().getAddressNumber())
                it.onComplete()
            }.subscribeOn(scheduler),
            subject,
            scheduler
        ).observeOn(AndroidSchedulers.mainThread())
        // Results arrive on the main thread, where the dialog can be shown. Errors are only
        // printed, so a failed count query shows no dialog at all.
        addDisposable(observable.filter { isViewAlive(it) }.subscribe(
            { onRecordStatus(transferRecordTable, it)
            },
            { it.printStackTrace() },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ))
    }

    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        view?.getRlDApp()?.visibility = View.GONE
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getTvContractName()?.text = walletTokenTable.token.address

        // Only "¥" converts the price. With a price of 2 and a legalExchange of 7, the shown value
        // is 14, while "$" and any other symbol show the stored price unchanged.
        val priceFiat = if (legalSymbol == "$") {
            BigDecimal(walletTokenTable.token.price)
        } else if (legalSymbol == "¥") {
            BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
        } else {
            BigDecimal(walletTokenTable.token.price)
        }
        // The text is the symbol, a space, then the price as formatted for this token by
        // PagerTokenAccuracyFormatUtil.
        view?.getTvPrice()?.text =
            "$legalSymbol ${PagerTokenAccuracyFormatUtil.recordPageTokenPrice(priceFiat, walletTokenTable)}"
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Records with status 4 open no details. A tap on one feeds the tap counter below
                // instead.
                if (transferRecordTable.status != 4) {
                    // Direction picks the roles: an outgoing record shows self as the sender and
                    // other as the receiver, and an incoming one swaps them. The whole record also
                    // travels as the "bean" parcelable.
                    ARouter.getInstance().build("/main/activity/transfer/eth/details")
                        .withInt("status", transferRecordTable.status)
                        .withInt("type",2)
                        .withInt("network", nowWallet.networkId)
                        .withString("transfer_name", if (transferRecordTable.out) transferRecordTable.self else transferRecordTable.other)
                        .withString("receivables_name", if (transferRecordTable.out) transferRecordTable.other else transferRecordTable.self)
                        .withString("amount", transferRecordTable.quantity)
                        .withString(
                            "remarks_name",
                            transferRecordTable.memo
                        )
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
                } else {
                    // Five taps, each within 200 ms of the previous one, copy the transaction id
                    var copy = false
                    // count and lastClickTime live on ClickCounter, outside this listener, so one
                    // streak is shared by every status-4 record.
                    val count = ClickCounter.count
                    // The first tap starts a streak at 1.
                    if (count == 0) {
                        ClickCounter.count = count + 1
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - ClickCounter.lastClickTime < 200L) {
                        ClickCounter.count++
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                        if (ClickCounter.count >= 5) {
                            ClickCounter.count = 0
                            copy = true
                        }
                    } else {
                        // A pause of 200 ms or more restarts the streak, with this tap counted as
                        // the first.
                        ClickCounter.count = 1
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    }
                    if (copy)
                        copyToClipboard(transferRecordTable.trxId)
                }
            }
        })
        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                layoutPosition: Int,
                data: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {
                // The long press ignores position, bitmap and height and only starts the contact
                // lookup for the pressed record.
                getAddress(data)
            }

        })
        view?.getBtnReceivables()?.setOnClickListener {
            val token = walletTokenTable.token
            // The receivables route gets the token contract, symbol, precision and icon, plus the
            // wallet name.
            ARouter.getInstance().build("/main/activity/receivables/code")
                .withString("contract", token.address)
                .withString("symbol", token.symbol)
                .withInt("precision", token.precision)
                .withString("icon", token.icon)
                .withString("walletName", nowWallet.walletName)
                .navigation()
        }
        view?.getBtnTransfer()?.setOnClickListener {
            if (nowWallet.isWatcherWallet()) {
                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                return@setOnClickListener
            }

            // No to_Address is set here, so the user fills in the recipient.
            ARouter.getInstance().build("/main/activity/imported/transfer")
                .withString("token_Name", walletTokenTable.token.symbol)
                .withString("token_Address", walletTokenTable.token.address)
                .withBoolean("token_limit", true)
                .navigation()
        }
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                h_2.j("/main/activity/dapp/api", "url", "https://polygonscan.com/address/${nowWallet.accountName}")
            }
        })
    }

    /** Reads the token's balance, stores and emits it (queryBalance's source; CallbackDispatcher 13). */
    fun fetchTokenBalance(walletTokenTable: WalletTokenTable, it: io.reactivex.ObservableEmitter<in String>) {
            // This runs on an io thread, because queryBalance subscribes on Schedulers.io().
            val balanceStr =
                ETHUtils.queryFormattedBalance(walletTokenTable.token, walletTokenTable.wallet)
            // A blank result is neither stored nor emitted. The stream just completes, and the
            // displayed balance stays as it was.
            if (balanceStr.isNotBlank()) {
                // The balance is stored before it is emitted, so the store happens even if the
                // screen is gone when the value is delivered.
                updateTokenBalance(balanceStr, walletTokenTable)
                it.onNext(balanceStr)
            }
            // An exception thrown inside Observable.create reaches queryBalance's error consumer,
            // which only prints it.
            it.onComplete()
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // Each call starts a fresh query, and its subscription goes to addDisposable like the one
        // in getAddress.
        addDisposable(Observable.create<String> { fetchTokenBalance(walletTokenTable, it)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { setAssetsBalance(it) },
                { it.printStackTrace() },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
        )
    }
}
