/*
 * Backs a single token's transaction-history screen for BTC and USDT wallets: it fills the header,
 * shows the balance, loads record pages from the network and turns them into TransferRecordTable
 * rows for the list. onLoad sets up the labels and wires the row, long-press and button listeners.
 * A long press runs getAddress, which counts saved contacts on an IO thread and passes the count
 * to showAddressActions. loadBtcRecordsFromNet fetches one page and hands a non-empty result to
 * dealSTRecords, which builds rows on a coroutine IO dispatcher and gives them to refreshRecords
 * on the UI thread. The shared base-class state (nowWallet, walletTokenTable, npage, limit,
 * hasMoreNetData, loadMore) links these steps.
 */
package com.soldedex.iso.plugin.btc.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.h_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.api2.ApiServiceHolder
import app.util.DateFormats
import app.util.AppUtils
import app.util.BleDeviceHelper
import app.util.GsonUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.netcore.bean.TransferRecordBean
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.plugin.btc.BTCUtils
import app.image.ImageLoader
import app.util.dataOrNull
import app.image.NumberFormatUtil
import io.reactivex.internal.functions.Functions as RxFunctions
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import app.wallet.flash.AmountFormatUtil
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import router.Router
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper

/**
 * The presenter reads the wallet and token it shows (nowWallet, walletTokenTable) from the base
 * class, so both must be set before onLoad or any query runs.
 */
class TransferRecordPresenter : BaseTransferRecordPresenter() {

