/*
 * Shows a single token's transfer-record screen and sends the user's actions on it to other
 * screens through ARouter routes. onLoad fills the header from walletTokenTable and wires every
 * listener. queryBalance reads the balance on the io scheduler, stores it and shows it on the main
 * thread. A long press on a record counts the saved contacts in the background and then opens
 * AddressOptionsDialog for the record's counterparty. Each Rx subscription is handed to
 * addDisposable, and walletTokenTable, nowWallet, legalSymbol and legalExchange come from
 * BaseTransferRecordPresenter.
 */
package com.soldedex.iso.plugin.heco.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.impl.h_2 as h
import androidx.lifecycle.Lifecycle
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import app.util.BleDeviceHelper
import app.util.DateFormats
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import java.math.BigDecimal
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class TransferRecordPresenter : BaseTransferRecordPresenter() {

    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        // The DApp row is hidden, and the title and token name both show the symbol.
        view?.getRlDApp()?.visibility = View.GONE
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getTvContractName()?.text = walletTokenTable.token.address
        // Only "¥" is converted, by multiplying with legalExchange; "$" and any other symbol show
        // the raw price. For example, price 2.5 with exchange 7 gives 17.5 under "¥" and 2.5 under
        // "$".
        val price = when (legalSymbol) {
            "$" -> BigDecimal(walletTokenTable.token.price)
            "¥" -> BigDecimal(walletTokenTable.token.price)
                .multiply(legalExchange)
            else -> {
                BigDecimal(walletTokenTable.token.price)
            }
        }
        view?.getTvPrice()?.text = "$legalSymbol ${
            PagerTokenAccuracyFormatUtil.recordPageTokenPrice(price, walletTokenTable)
        }"

        view?.setOnItemClickListener(object :ITransferRecordView.OnItemClickListener{
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Any status other than 4 opens the details screen; status 4 only feeds the tap
                // counter below.
                if (transferRecordTable.status != 4){
                    ARouter.getInstance().build("/main/activity/transfer/eth/details")
                        .withInt("status",transferRecordTable.status)
                        .withInt("type", 2)
                        .withInt("network",nowWallet.networkId)
                        .withString("transfer_name",if (transferRecordTable.out) transferRecordTable.self else transferRecordTable.other)
                        .withString("receivables_name",if (transferRecordTable.out) transferRecordTable.other else transferRecordTable.self)
                        .withString("amount",transferRecordTable.quantity)
                        .withString("remarks_name",transferRecordTable.memo)
                        .withString("order_id",transferRecordTable.trxId)
                        .withString("order_time",DateFormats.formatDate(transferRecordTable.time, DateFormats.dateTimeFormat))
                        .withParcelable("bean",transferRecordTable)
                        .navigation()
                }else{
                    // five quick taps (under 200 ms apart) copy the transaction id
                    var copy = false
                    // The count and the time of the last tap live on BleDeviceHelper, not in this
                    // presenter.
                    val count = BleDeviceHelper.clickCount
                    if (count == 0) {
                        BleDeviceHelper.clickCount = count + 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - BleDeviceHelper.lastClickTime < 200L) {
                        BleDeviceHelper.clickCount++
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        // After the fifth tap the counter returns to 0, so copying again takes
                        // another five quick taps.
                        if (BleDeviceHelper.clickCount >= 5) {
                            BleDeviceHelper.clickCount = 0
                            copy = true
                        }
                    } else {
                        // A slow tap starts a new run with itself as the first tap, not zero.
                        BleDeviceHelper.clickCount = 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                    }
                    if (copy) copyToClipboard(transferRecordTable.trxId)
                }
            }
        })

        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener{
            override fun onLongClickListener(
                position: Int,
                transferRecordTable: TransferRecordTable,
                result: Bitmap?,
                maxVagueHeight: Int?
            ) {
                // The bitmap and maxVagueHeight are ignored; only the record is used, to look up
                // the contact count.
                getAddress(transferRecordTable)
            }
        })

        view?.getBtnReceivables()?.setOnClickListener {
            onReceivablesClick(it)
        }

        view?.getBtnTransfer()?.setOnClickListener {
            onTransferClick(it)
        }

        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener{
            override fun onClick() {
                // The URL is built from the current wallet's account name.
                h.j("/main/activity/dapp/api", "url",
                    "https://hecoinfo.com/address/" + nowWallet.accountName)
            }
        })
    }

    /** Reads the token's balance, stores and emits it (queryBalance's source; CallbackDispatcher 8). */
    fun fetchTokenBalance(walletTokenTable: WalletTokenTable, emitter: io.reactivex.ObservableEmitter<in String>) {
            // This runs on the io scheduler that queryBalance subscribes on, so the blocking
            // lookup stays off the main thread.
            val balance = ETHUtils.queryFormattedBalance(walletTokenTable.token, walletTokenTable.wallet)
            // A blank result is neither stored nor emitted, so only onComplete fires and the
            // balance on screen stays as it was.
            if (balance.isNotBlank()) {
                // The balance is stored before it is emitted, so the record is already updated
                // when the main-thread subscriber shows it.
                updateTokenBalance(balance, walletTokenTable)
                emitter.onNext(balance)
            }
            emitter.onComplete()
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        val query = Observable.create<String> { emitter -> fetchTokenBalance(walletTokenTable, emitter)
        }
        // Work runs on io and the result arrives on the main thread, where setAssetsBalance
        // touches the view.
        val disposable = query.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ balance ->
                onBalanceLoaded(balance)
            }, {
                queryBalanceError(it)
            })
        // The subscription is kept through addDisposable, not in a local field.
        addDisposable(disposable)
    }

    private fun onBalanceLoaded(balance: String) {
        setAssetsBalance(balance)
    }

    //查询余额失败
    private fun queryBalanceError(e: Throwable) {
        // A failure is only printed; no message is shown and the balance stays as it was.
        e.printStackTrace()
    }

    //接收按钮点击事件
    fun onReceivablesClick(it: View) {
        val token = walletTokenTable.token
        // The receive-code screen gets the token's contract, symbol, precision, icon and the
        // current wallet's name.
        ARouter.getInstance().build("/main/activity/receivables/code")
            .withString("contract", token.address)
            .withString("symbol", token.symbol)
            .withInt("precision", token.precision)
            .withString("icon", token.icon)
            .withString("walletName",nowWallet.walletName)
            .navigation()
    }

    //转账按钮点击事件
    private fun onTransferClick(it: View) {
        // Watcher wallets are blocked with a toast before any navigation.
        if (nowWallet.isWatcherWallet()) {
            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
            return
        }
        // Unlike the dialog's transfer action, no destination address is prefilled here.
        ARouter.getInstance().build("/main/activity/imported/transfer")
            .withString("token_Name", walletTokenTable.token.symbol)
            .withString("token_Address", walletTokenTable.token.address)
            .withBoolean("token_limit", true)
            .navigation()
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher2 19). */
    fun onAddressLoaded(transferRecordTable: TransferRecordTable, it: Int) {
                // The !! needs an attached view. getAddress only calls this after its filter has
                // seen a non-null lifecycle state, which means view was present at that moment.
                // The last argument is the contact count from getAddressNumber.
                AddressOptionsDialog(
                        view?.getContext()!!,
                        transferRecordTable.other,
                        transferRecordTable.networkId,
                        it
                    )
                    .apply {
                        listener = object : AddressOptionsDialog.Callback {
                            override fun onNewContact() {
                                // Both contact routes pass type 0, operation true and the
                                // counterparty's address and network. This one opens the
                                // add-contact form.
                                ARouter.getInstance()
                                    .build("/main/activity/account/address/list/add/contacts")
                                    .withInt("type", 0)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .withBoolean("operation", true)
                                    .navigation()
                            }

                            override fun onAlreadyContact() {
                                ARouter.getInstance().build("/main/activity/account/address/list")
                                    .withInt("type", 0)
                                    .withBoolean("operation", true)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork", transferRecordTable.networkId)
                                    .navigation()                            }

                            override fun onTransferAccounts() {
                                // The same watcher-wallet check as onTransferClick is applied. If
                                // it passes, the transfer screen opens with the counterparty
                                // prefilled as to_Address.
                                if (nowWallet.isWatcherWallet()){
                                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                                }else{
                                    ARouter.getInstance().build("/main/activity/imported/transfer")
                                        .withString("token_Name", walletTokenTable.token.symbol)
                                        .withString("token_Address", walletTokenTable.token.address)
                                        .withString("to_Address", transferRecordTable.other)
                                        .withBoolean("token_limit", true)
                                        .navigation()
                                }
                            }

                            override fun onAccountQuery() {
                                // The URL is built from the counterparty's address, not from the
                                // wallet's.
                                h.j("/main/activity/dapp/api", "url",
                                    "https://hecoinfo.com/address/" + transferRecordTable.other)
                            }
                        }
                    }
                    .show()
    }

    //长按
    fun getAddress(transferRecordTable: TransferRecordTable) {
        // The ReplaySubject and the io scheduler are passed to h.g together with the source, which
        // is subscribed on that scheduler.
        val subject = io.reactivex.subjects.ReplaySubject.create<Int>()
        val scheduler = Schedulers.io()
        val source = Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            getAddressNumber(emitter)
        }
        addDisposable(h.g(source.subscribeOn(scheduler), subject, scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // A count that arrives after the view is gone, or after its lifecycle is
                // DESTROYED, is dropped, so onAddressLoaded never runs without a live screen.
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ onAddressLoaded(transferRecordTable, it)
            }, this@TransferRecordPresenter::getAddressError))
        }

    private fun getAddressNumber(emitter: ObservableEmitter<Int>) {
        // The contact count is read from the database on the io thread, through the subscribeOn in
        // getAddress.
        val dao = DBHelper.getInstance().db.contactDao()
        val number = dao.getAddressNumber()
        // Exactly one value is emitted and then the stream completes, so each long press opens at
        // most one dialog.
        emitter.onNext(number)
        emitter.onComplete()
    }

    private fun getAddressError(t: Throwable){
        // As with the balance query, a failure is only printed and no dialog appears.
        t.printStackTrace()
    }
}
