/*
 * Drives the token transaction-history screen. onLoad fills the header from walletTokenTable and
 * wires every click handler. queryBalance refreshes the balance off the main thread. A long press
 * on a record runs getAddress, which reads the saved-contact count on the IO scheduler and passes
 * it to updateRecordStatus to show the address actions dialog. walletTokenTable, nowWallet,
 * legalSymbol and legalExchange come from BaseTransferRecordPresenter, and watcher wallets are
 * blocked with a toast on both transfer paths.
 */
package com.soldedex.iso.plugin.eth.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.util.DateFormats
import app.util.BleDeviceHelper as MultiClickCounter
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.Router
import java.math.BigDecimal

class TransferRecordPresenter : BaseTransferRecordPresenter() {
    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        // Every view access is null-safe, so with no view attached onLoad only computes the price
        // and sets nothing.
        view?.getRlDApp()?.visibility = View.GONE
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getTvContractName()?.text = walletTokenTable.token.address
        // Only "¥" converts the price: with a token price of "2.5" and legalExchange 7 it shows
        // 17.5, while "$" and any other symbol show the raw price. BigDecimal throws if
        // token.price is not a numeric string.
        val legalPrice = when (legalSymbol) {
            "$" -> {
                BigDecimal(walletTokenTable.token.price)
            }

            "¥" -> {
                BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            }

            else -> BigDecimal(walletTokenTable.token.price)
        }
        view?.getTvPrice()?.text = "$legalSymbol ${
            PagerTokenAccuracyFormatUtil.recordPageTokenPrice(
                legalPrice,
                walletTokenTable
            )
        }"
        // A record with status 4 never opens the details page; taps on it only feed the multi-tap
        // counter below.
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, item: TransferRecordTable) {
                if (item.status != 4) {
                    // For outgoing records self is the sender and other the receiver; for incoming
                    // records the two swap.
                    Router.getInstance().build("/main/activity/transfer/eth/details")
                        .withInt("status", item.status)
                        .withInt("type", 2)
                        .withInt("network", nowWallet.networkId)
                        .withString("transfer_name", if (item.out) item.self else item.other)
                        .withString("receivables_name", if (item.out) item.other else item.self)
                        .withString("amount", item.quantity)
                        .withString("remarks_name", item.memo)
                        .withString("order_id", item.trxId)
                        .withString(
                            "order_time",
                            DateFormats.formatDate(item.time, DateFormats.dateTimeFormat)
                        )
                        .withParcelable("bean", item)
                        .navigation()
                } else {
                    // Five taps, each within 200 ms of the previous one, copy the transaction id
                    var triggered = false
                    // The counter lives on MultiClickCounter, not on the item, so taps on
                    // different status-4 records add to one shared count.
                    if (MultiClickCounter.count == 0) {
                        MultiClickCounter.count++
                        MultiClickCounter.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - MultiClickCounter.lastClickTime < 200L) {
                        MultiClickCounter.count++
                        MultiClickCounter.lastClickTime = System.currentTimeMillis()
                        if (MultiClickCounter.count >= 5) {
                            // Resetting to 0 makes the next tap take the first branch and start a
                            // fresh sequence.
                            MultiClickCounter.count = 0
                            triggered = true
                        }
                    } else {
                        MultiClickCounter.count = 1
                        MultiClickCounter.lastClickTime = System.currentTimeMillis()
                    }
                    if (triggered) {
                        copyToClipboard(item.trxId)
                    }
                }
            }
        })
        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                item: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {

                // The long-press bitmap and height are ignored; only the record is used, to look
                // up contacts and open the address dialog.
                getAddress(item)
            }

        })
        view?.getBtnReceivables()?.setOnClickListener { v: View? ->
            val token = walletTokenTable.token
            Router.getInstance().build("/main/activity/receivables/code")
                .withString("contract", token.address)
                .withString("symbol", token.symbol)
                .withInt("precision", token.precision)
                .withString("icon", token.icon)
                .withString("walletName", nowWallet.walletName)
                .navigation()
        }
        view?.getBtnTransfer()?.setOnClickListener { v: View? ->
            if (nowWallet.isWatcherWallet()) {
                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                return@setOnClickListener
            }
            Router.getInstance().build("/main/activity/imported/transfer")
                .withString("token_Name", walletTokenTable.token.symbol)
                .withString("token_Address", walletTokenTable.token.address)
                .withBoolean("token_limit", true)
                .navigation()
        }
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                // The address string is built from nowWallet.accountName, so it shows the current
                // wallet rather than any single record.
                h_2.j(
                    "/main/activity/dapp/api",
                    "url",
                    StringBuilder("https://cn.etherscan.com/address/")
                        .append(nowWallet.accountName)
                        .append("?listView=traces")
                        .toString()
                )
            }
        })
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // Runs only if the view and its lifecycle owner exist; the coroutine is tied to that
        // owner's lifecycleScope.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val balance = ETHUtils.queryFormattedBalance(walletTokenTable.token, nowWallet)
            // An empty or null balance leaves both the stored balance and the display unchanged.
            if (!TextUtils.isEmpty(balance)) {
                // updateTokenBalance runs on the IO dispatcher, and only setAssetsBalance is moved
                // to the UI thread.
                updateTokenBalance(balance, walletTokenTable)
                AppUtils.runOnUiThread {
                    setAssetsBalance(balance)
                }
            }
        }
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher 7). */
    fun updateRecordStatus(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                // getContext() is force-unwrapped, so this must only be called while a view is
                // attached; the filter in getAddress keeps that true for its own calls.
                val dialog = AddressOptionsDialog(
                    view?.getContext()!!,
                    transferRecordTable.other,
                    transferRecordTable.networkId,
                    addressNumber
                )

                // Each of the four actions builds a new route from this record's other address and
                // networkId, so the dialog always acts on the counterparty.
                dialog.listener = object : AddressOptionsDialog.Callback {
                    override fun onTransferAccounts() {
                        if (nowWallet.isWatcherWallet()) {
                            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                            return
                        }
                        // Unlike the transfer button, this route also pre-fills to_Address with
                        // the counterparty.
                        Router.getInstance().build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .withString("to_Address", transferRecordTable.other)
                            .withBoolean("token_limit", true)
                            .navigation()
                    }

                    override fun onAlreadyContact() {
                        Router.getInstance().build("/main/activity/account/address/list")
                            .withInt("type", 0)
                            .withBoolean("operation", true)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .navigation()
                    }

                    override fun onNewContact() {
                        Router.getInstance().build("/main/activity/account/address/list/add/contacts")
                            .withInt("type", 0)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .withBoolean("operation", true)
                            .navigation()
                    }

                    // The query string is built from the record's other address, not the wallet's
                    // own account.
                    override fun onAccountQuery() {
                        h_2.j(
                            "/main/activity/dapp/api",
                            "url",
                            StringBuilder("https://cn.etherscan.com/address/")
                                .append(transferRecordTable.other)
                                .append("?listView=traces")
                                .toString()
                        )
                    }
                }
                dialog.show()
    }

    fun getAddress(transferRecordTable: TransferRecordTable) {
        // The ReplaySubject and the IO scheduler are passed to h_2.g together with the
        // contact-count source.
        val subject = ReplaySubject.create<Int>()
        val scheduler = Schedulers.io()
        val disposable = h_2.g(
            Observable.create<Int> {
                // The contact count is read from the database inside the source, which is
                // subscribed on the IO scheduler, so the query stays off the main thread.
                it.onNext(DBHelper.getInstance().db.contactDao().getAddressNumber())
                it.onComplete()
            }.subscribeOn(scheduler),
            subject,
            scheduler
        )
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // A result is dropped when the lifecycle is DESTROYED, or when the view or its
                // owner is gone, because the elvis defaults to false. This keeps
                // updateRecordStatus from building a dialog without a context.
                view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                    state != Lifecycle.State.DESTROYED
                } ?: false
            }
            .subscribe({ addressNumber -> updateRecordStatus(transferRecordTable, addressNumber)
            }, { throwable -> throwable.printStackTrace() })
        // Registering the subscription with addDisposable hands its disposal to the base
        // presenter.
        addDisposable(disposable)
    }
}