    /** Offers the actions for the record's counterparty, given the saved contact count (getAddress; CallbackDispatcher2 12). */
    fun showAddressActions(transferRecordTable: TransferRecordTable, addressNumber: Int) {
                // The non-null assertion on the context throws if the view has detached, so
                // callers go through getAddress, whose lifecycle filter drops results once the
                // view is destroyed.
                AddressOptionsDialog(view?.getContext()!!,
                    transferRecordTable.other, transferRecordTable.networkId, addressNumber)
                    .apply {
                        // Each callback builds its route from the tapped record's counterparty
                        // address and network, not from the wallet's own account.
                        listener = object : AddressOptionsDialog.Callback {
                            // A watcher wallet only gets a toast; any other wallet opens the
                            // transfer screen for this token, with the recipient prefilled from
                            // the record and token_limit set to true.
                            override fun onTransferAccounts() {
                                //判断是不是观察者钱包
                                if (nowWallet.isWatcherWallet()) {
                                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                                } else
                                    Router.getInstance().build(
                                        "/main/activity/imported/transfer")
                                        .withString("token_Name",
                                            walletTokenTable.token.symbol)
                                        .withString("token_Address",
                                            walletTokenTable.token.address)
                                        .withString("to_Address",
                                            transferRecordTable.other)
                                        .withBoolean("token_limit", true)
                                        .navigation()
                            }

                            // Passes the webview route, the "url" key and a lookup URL ending in
                            // the counterparty address to h_2.j.
                            override fun onAccountQuery() {
                                h_2.j("/main/activity/webview", "url",
                                    "https://www.blockchain.com/btc/address/" + transferRecordTable.other)
                            }

                            // Opens the contact list in operation mode with the address and
                            // network as extras, for an address that already has a saved contact.
                            override fun onAlreadyContact() {

                                Router.getInstance()
                                    .build("/main/activity/account/address/list")
                                    .withInt("type", 0)
                                    .withBoolean("operation", true)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork",
                                        transferRecordTable.networkId)
                                    .navigation()
                            }

                            // Opens the add-contact screen with the same type, address, network
                            // and operation extras as onAlreadyContact, so the new entry starts
                            // prefilled.
                            override fun onNewContact() {
                                Router.getInstance()
                                    .build("/main/activity/account/address/list/add/contacts")
                                    .withInt("type", 0)
                                    .withString("addName", transferRecordTable.other)
                                    .withInt("addNetwork",
                                        transferRecordTable.networkId)
                                    .withBoolean("operation", true)
                                    .navigation()
                            }
                        }
                    }.show()
    }

    /**
     * The contact count is read on an IO scheduler and delivered on the main thread, because
     * showAddressActions builds a dialog. The subscription goes into the base disposables, so it
     * ends with the presenter.
     */
    fun getAddress(transferRecordTable: TransferRecordTable) {
        val subject = ReplaySubject.create<Int>()
        //获取联系人地址数
        val source = Observable.create<Int> { emitter: ObservableEmitter<Int> ->
            val integer = DBHelper.getInstance().db.contactDao().getAddressNumber()
            // Emits exactly one value and then completes, so the dialog opens at most once per
            // long press.
            emitter.onNext(integer)
            emitter.onComplete()
        }
        // The same IO scheduler is passed to h_2.g along with the subscribed source and the replay
        // subject.
        val scheduler = Schedulers.io()
        val observable = h_2.g(source.subscribeOn(scheduler), subject, scheduler)
            .observeOn(AndroidSchedulers.mainThread())
        addDisposable(
            observable.filter {
                // only show the dialog while the view is still alive
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                // Drops the result when there is no view, no lifecycle owner, or a DESTROYED
                // lifecycle. Without this check, the dialog would be built on a context that is
                // already gone.
                state != null && state != Lifecycle.State.DESTROYED
            }.subscribe({ addressNumber: Int -> showAddressActions(transferRecordTable, addressNumber)
            }, { throwable: Throwable -> throwable.printStackTrace() },
                RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer()))

    }

    /**
     * Splits a "amount symbol" string on single spaces. For example, "1.5 BTC" gives ("1.5",
     * "BTC"), and any extra parts are ignored.
     */
    fun getBalance(data: String): Pair<String, String> {
        return try {
            val list = data.split(" ")
            // A string with no space, including an empty one, has only one part, so list[1] throws
            // and the catch returns ("0", "").
            Pair(list[0], list[1])
        } catch (e: Exception) {
            e.printStackTrace()
            Pair("0", "")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        // The DApp row is always hidden here. The title and the token-name label both show the
        // symbol, and the contract label shows the token address.
        view?.getRlDApp()?.visibility = View.GONE
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        // Both the small token image and the header image load the same icon, with a placeholder
        // while loading.
        view?.getIvToken()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getIvHead()?.let { ImageLoader.loadWithPlaceholder(walletTokenTable.token.icon, it) }
        view?.getTvContractName()?.text = walletTokenTable.token.address
        //查询价格
        val price = when (legalSymbol) {
            "\$" -> BigDecimal(walletTokenTable.token.price)
            "\u00a5" -> BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            else -> BigDecimal(walletTokenTable.token.price)
        }
        // The "¥" branch multiplies the token price by legalExchange, so a price of 2 at a rate of
        // 7 shows "¥ 14" after formatting. "$" and any other symbol use the stored price as it is.
        view?.getTvPrice()?.text = "$legalSymbol " +
                PagerTokenAccuracyFormatUtil.recordPageTokenPrice(price, walletTokenTable)
        // Rows whose status is not 4 open the order-details screen, passing the stored trxstr JSON
        // as "order". For a BTC row that JSON is a BtcOrderdetailsBean; for a USDT row it is the
        // raw TransferRecordBean.
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                if (transferRecordTable.status != 4) {
                    Router.getInstance()
                        .build("/main/activity/btcOrder/details")
                        .withString("symbol", walletTokenTable.token.symbol)
                        .withInt("status", transferRecordTable.status)
                        .withInt("walletId", walletTokenTable.walletId)
                        .withString("order", transferRecordTable.trxstr)
                        .navigation()
                } else {
                    // Status-4 rows instead count rapid taps in the global BleDeviceHelper fields,
                    // so this counter is shared with any other code that uses those fields. The
                    // first tap starts the count at 1.
                    if (BleDeviceHelper.sequenceCount == 0) {
                        BleDeviceHelper.sequenceCount++
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                    } else {
                        val currentTimestamp = System.currentTimeMillis()
                        //两次点击小于200Ms判定为连续点击
                        if (currentTimestamp - BleDeviceHelper.lastClickTime < 200) {
                            BleDeviceHelper.sequenceCount++
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                            if (BleDeviceHelper.sequenceCount >= 5) {
                                BleDeviceHelper.sequenceCount = 0
                                copyToClipboard(transferRecordTable.trxId)
                            }
                        } else {
                            // A gap of 200 ms or more restarts the sequence, counting this tap as
                            // the first.
                            BleDeviceHelper.sequenceCount = 1
                            BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        }
                    }
                }
            }

        })
        // The snapshot bitmap and height passed in are not read; a long press only starts the
        // contact-count lookup that ends in the address dialog.
        view?.setOnItemLongClickListener(object : ITransferRecordView.OnLongClickListener {
            override fun onLongClickListener(
                position: Int,
                transferRecordTable: TransferRecordTable,
                bitmap: Bitmap?,
                vagueHeight: Int?
            ) {
                getAddress(transferRecordTable)
            }
        })
        // The "more" action passes the same webview route and URL form to h_2.j as onAccountQuery,
        // but with the wallet's own account name instead of a counterparty.
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                h_2.j("/main/activity/webview", "url",
                    "https://www.blockchain.com/btc/address/" + nowWallet.accountName)
            }
        })
        // The receive and transfer buttons ignore the clicked View and act only on the current
        // wallet and token.
        view?.getBtnReceivables()?.setOnClickListener { openReceivables(it) }
        view?.getBtnTransfer()?.setOnClickListener { openTransfer(it) }
    }

    /**
     * Applies the same watcher-wallet check as the dialog's transfer action, but leaves the
     * recipient empty so the user enters it.
     */
    fun openTransfer(view: View?) {
        if (nowWallet.isWatcherWallet()) {
            ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
        } else {
            Router.getInstance().build("/main/activity/imported/transfer")
                .withString("token_Name",
                    walletTokenTable.token.symbol)
                .withString("token_Address",
                    walletTokenTable.token.address)
                .withBoolean("token_limit", true)
                .navigation()
        }

    }

    /** Reads the token's balance (USDT: both accounts summed), stores and emits it (queryBalance's source; CallbackDispatcher2 13). */
    fun queryBalance(walletTokenTable: WalletTokenTable, emitter: ObservableEmitter<String>) {
            // The stored balance is the starting value. For USDT, the show_usdt_account flag picks
            // which of the two stored USDT balances is used.
            var balance = if (Token.USDT.symbol.equals(walletTokenTable.token.symbol)) {
                if (nowWallet.show_usdt_account) {
                    walletTokenTable.pre_usdt_balance
                } else {
                    walletTokenTable.last_usdt_balance
                }
            } else {
                walletTokenTable.balance
            }
            if (Token.USDT.symbol.equals(walletTokenTable.token.symbol)) {
                // For USDT, the two balances from BTCUtils are summed and formatted to USDT
                // precision. For example, "0.1" and "0.25" give 0.35. A null pair emits nothing,
                // so the screen keeps its current balance and the stream only completes.
                val pair = BTCUtils.queryUsdtBalances(nowWallet)
                if (pair != null) {
                    val total = NumberFormatUtil.formatDecimal(
                        BigDecimal(pair.first).add(BigDecimal(pair.second)), Token.USDT.precision)
                    // Stores the separate pair rather than the formatted total, so both account
                    // balances stay available.
                    updateUsdtTokenBalance(pair, walletTokenTable)
                    emitter.onNext(total)
                }
            } else {
                // For other tokens, a non-empty network balance replaces the stored one before it
                // is saved and emitted. An empty result falls back to the stored balance, which is
                // saved and shown again unchanged.
                val btcBalance = BTCUtils.getBalance(nowWallet)
                if (!TextUtils.isEmpty(btcBalance)) {
                    balance = NumberFormatUtil.formatDecimal(BigDecimal(btcBalance), Token.BTC.precision)
                }
                updateTokenBalance(balance, walletTokenTable)
                emitter.onNext(balance)
            }
            // Runs after either branch, so subscribers always get a completion event even when
            // nothing was emitted.
            emitter.onComplete()
    }

    /**
     * The query runs on an IO thread, its values are observed on the main thread and pushed into a
     * ReplaySubject. The subject's subscriber then passes each balance to setAssetsBalance, and
     * that subscription is added to the base disposables.
     */
    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        val subject = ReplaySubject.create<String>()
        Observable.create<String> { emitter: ObservableEmitter<String> ->
            queryBalance(walletTokenTable, emitter)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe({ balance: String ->
            setAssetsBalance(balance)
        }, { throwable: Throwable ->
            throwable.printStackTrace()
        }, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        addDisposable(disposable)
    }

    /**
     * The request sends the lowercased chain name, the account, the page and limit, the token
     * contract and symbol, and the format string "json".
     */
    override fun loadBtcRecordsFromNet(npage: Int, limit: Int) {
        addDisposable(
            ApiServiceHolder.getApiService().getTransferRecords(
                nowWallet.network.chainName.lowercase(),
                nowWallet.accountName,
                npage,
                limit,
                walletTokenTable.token.address,
                walletTokenTable.token.symbol,
                "json")
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    @Suppress("UNCHECKED_CAST")
                    val list = response.dataOrNull() as List<TransferRecordBean>?
                    if (!list.isNullOrEmpty()) {
                        // A full page (size at least limit) turns load-more back on; a shorter
                        // page leaves it as the base class set it.
                        dealSTRecords(list)
                        if (list.size >= limit) {
                            enabledLoadMore()
                        }
                    } else {
                        // An empty or missing list ends a load-more with the no-more-data state,
                        // or ends a pull-to-refresh. Either way, the list is then refreshed with
                        // an empty collection.
                        if (loadMore) {
                            view?.getRefreshLayout()?.finishLoadMoreWithNoMoreData()
                        } else {
                            view?.getRefreshLayout()?.finishRefresh()
                        }
                        onLoadRefresh(ArrayList())
                    }
                }, { throwable ->
                    throwable.printStackTrace()
                    // On failure, the refresh indicator matching the current mode is stopped. Only
                    // a load-more failure shows the network toast.
                    if (loadMore) {
                        view?.getRefreshLayout()?.finishLoadMore()
                    } else {
                        view?.getRefreshLayout()?.finishRefresh()
                    }
                    if (loadMore) {
                        ToastHelper.getInstance().show(R.string.http_err_network)
                    }
                    // The error state is set to true only when the device has no network, so a
                    // server error on a connected device passes false.
                    view?.setError(!AppUtils.isNetworkAvailable(view?.getContext()!!))
                }, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        )
    }

    /**
     * Rows are built on a coroutine IO dispatcher tied to the view's lifecycle owner. With no view
     * or owner, nothing launches and the records are not shown.
     */
    fun dealSTRecords(records: List<TransferRecordBean>) {

        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            // USDT records are read from their act.data block. Every other symbol goes down the
            // BTC path, which reads inputs and outputs from the extra block.
            if (walletTokenTable.token.symbol == Token.USDT.symbol) {
                val arrayList: ArrayList<TransferRecordTable> = ArrayList()
                // A page shorter than limit clears hasMoreNetData, and a full page moves npage to
                // the next page. Both branches apply this rule before any row is built.
                if (records.size < limit) {
                    hasMoreNetData = false
                } else {
                    npage++
                }
                records.map { transferRecord ->
                    val id = transferRecord.trx_id
                    // The record is outgoing when its sender equals the wallet's account name, and
                    // the counterparty is then the receiver. For an incoming record the
                    // counterparty is the sender, and the non-null assertion throws if that side
                    // is missing.
                    val from = transferRecord.act?.data?.from
                    val out: Boolean = TextUtils.equals(from, nowWallet.accountName)

                    val other = if (out) {
                        transferRecord.act?.data?.to
                    } else {
                        transferRecord.act?.data?.from
                    }!!
                    val time = transferRecord.timestamp
                    // Timestamps are parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time
                    // zone. A ParseException stores time 0.
                    val format =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val parse: Long = try {
                        format.parse(time).time
                    } catch (e: ParseException) {
                        0L
                    }

                    // A blank amount becomes "0". toPlainString avoids exponent form, so "1E+2" is
                    // shown as "100 USDT".
                    val count = if (transferRecord.act?.data?.amount.isNullOrBlank()) {
                        "0"
                    } else {
                        transferRecord.act?.data?.amount!!
                    }
                    val tradeMoney =
                        "${BigDecimal(count).toPlainString()} ${walletTokenTable.token.symbol}"
                    val comment: String =
                        when (null != transferRecord.act && null != transferRecord.act?.data) {
                            true -> transferRecord.act?.data?.memo
                            else -> ""
                        } ?: ""
                    // An empty global_sequence stores seq 0. Otherwise the string is parsed as a
                    // Long, and a non-numeric value throws.
                    val block: Long =
                        if (TextUtils.isEmpty(transferRecord.global_sequence)) 0 else transferRecord.global_sequence.toLong()
                    val conInfo = transferRecord.extra
                    //交易状态值
                    val conNum: Long =
                        if (TextUtils.isEmpty(conInfo?.confirmations)) {
                            // A missing or empty confirmation count is treated as 6 confirmations.
                            6
                        } else {
                            conInfo?.confirmations?.let {
                                it.toLong()
                            } ?: 6
                        }
                    val status: TransferStatus =
                        when {
                            // An extra block marked not valid is always Fail, whatever the count.
                            // Otherwise a count at or above USDT_SURE_SUC is Success, and anything
                            // lower is Packaging.
                            null != conInfo && !conInfo.valid -> TransferStatus.Fail//失败
                            conNum >= USDT_SURE_SUC -> TransferStatus.Success//成功
                            else -> TransferStatus.Packaging//确认中
                        }
                    // progress is the count as a percent of the threshold; confirmation keeps the
                    // count itself.
                    val confirmation = AmountFormatUtil.calcProgress(conNum, USDT_SURE_SUC.toLong()).coerceAtMost(100)
                    // id 0 is passed for every row, and confirmation keeps the raw count, unlike
                    // the BTC rows below.
                    val table = TransferRecordTable(
                        id = 0, walletId = nowWallet.id,
                        networkId = nowWallet.networkId,
                        tokenId = walletTokenTable.tokenId,
                        self = nowWallet.accountName,
                        other = other,
                        out = out,
                        time = parse,
                        quantity = tradeMoney,
                        trxId = id,
                        memo = comment,
                        status = status.ordinal,
                        progress = confirmation,
                        seq = block,
                        confirmation = conNum
                    ).apply {
                        // The whole network record is kept as JSON so the details screen can show
                        // fields the row does not hold.
                        this.trxstr = GsonUtils.toJson(transferRecord)
                    }
                    arrayList.add(table)
                }
                // Row building happens off the main thread, so the finished list is passed to
                // refreshRecords on the UI thread along with the current isRefreshStatus.
                AppUtils.runOnUiThread { refreshRecords(arrayList, isRefreshStatus) }
            } else {
                val arrayList: ArrayList<TransferRecordTable> = ArrayList()
                if (records.size < limit) {
                    hasMoreNetData = false
                } else {
                    npage++
                }
                records.map { transferRecord ->
                    val conInfo = transferRecord.extra
                    //当前块高
                    val currentHeight: Long =
                        conInfo?.latest_block_height?.toLongOrNull() ?: 0L
                    val time = transferRecord.timestamp
                    val format =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    //交易时间
                    val parse: Long = try {
                        format.parse(time).time
                    } catch (e: ParseException) {
                        0L
                    }
                    // outFee collects the satoshi value of the outputs that make up the transfer
                    // amount. Which outputs count depends on the direction found from the inputs.
                    var outFee = BigDecimal(0)
                    val btcOrderdetailsBean = BtcOrderdetailsBean()
                    // The transfer counts as outgoing as soon as any input address belongs to this
                    // wallet, according to WalletUtil.isWalletAddress.
                    var input = false
                    val script = conInfo?.inputs
                    if (null != script) {
                        for (bean in script) {
                            //BTC 输入地址列表
                            val type = BtcOrderdetailsBean.AddressType()
                            // An input with no previous output gets an empty address and a value
                            // of 0, but it is still listed.
                            val addr = bean.prev_out?.addr ?: ""
                            val address = WalletUtil.isWalletAddress(nowWallet.walletData, addr)
                            // < addr, isMine >
                            type.address = Pair(addr, address)
                            if (!input && type.address.second) {
                                //主地址输入地址 则是转出
                                input = true
                            }
                            val number = bean.prev_out?.value ?: 0L
                            //交易金额
                            val money =
                                NumberFormatUtil.formatDecimal(BigDecimal(number).divide(BigDecimal("100000000")), Token.BTC.precision)
                            type.money = money
                            btcOrderdetailsBean.inputs.add(type)
                        }
                    }
                    val outs = conInfo?.out
                    if (null != outs) {
                        for (bean in outs) {
                            //BTC输出地址和金额列表
                            val type = BtcOrderdetailsBean.AddressType()
                            val addr = bean.addr
                            val address = WalletUtil.isWalletAddress(nowWallet.walletData, addr)
                            type.address = Pair(addr, address)
                            // For an outgoing transfer, only outputs to foreign addresses are
                            // summed, so change back to the wallet is left out. For an incoming
                            // one, only outputs to the wallet's own addresses are summed. For
                            // example, spending an own input into 30,000,000 sat to a foreign
                            // address and 19,990,000 sat back to the wallet gives outFee
                            // 30,000,000, which is 0.3 BTC.
                            if (input) {
                                //转出 显示到第一个地址的输出
                                //主地址输出 则不显示
                                if (!type.address.second) {
                                    outFee = outFee.add(BigDecimal(bean.value))
                                }
                            } else {
                                //转入 只显示转账主账户的输出
                                //主账户输出地址
                                if (type.address.second) {
                                    outFee = outFee.add(BigDecimal(bean.value))
                                }
                            }
                            val number = bean.value
                            //交易金额
                            val money =
                                NumberFormatUtil.formatDecimal(BigDecimal(number).divide(BigDecimal("100000000")), Token.BTC.precision)
                            type.money = money
                            btcOrderdetailsBean.outputs.add(type)
                        }
                    }
                    // An empty block_num means the record has no block yet, so it gets block 0 and
                    // the WaitConfirm status.
                    val block: Long =
                        if (TextUtils.isEmpty(transferRecord.block_num)) 0 else transferRecord.block_num.toLong()
                    //交易状态值
                    val status: TransferStatus =
                        when {
                            //确认中
                            block == 0L -> TransferStatus.WaitConfirm
                            // A mined record stays Packaging until the current height reaches
                            // block + BTC_SURE_SUC. For example, block 100 at height 103 is still
                            // Packaging for any threshold above 3.
                            block + BTC_SURE_SUC > currentHeight -> TransferStatus.Packaging
                            // //确认成功
                            else -> TransferStatus.Success
                        }
                    //确认数
                    val num = currentHeight - block
                    val confirmation = AmountFormatUtil.calcProgress(num, BTC_SURE_SUC.toLong()).coerceAtMost(100)
                    // A missing or non-numeric fee counts as 0 sat. At a precision of 8, a fee of
                    // 2250 sat is shown as "0.00002250", rounded half-up.
                    val feeTag: Long = conInfo?.fee?.toLongOrNull() ?: 0L
                    btcOrderdetailsBean.orderId = transferRecord.trx_id
                    //聪转为BTC单位
                    btcOrderdetailsBean.minerFee = BigDecimal(feeTag).divide(BigDecimal("100000000")).setScale(Token.BTC.precision, RoundingMode.HALF_UP).toPlainString()
                    val other = btcOrderdetailsBean.getOther(input, nowWallet.accountName)
                    // When no output matched the direction rule (outFee is 0), the amount is taken
                    // from the first output whose address equals the counterparty. If none
                    // matches, the fixed string "0.00000546" is used.
                    if (outFee.compareTo(BigDecimal.ZERO) == 0) {
                        val f = btcOrderdetailsBean.outputs.firstOrNull {
                            it.address.first == other
                        }
                        btcOrderdetailsBean.tradeMoney = f?.money ?: "0.00000546"
                    } else {
                        btcOrderdetailsBean.tradeMoney =
                            NumberFormatUtil.formatDecimal(outFee.divide(BigDecimal("100000000")), Token.BTC.precision)
                    }
                    btcOrderdetailsBean.isOut = input
                    // The confirmation count is narrowed to Int for the details bean, while the
                    // row keeps the block number.
                    btcOrderdetailsBean.num = num.toInt()
                    btcOrderdetailsBean.block = block.toString()
                    btcOrderdetailsBean.time = DateFormats.format(parse, DateFormats.DATE_TIME_FORMAT)
                    // The BTC rows store seq 1 and the block number as confirmation, while
                    // progress holds the capped confirmation value.
                    val table = TransferRecordTable(
                        id = 0, walletId = nowWallet.id,
                        networkId = nowWallet.networkId,
                        tokenId = walletTokenTable.tokenId,
                        self = nowWallet.accountName,
                        other = other,
                        out = input,
                        time = parse,
                        quantity = "${btcOrderdetailsBean.tradeMoney} ${walletTokenTable.token.symbol}",
                        trxId = btcOrderdetailsBean.orderId,
                        memo = "",
                        status = status.ordinal,
                        progress = confirmation,
                        seq = 1,
                        confirmation = block
                    ).apply {
                        // The row keeps the details bean, not the raw network record, as JSON. The
                        // click handler passes this string on as "order".
                        this.trxstr = GsonUtils.toJson(btcOrderdetailsBean)
                    }
                    arrayList.add(table)
                }
                // As in the USDT branch, rows are handed to refreshRecords on the UI thread once
                // every record has been converted.
                AppUtils.runOnUiThread {
                    refreshRecords(arrayList, isRefreshStatus)
                }
            }
        }
    }

    /**
     * Opens the receive-code screen with the token's contract, symbol, precision and icon and the
     * wallet name. The clicked View is not read.
     */
    private fun openReceivables(view: View?) {
        val token = walletTokenTable.token
        Router.getInstance().build("/main/activity/receivables/code")
            .withString("contract", token.address)
            .withString("symbol", token.symbol)
            .withInt("precision", token.precision)
            .withString("icon", token.icon)
            .withString("walletName", nowWallet.walletName)
            .navigation()
    }
}
