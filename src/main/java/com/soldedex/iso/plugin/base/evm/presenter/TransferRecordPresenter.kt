/*
 * Drives the transfer-record screen for one token of an EVM wallet. onLoad fills the header with
 * the token's symbol, icon, contract and fiat price, and wires list taps, long presses and buttons
 * to router destinations. A long press goes through getAddress, which reads the saved-contact
 * count off the main thread and then hands it to showAddressDialog for the counterparty menu.
 * queryBalance fetches the token balance in the background, stores it and shows it. The handlers
 * share nowWallet, walletTokenTable, legalSymbol and legalExchange, and the view may be null, so
 * most view access is null-safe.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.util.AppUtils
import app.util.BleDeviceHelper
import app.util.DateFormats
import app.dialog.NetworkSwitchDialog
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import kotlinx.coroutines.Dispatchers

/**
 * Overrides onLoad and queryBalance of BaseTransferRecordPresenter; the address dialog and the
 * quick-tap gesture are additions of this presenter.
 */
class TransferRecordPresenter : BaseTransferRecordPresenter() {

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher2 6). */
    fun showAddressDialog(transferRecordTable: TransferRecordTable, address: Int) {
                    // Needs an attached view: if view or its context is null, the !! throws before
                    // any dialog is built. The dialog gets the counterparty (other), its network
                    // id and the contact count passed in as address.
                    val dialog = AddressOptionsDialog(view?.getContext()!!, transferRecordTable.other, transferRecordTable.networkId, address)
                    dialog.listener = object : AddressOptionsDialog.Callback {
                        // Opens the add-contact form prefilled with the counterparty address and
                        // the record's network, so the user does not retype them.
                        override fun onNewContact() {
                            ARouter.getInstance()
                                    .build("/main/activity/account/address/list/add/contacts")
                                    .withInt("type", 0)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .withBoolean("operation", true)
                                    .navigation()
                        }

                        // Opens the contact list with the same counterparty and network extras as
                        // onNewContact, with operation set to true first.
                        override fun onAlreadyContact() {
                            ARouter.getInstance()
                                    .build("/main/activity/account/address/list")
                                    .withInt("type", 0)
                                    .withBoolean("operation", true)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .navigation()

                        }

                        override fun onAccountQuery() {
                            // Opens the explorer page of the record's counterparty. For example,
                            // "<explorer>/address/<other>".
                            val networkExplorer = nowWallet.network.explorer
                            val address = transferRecordTable.other
                            h_2.j("/main/activity/dapp/api", "url", "$networkExplorer/address/$address")
                        }

                        // Watch-only wallets get a toast and no navigation. Otherwise the transfer
                        // screen opens with this token and with the counterparty already filled in
                        // as recipient.
                        override fun onTransferAccounts() {
                            if (nowWallet.isWatcherWallet()) {
                                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                                return
                            }
                            ARouter.getInstance()
                                    .build("/main/activity/imported/transfer")
                                    .withString("token_Name", walletTokenTable.token.symbol)
                                    .withString("token_Address", walletTokenTable.token.address)
                                    .withString("to_Address", transferRecordTable.other)
                                    .withBoolean("token_limit", true)
                                    .navigation()
                        }
                    }
                    dialog.show()
    }

    /**
     * Runs on long press. The contact count is read from the contact DAO inside an Observable
     * subscribed on Schedulers.io(), so no database work happens on the main thread. It is passed
     * with a ReplaySubject to h_2.g, and its result is delivered on the main thread.
     */
    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        val disposable = h_2.g(Observable.create(ObservableOnSubscribe<Int> {
            it.onNext(DBHelper.getInstance().db.contactDao().getAddressNumber())
            it.onComplete()
        }).subscribeOn(Schedulers.io()), subject, Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { view?.getLifecycleOwner()?.lifecycle?.currentState.let { it != null && it != Lifecycle.State.DESTROYED } }
                .subscribe({ address -> showAddressDialog(transferRecordTable, address)
                }, { throwable -> throwable.printStackTrace() })
        // Registers the subscription with the presenter through addDisposable instead of leaving
        // it unowned.
        addDisposable(disposable)
    }


    /**
     * 初始化
     */
    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        (view as? ITransferRecordView)?.run {
            getRlDApp()?.visibility = View.GONE
            getTvTitle()?.text = walletTokenTable.token.symbol
            getTvTokenName()?.text = walletTokenTable.token.symbol
            getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
            getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
            getTvContractName()?.text = walletTokenTable.token.address

            // The fiat price is the token price multiplied by legalExchange only when the symbol
            // is "¥". For example, a price of "2.5" with legalExchange 7 gives 17.5. For "$" or
            // any other symbol the raw price is used.
            val price: BigDecimal = when(legalSymbol) {
                "¥" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
                "$" -> BigDecimal(walletTokenTable.token.price)
                else -> BigDecimal(walletTokenTable.token.price)
            }
            getTvPrice()?.text = "$legalSymbol ${PagerTokenAccuracyFormatUtil.recordPageTokenPrice(price,walletTokenTable)}"

            setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
                override fun onClick(position: Int, item: TransferRecordTable) {
                    // Records with any status except 4 open the ETH details page, with the status,
                    // network, amount, memo, transaction id, formatted time and the record itself.
                    if (item.status != 4) {
                        ARouter.getInstance()
                                .build("/main/activity/transfer/eth/details")
                                .withInt("status", item.status)
                                .withInt("type", 2)
                                .withInt("network", nowWallet.networkId)
                                .withString("transfer_name", if (item.out) item.self else item.other)
                                .withString("receivables_name", if (item.out) item.other else item.self)
                                .withString("amount", item.quantity)
                                .withString("remarks_name", item.memo)
                                .withString("order_id", item.trxId)
                                .withString("order_time", DateFormats.formatDate(item.time, DateFormats.dateTimeFormat))
                                .withParcelable("bean", item)
                                .navigation()
                    } else {
                        // Five quick taps within 200 ms of each other copy the transaction id
                        var hash = false

                        // The tap counter and its timestamp live on BleDeviceHelper, not on this
                        // presenter. For example, taps at 0, 150, 300, 450 and 600 ms raise the
                        // count 1 to 5. On the fifth tap hash is set and the count returns to 0.
                        if (BleDeviceHelper.sequenceCount == 0) {
                            BleDeviceHelper.sequenceCount += 1
                            BleDeviceHelper.last_timestamp = System.currentTimeMillis()
                        } else {
                            if (System.currentTimeMillis() - BleDeviceHelper.last_timestamp < 200) {
                                BleDeviceHelper.sequenceCount += 1
                                BleDeviceHelper.last_timestamp = System.currentTimeMillis()
                                if (BleDeviceHelper.sequenceCount >= 5) {
                                    hash = true
                                    BleDeviceHelper.sequenceCount = 0
                                }
                            } else {
                                // A gap of 200 ms or more starts a new sequence with this tap
                                // counted as the first, not zero. Four more quick taps are then
                                // needed.
                                BleDeviceHelper.sequenceCount = 1
                                BleDeviceHelper.last_timestamp = System.currentTimeMillis()
                            }
                        }

                        if (hash) {
                            copyToClipboard(item.trxId)
                        }
                    }
                }
            })
            setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
                override fun onLongClickListener(position: Int, item: TransferRecordTable, image: Bitmap?, options: Int?) {
                    // Any long press, whatever the record's status, starts the contact-count
                    // lookup that leads to the address dialog. The bitmap and options arguments
                    // are ignored.
                    getAddress(item)
                }
            })
            // Opens the receive-code screen with the token's contract, symbol, precision and icon
            // plus the current wallet's name.
            getBtnReceivables()?.setOnClickListener {
                val token: TokenTable = walletTokenTable.token
                ARouter.getInstance()
                        .build("/main/activity/receivables/code")
                        .withString("contract", token.address)
                        .withString("symbol", token.symbol)
                        .withInt("precision", token.precision)
                        .withString("icon", token.icon)
                        .withString("walletName", nowWallet.walletName)
                        .navigation()
            }
            // Same watch-only guard as the dialog's transfer action. Here no recipient is passed,
            // so the transfer screen opens without a to_Address.
            getBtnTransfer()?.setOnClickListener {
                if (nowWallet.isWatcherWallet()) {
                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                    return@setOnClickListener
                }
                ARouter.getInstance()
                        .build("/main/activity/imported/transfer")
                        .withString("token_Name", walletTokenTable.token.symbol)
                        .withString("token_Address", walletTokenTable.token.address)
                        .withBoolean("token_limit", true)
                        .navigation()
            }
            setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
                override fun onClick() {
                    // The explorer URL is read on Dispatchers.IO inside the lifecycle scope, and
                    // the result is handled back on Main. Nothing runs if the view or its
                    // lifecycle owner is null.
                    view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
                        val address = withContext(Dispatchers.IO) { nowWallet.queryNetwork().explorer }
                        // A blank explorer URL for the network shows the network-switch dialog
                        // instead of building a link. For example, explorer "E" and account "A"
                        // give "E/address/A".
                        if (address.isBlank()) {
                            view?.getContext()?.let { NetworkSwitchDialog(it, nowWallet.networkId).show() }
                        } else {
                            val link = StringBuilder().append(address).append("/address/").append(nowWallet.accountName).toString()
                            h_2.j("/main/activity/dapp/api", "url", link)
                        }
                    }
                }
            })

        }
    }

    /**
     * Launches on Dispatchers.IO in the view's lifecycle scope, so the network balance query stays
     * off the main thread. Without a lifecycle owner no query is made.
     */
    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val balance = ETHUtils.queryFormattedBalance(walletTokenTable.token, nowWallet)
            // A null or empty balance leaves both the stored and the displayed balance unchanged.
            // Otherwise it is saved first, and setAssetsBalance is then posted to the UI thread.
            if (!TextUtils.isEmpty(balance)) {
                updateTokenBalance(balance, walletTokenTable)
                AppUtils.runOnUiThread { setAssetsBalance(balance) }
            }
        }
    }
}
