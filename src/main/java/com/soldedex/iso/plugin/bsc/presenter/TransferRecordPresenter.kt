/*
 * Drives a token's transfer-record screen. onLoad fills the header from walletTokenTable and sets
 * up the click listeners. queryBalance refreshes the balance in a background coroutine. A long
 * press on a record runs getAddress, which reads the saved contact count and passes it to
 * onAddressLoaded to show the counterparty options dialog. Navigation goes through ARouter paths
 * with extras, and both transfer entry points turn away watcher wallets with a toast.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.util.AppUtils
import app.util.BleDeviceHelper
import app.util.DateFormats
import app.dialog3.AddressOptionsDialog
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.dialog3.ToastHelper

class TransferRecordPresenter : BaseTransferRecordPresenter() {

    /** The receivables button's click (app/clicks/ActionClickListener 3). */
    fun onReceivablesClicked(it: View) {
            // The receivables screen gets the token's contract, symbol, precision and icon, plus
            // the current wallet's name.
            val token = walletTokenTable.token
            val receivablesCode = ARouter.getInstance()
                .build("/main/activity/receivables/code")
                .withString("contract", token.address)
                .withString("symbol", token.symbol)
                .withInt("precision", token.precision)
                .withString("icon", token.icon)
                .withString("walletName", nowWallet.walletName)
            receivablesCode.navigation()
    }

    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        // 设置是否显示dapp 按钮
        view?.getRlDApp()?.visibility = View.GONE

        // 设置标题名称
        view?.getTvTitle()?.text = walletTokenTable.token.symbol

        // 设置代币标题
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol

        // 设置代币图标
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }

        // 设置代币头像
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }

        // 设置代币地址
        view?.getTvContractName()?.text = walletTokenTable.token.address

        // 显示代币价格
        var legalPrice = when (legalSymbol) {
            "$" -> BigDecimal(walletTokenTable.token.price)
            "¥" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            else -> {
                BigDecimal(walletTokenTable.token.price)
            }
        }
        // Only ¥ converts the price: a stored price of 2 with legalExchange 7 becomes 14 and is
        // shown as ¥ followed by 14, formatted to the token's accuracy. For $ and any other symbol
        // the stored price is shown as it is.
        view?.getTvPrice()?.text =
            legalSymbol + " " + PagerTokenAccuracyFormatUtil.recordPageTokenPrice(
                legalPrice,
                walletTokenTable
            )

        // 交易记录item的点击事件
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Records with status 4 never open the details screen; taps on them count toward
                // the copy gesture instead.
                if (transferRecordTable.status != 4) {
                    val intent = "/main/activity/transfer/eth/details"
                    // Sender and receiver depend on direction. For an outgoing record, self is the
                    // sender and other the receiver; for an incoming one they swap. The memo is
                    // sent as the fee, and the whole record also travels as a parcelable.
                    val router = ARouter.getInstance().build(intent)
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
                        .withString("fee", transferRecordTable.memo)
                        .withString("order_id", transferRecordTable.trxId)
                        .withString(
                            "order_time",
                            DateFormats.formatTime(transferRecordTable.time, DateFormats.DEFAULT_FORMAT)
                        )
                        .withParcelable("bean", transferRecordTable)
                    router.navigation()
                } else {
                    // Five taps, each within 200 ms of the previous one, copy the transaction id
                    var isCopy = false
                    // The tap counter and timestamp are stored on BleDeviceHelper, not on this
                    // presenter, so they carry over between records and screens. A first tap
                    // starts the count at 1.
                    if (BleDeviceHelper.clickCount == 0) {
                        BleDeviceHelper.clickCount = BleDeviceHelper.clickCount + 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - BleDeviceHelper.lastClickTime < 200L) {
                        // Worked example: taps at 0, 150, 300, 450 and 600 ms raise the count to
                        // 1, 2, 3, 4 and 5, and the fifth tap copies the id. A gap of 200 ms or
                        // more sends control to the else branch, which restarts the count at 1.
                        BleDeviceHelper.clickCount++
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        if (BleDeviceHelper.clickCount >= 5) {
                            // Resetting to 0 means a sixth quick tap starts a new run and does not
                            // copy again.
                            BleDeviceHelper.clickCount = 0
                            isCopy = true
                        }
                    } else {
                        BleDeviceHelper.clickCount = 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                    }
                    if (isCopy) {
                        copyToClipboard(transferRecordTable.trxId)
                    }
                }
            }
        })

        // item的长按事件
        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                transferRecordTable: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {
                // A long press always leads to the address options, through the background
                // contact-count lookup.
                getAddress(transferRecordTable)
            }

        })

        // Receivables点击事件
        view?.getBtnReceivables()?.setOnClickListener { onReceivablesClicked(it) }

        // transfer点击事件
        view?.getBtnTransfer()?.setOnClickListener {
            // Watcher wallets cannot send, so the toast is shown instead of navigating.
            if (nowWallet.isWatcherWallet()) {
                ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                return@setOnClickListener
            }
            // The token's symbol and address are passed with token_limit set to true. No recipient
            // is preset here, unlike the counterparty dialog's transfer action.
            val transfer = ARouter.getInstance()
                .build("/main/activity/imported/transfer")
                .withString("token_Name", walletTokenTable.token.symbol)
                .withString("token_Address", walletTokenTable.token.address)
                .withBoolean("token_limit", true)
            transfer.navigation()
        }

        // 进入浏览器查看内容
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                // Passes the dApp route, the key url and a page address built from the current
                // wallet's account name to h_2.j.
                h_2.j(
                    "/main/activity/dapp/api",
                    "url",
                    "https://bscscan.com/address/" + nowWallet.accountName
                )
            }

        })
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // The lookup runs on Dispatchers.IO inside the view's lifecycle scope, so it is cancelled
        // with that owner. If there is no view or owner, no query starts.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            val balance = ETHUtils.queryFormattedBalance(walletTokenTable.token, nowWallet)
            // A null or empty result leaves both the stored token balance and the label unchanged.
            // Otherwise the stored balance is updated on the IO thread, and only the label update
            // moves to the UI thread.
            if (!balance.isNullOrEmpty()) {
                updateTokenBalance(balance, walletTokenTable)
                AppUtils.runOnUiThread { setAssetsBalance(balance) }
            }
        }
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher2 10). */
    fun onAddressLoaded(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                // The dialog gets the counterparty address, its network and the contact count. A
                // view must be present, because its context is force-unwrapped here.
                val dialog = AddressOptionsDialog(
                    view?.getContext()!!,
                    transferRecordTable.other,
                    transferRecordTable.networkId,
                    addressNumber
                )
                dialog.listener = object : AddressOptionsDialog.Callback {
                    override fun onTransferAccounts() {
                        if (nowWallet.isWatcherWallet()) {
                            ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
                            return
                        }
                        // Works like the main transfer button, except that to_Address is preset to
                        // the counterparty.
                        val transfer = ARouter.getInstance()
                            .build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .withString("to_Address", transferRecordTable.other)
                            .withBoolean("token_limit", true)
                        transfer.navigation()
                    }

                    override fun onAccountQuery() {
                        // 查看帐户
                        h_2.j(
                            "/main/activity/dapp/api",
                            "url",
                            "https://bscscan.com/address/" + transferRecordTable.other
                        )
                    }

                    // Both contact actions pass the counterparty and its network as addName and
                    // addNetwork. This one opens the contact list; onNewContact opens the
                    // add-contact form.
                    override fun onAlreadyContact() {
                        val contacts = ARouter.getInstance()
                            .build("/main/activity/account/address/list")
                            .withInt("type", 0)
                            .withBoolean("operation", true)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                        contacts.navigation()
                    }

                    override fun onNewContact() {
                        val contacts = ARouter.getInstance()
                            .build("/main/activity/account/address/list/add/contacts")
                            .withInt("type", 0)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .withBoolean("operation", true)
                        contacts.navigation()

                    }
                }
                dialog.show()
    }

    // Reads the saved contact count off the main thread, then offers actions for the record's counterparty
    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        // The database read sits inside Observable.create, so it runs only when the chain is
        // subscribed, on the IO scheduler, not while this method builds the chain.
        val observable = Observable.create<Int> { it: ObservableEmitter<Int> ->
            val addressNumber =
                DBHelper.instance.db.contactDao().getAddressNumber()
            // The source emits one value and then completes, so the subscriber receives a single
            // count.
            it.onNext(addressNumber)
            it.onComplete()
        }
        val scheduler = Schedulers.io()
        // Results move to the main thread before the filter, so the lifecycle check and the dialog
        // creation both run there. A missing view or owner counts as destroyed, and the count is
        // then dropped.
        val disposable = (h_2.g(observable.subscribeOn(scheduler), subject, scheduler)
                .observeOn(AndroidSchedulers.mainThread())).filter {
            // Only go on while the screen has not been destroyed
            view?.getLifecycleOwner()?.lifecycle?.currentState
                ?.let { state -> state != Lifecycle.State.DESTROYED } ?: false
        }.subscribe(
            { addressNumber: Int -> onAddressLoaded(transferRecordTable, addressNumber)

            },
            {
                // A failed read is only printed, and no dialog appears.
                it.printStackTrace()
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        )
        // The subscription is handed to addDisposable so it is tracked with the presenter's other
        // disposables.
        addDisposable(disposable)
    }
}
