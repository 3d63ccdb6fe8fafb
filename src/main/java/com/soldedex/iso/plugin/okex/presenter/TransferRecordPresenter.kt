/*
 * Drives the transfer-record screen for one wallet token. onLoad fills the header from
 * walletTokenTable and the chosen legal currency, and routes item taps, long presses and buttons
 * to navigation. queryBalance runs fetchTokenBalance on an io thread: it reads the on-chain
 * balance through queryBalanceByRpc, scales it by the token precision, stores it, and
 * setAssetsBalance shows it on the main thread. A long press runs getAddress, which counts saved
 * contacts off the main thread and opens the address dialog in onRecordUpdated only while the view
 * is not destroyed. Every subscription is handed to addDisposable.
 */
package com.soldedex.iso.plugin.okex.presenter

import org.web3j.abi.datatypes.Function
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import org.web3j.protocol.http.HttpService
import app.image.ImageLoader
import java.math.BigDecimal
import java.math.RoundingMode
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction
import router.Router
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.util.BleDeviceHelper as ClickCounter
import app.util.DateFormats

/**
 * walletTokenTable, nowWallet, legalSymbol, legalExchange and view are used here but not declared
 * in this class, so onLoad and every handler expect them to be set before they run.
 */
class TransferRecordPresenter : BaseTransferRecordPresenter() {

    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        view?.getRlDApp()?.visibility = View.GONE
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        val icon = walletTokenTable.token.icon
        ImageLoader.load(icon, view?.getIvToken())
        ImageLoader.load(icon, view?.getIvHead())
        view?.getTvContractName()?.text = walletTokenTable.token.address
        // Only "¥" converts, by multiplying with legalExchange. For example, a price of "2" with
        // an exchange of 7 shows as 14. "$" and any other symbol show the stored price unchanged.
        val legalPrice = when(legalSymbol) {
            "$" -> BigDecimal(walletTokenTable.token.price)
            "¥" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            else -> BigDecimal(walletTokenTable.token.price)
        }
        view?.getTvPrice()?.text =
            "$legalSymbol ${PagerTokenAccuracyFormatUtil.recordPageTokenPrice(legalPrice, walletTokenTable)}"
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Records with status 4 open no details page and only count toward the copy
                // gesture below. For other records, the out flag decides which of self and other
                // is sent as sender and which as receiver.
                if (transferRecordTable.status != 4) {
                    Router.getInstance().build("/main/activity/transfer/eth/details")
                        .withInt("status", transferRecordTable.status)
                        .withInt("type", 2)
                        .withInt("network", nowWallet.networkId)
                        .withString("transfer_name",
                            if (transferRecordTable.out) transferRecordTable.self else transferRecordTable.other)
                        .withString("receivables_name",
                            if (transferRecordTable.out) transferRecordTable.other else transferRecordTable.self)
                        .withString("amount", transferRecordTable.quantity)
                        .withString("remarks_name", transferRecordTable.memo)
                        .withString("order_id", transferRecordTable.trxId)
                        .withString("order_time", DateFormats.format(transferRecordTable.time, DateFormats.dateTimeFormat))
                        .withParcelable("bean", transferRecordTable)
                        .navigation()
                } else {
                    // five taps, each within 200 ms of the last, copy the transaction id
                    var copy = false
                    // count and lastClickTime are read and written on ClickCounter itself, not on
                    // this presenter, so the tally carries over between taps, records and
                    // presenter instances.
                    val count = ClickCounter.count
                    if (count == 0) {
                        ClickCounter.count = count + 1
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    } else if (System.currentTimeMillis() - ClickCounter.lastClickTime < 200L) {
                        // For example, taps at 0, 150, 300, 450 and 600 ms raise count to 1, 2, 3,
                        // 4 and 5. The fifth tap resets count to 0 and sets copy.
                        ClickCounter.count++
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                        if (ClickCounter.count >= 5) {
                            ClickCounter.count = 0
                            copy = true
                        }
                    } else {
                        // A tap that comes 200 ms or more after the previous one counts as a new
                        // first tap, so counting restarts at 1 rather than 0.
                        ClickCounter.count = 1
                        ClickCounter.lastClickTime = System.currentTimeMillis()
                    }
                    if (copy)
                        copyToClipboard(transferRecordTable.trxId)
                }
            }
        });
        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                transferRecordTable: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {
                // The bitmap and vagueHeight passed with the long press are ignored; only the
                // record is used.
                getAddress(transferRecordTable)
            }
        })
        view?.getBtnReceivables()?.setOnClickListener {
            navigateReceivables()
        }
        view?.getBtnTransfer()?.setOnClickListener {
            navigateTransfer()
        }
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                // Passes a route, the key "url" and an address page URL ending in the wallet's
                // accountName to h_2.j.
                h_2.j(
                    "/main/activity/dapp/api",
                    "url",
                    "https://www.oklink.com/okexchain/address/" + nowWallet.accountName
                )
            }
        })
    }

    /** Reads the token's balance, stores and emits it (queryBalance's source; CallbackDispatcher 10). */
    fun fetchTokenBalance(walletTokenTable: WalletTokenTable, it: io.reactivex.ObservableEmitter<in String>) {
            // A blank result means the RPC call threw or returned nothing decodable. In that case
            // nothing is stored or emitted and the stream just completes, so the shown balance
            // stays as it was.
            val updateBalance = queryBalanceByRpc(walletTokenTable.token, walletTokenTable.wallet)
            if (updateBalance.isNotBlank()) {
                // The new balance is stored before it is emitted, so setAssetsBalance never shows
                // a value that was not saved.
                updateTokenBalance(updateBalance, walletTokenTable)
                it.onNext(updateBalance)
            }
            it.onComplete()
    }

    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        // The emitter body, including the blocking RPC call, runs on Schedulers.io. Only the
        // subscriber callbacks run on the main thread.
        val disposable = Observable.create<String> { fetchTokenBalance(walletTokenTable, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setAssetsBalance(it)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }

    /**
     * Turns a raw integer amount into token units. It divides by 10^precision, keeps precision
     * decimals rounded down, then drops trailing zeros. For example, "1500000000000000000" with
     * precision 18 gives "1.5". A string that is not a number gives "".
     */
    private fun getScaleBalance(token: TokenTable, rawBalance: String): String {
        return rawBalance.toBigDecimalOrNull()
            ?.divide(BigDecimal.TEN.pow(token.precision), token.precision, RoundingMode.FLOOR)
            ?.stripTrailingZeros()
            ?.toPlainString() ?: ""
    }

    /**
     * Builds a new Web3j client from the wallet's network rpcUrl on every call. Any Throwable,
     * from the network or from decoding, is caught here and becomes "".
     */
    private fun queryBalanceByRpc(token: TokenTable, wallet: WalletTable): String = try {
        val web3j = Web3j.build(HttpService(wallet.network.rpcUrl?.toUrl()))
        if (Token.isMainToken(token))
            // The main token's balance is read with eth_getBalance at the latest block, in its
            // smallest unit.
            web3j.ethGetBalance(wallet.accountName, DefaultBlockParameterName.LATEST).send().balance?.toString()
        else {
            val address = wallet.accountName
            // Other tokens are read by calling the contract's balanceOf(address), which returns a
            // single uint256.
            val function = Function(
                "balanceOf",
                listOf(Address(address)),
                listOf(object : TypeReference<Uint256>() {})
            )
            // The eth_call is sent from the wallet's own address to the token contract, with the
            // ABI-encoded balanceOf call as its data.
            web3j.ethCall(
                Transaction.createEthCallTransaction(address, token.address, FunctionEncoder.encode(function)),
                DefaultBlockParameterName.LATEST
            ).send().let {
                // An empty or undecodable result has no first value, so it becomes null. orEmpty
                // then turns that null into "", and scaling is skipped.
                FunctionReturnDecoder.decode(it.value, function.outputParameters)?.getOrNull(0)?.value?.toString()
            }
        }?.let { getScaleBalance(token, it) }.orEmpty()
    } catch (error: Throwable) {
        error.printStackTrace()
        ""
    }

    fun navigateReceivables() {
        val token = walletTokenTable.token
        // Passes contract address, symbol, precision and icon so the receive page can show this
        // token, and walletName to pick the wallet.
        Router.getInstance().build("/main/activity/receivables/code")
            .withString("contract", token.address)
            .withString("symbol", token.symbol)
            .withInt("precision", token.precision)
            .withString("icon", token.icon)
            .withString("walletName", nowWallet.walletName)
            .navigation()
    }

    private fun navigateTransfer() {
        // Watcher wallets cannot transfer, so they get a toast and no navigation. The same check
        // guards onTransferAccounts in the record dialog.
        if (nowWallet.isWatcherWallet()) {
            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
            return
        }
        Router.getInstance().build("/main/activity/imported/transfer")
            .withString("token_Name", walletTokenTable.token.symbol)
            .withString("token_Address", walletTokenTable.token.address)
            .withBoolean("token_limit", true)
            .navigation()
    }

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; app/callback/ActionDispatcher 10). */
    fun onRecordUpdated(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                // The dialog is built for the record's counterparty (other) and its networkId.
                // addressNumber is the contact count that getAddress read from the database.
                AddressOptionsDialog(
                    view?.getContext()!!,
                    transferRecordTable.other,
                    transferRecordTable.networkId,
                    addressNumber
                ).also {
                    it.listener = object : AddressOptionsDialog.Callback {
                        override fun onTransferAccounts() {
                            if (nowWallet.isWatcherWallet()) {
                                ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                                return
                            }
                            // Same route as navigateTransfer, but to_Address is set to the
                            // counterparty so the transfer form starts with that recipient.
                            Router.getInstance().build("/main/activity/imported/transfer")
                                .withString("token_Name", walletTokenTable.token.symbol)
                                .withString("token_Address", walletTokenTable.token.address)
                                .withString("to_Address", transferRecordTable.other)
                                .withBoolean("token_limit", true)
                                .navigation()
                        }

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

                        override fun onAccountQuery() {
                            // Passes the same route and key as the header's more button to h_2.j,
                            // but the URL ends in the counterparty address instead of the wallet's
                            // own.
                            h_2.j(
                                "/main/activity/dapp/api",
                                "url",
                                "https://www.oklink.com/okexchain/address/" + transferRecordTable.other
                            )
                        }
                    }
                }.show()
    }

    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        val disposable = h_2.g(
            Observable.create<Int> {
                // Reads the saved contact count from the contact DAO, emits it once and completes.
                // The database read runs on Schedulers.io.
                it.onNext(DBHelper.getInstance().db.contactDao().getAddressNumber())
                it.onComplete()
            }.subscribeOn(Schedulers.io()),
            subject,
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Drops the result when the view or its lifecycle owner is null, or when the
                // lifecycle is DESTROYED. This way no dialog is built on a screen that has gone
                // away.
                view?.getLifecycleOwner()?.lifecycle?.currentState?.let { state ->
                    state != Lifecycle.State.DESTROYED
                } ?: false
            }
            .subscribe({ addressNumber -> onRecordUpdated(transferRecordTable, addressNumber)
            }, {
                it.printStackTrace()
            })
        addDisposable(disposable)
    }
}
