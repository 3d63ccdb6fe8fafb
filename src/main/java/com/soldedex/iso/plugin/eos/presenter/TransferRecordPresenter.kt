/*
 * Shows one wallet token's transfer-record page: header, price, record taps and long-presses, and
 * buttons for receiving, sending and looking up the account on a chain explorer. onLoad fills the
 * view and registers every listener, then runs onNewIntent. queryBalance reads the token balance
 * from the wallet network's node on an io thread and hands it to setAssetsBalance on the main
 * thread. refresh also sums the lock-up table for the SOLLAZA token. Each subscription is
 * registered through addDisposable, and most handlers read the walletTokenTable and nowWallet
 * state held by the base presenter.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import app.api2.ApiServices.getTapiService
import app.api2.sollazaApiService
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.FbEntity
import com.soldedex.iso.netcore.bean.SollazaBalanceBean
import com.soldedex.iso.netcore.bean.InBalance
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.plugin.eos.presenter.bean.Balance
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.dialog3.AddressOptionsDialog
import app.dialog3.ToastHelper
import app.image.ImageLoader
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.jeos.net.response.BalanceResponse
import java.math.BigDecimal
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import app.util.AppUtils
import app.util.AppUtils.splitPair
import app.util.BleDeviceHelper
import app.util.DateFormats

class TransferRecordPresenter : BaseTransferRecordPresenter() {


    /**
     * Fills the header from the token row and wires the listeners; each listener reads
     * walletTokenTable and nowWallet when it fires, not when it is registered.
     */
    @SuppressLint("SetTextI18n")
    override fun onLoad() {
        view?.getTvTitle()?.text = walletTokenTable.token.symbol
        view?.getTvTokenName()?.text = walletTokenTable.token.symbol
        ImageLoader.load(walletTokenTable.token.icon, view?.getIvToken())
        ImageLoader.load(walletTokenTable.token.icon, view?.getIvHead())
        view?.getTvContractName()?.text = walletTokenTable.token.address
        // Only "¥" is converted through legalExchange; "$" and any other symbol use the stored
        // price unchanged. For example, price "2.5" with legalExchange 7 shows 17.5 under "¥".
        val tempPrice = when (legalSymbol) {
            "$" -> {
                BigDecimal(walletTokenTable.token.price)
            }
            "¥" -> {
                BigDecimal(walletTokenTable.token.price).multiply(legalExchange)
            }
            else -> {
                BigDecimal(walletTokenTable.token.price)
            }
        }
        // The text is the symbol, one space, then the price formatted by
        // PagerTokenAccuracyFormatUtil against this token row.
        view?.getTvPrice()?.let {
            it.text = legalSymbol + " " + PagerTokenAccuracyFormatUtil.recordPageTokenPrice(
                tempPrice,
                walletTokenTable
            )
        }
        view?.setOnItemClickListener(object : ITransferRecordView.OnItemClickListener {
            override fun onClick(position: Int, transferRecordTable: TransferRecordTable) {
                // Records with any status other than 4 open the details page. The sender and
                // receiver are swapped by the out flag, so an outgoing record names self as sender
                // and other as receiver.
                if (transferRecordTable.status != 4) {
                    ARouter.getInstance().build("/main/activity/transfer/details")
                        .withInt("status", transferRecordTable.status)
                        .withInt("type", 1)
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
                        .withInt("network", nowWallet.networkId).withString(
                            "order_time", DateFormats.format(
                                transferRecordTable.time, DateFormats.DATE_TIME_FORMAT
                            )
                        ).navigation()
                } else {
                    // the transaction id is copied after five taps, each within 200 ms of the previous one
                    var needCopy = true
                    // Trace: tap 1 sets the count to 1. Taps 2 to 4 within 200 ms of the previous
                    // tap raise it to 4 without copying. Tap 5 reaches 5, resets it to 0 and
                    // copies. The count lives on BleDeviceHelper, not on the record, so fast taps
                    // on different status-4 items count together.
                    if (BleDeviceHelper.clickCount == 0) {
                        BleDeviceHelper.clickCount = BleDeviceHelper.clickCount + 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        needCopy = false
                    } else if (System.currentTimeMillis() - BleDeviceHelper.lastClickTime < 200L) {
                        BleDeviceHelper.clickCount++
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        if (BleDeviceHelper.clickCount >= 5) {
                            BleDeviceHelper.clickCount = 0
                        } else {
                            needCopy = false
                        }
                    } else {
                        // A tap 200 ms or more after the previous one starts a new run at 1, so it
                        // counts as the first of the five.
                        BleDeviceHelper.clickCount = 1
                        BleDeviceHelper.lastClickTime = System.currentTimeMillis()
                        needCopy = false
                    }
                    if (needCopy)
                        copyToClipboard(transferRecordTable.trxId)
                }
            }
        })

        // The bitmap and height passed with a long press are ignored; only the record decides what
        // the options dialog shows.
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
        // The receive page gets the token's contract, symbol, precision and icon plus the wallet
        // name, so it needs no lookup of its own.
        view?.getBtnReceivables()?.setOnClickListener {
            //跳转到收款页面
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

        view?.getBtnTransfer()?.setOnClickListener {
            // Watcher wallets stop here with a toast before any transfer page opens; the same
            // check guards the dialog's transfer option in getAddress.
            if (nowWallet.isWatcherWallet()) {
                ToastHelper.getInstance().showToast(R.string.transfer_with_watcher_tips)
                return@setOnClickListener
            }
            //跳转到转账页面
            ARouter.getInstance()
                .build("/main/activity/imported/transfer")
                .withString("token_Name", walletTokenTable.token.symbol)
                .withString("token_Address", walletTokenTable.token.address)
                .withBoolean("token_limit", true)
                .navigation()
        }

        // The "more" action looks up the wallet's own account, while the dialog's account-query
        // option looks up the record's other party.
        view?.setOnClickMoreListener(object : ITransferRecordView.OnItemClickMoreListener {
            override fun onClick() {
                goAccountQuery(nowWallet.networkId, nowWallet.accountName)
            }

        })
        // Calling onNewIntent at the end of onLoad shows the fromTransfer toast on the first load
        // as well as on later intents.
        onNewIntent()

    }

    /**
     * The toast appears only when the bundle's fromTransfer flag is true and the wallet is not on
     * the EOS network; a missing view or bundle shows nothing.
     */
    override fun onNewIntent() {
        if (view?.getBundle()?.getBoolean("fromTransfer", false) == true && nowWallet.networkId != Network.EOS.id) {
            ToastHelper.getInstance().showToast(R.string.wallet_transfer_tips, ToastHelper.ToastType.INFO)
        }
    }

    /** Reads the token's balance from the node, stores and emits it (queryBalance's source; ActionDispatcher 10). */
    fun loadRecords(walletTokenTable: WalletTokenTable, emitter: io.reactivex.ObservableEmitter<in String>) {
            val rpcUrl: RpcUrlTable? = nowWallet.network.rpcUrl
            // The call blocks, so it must run off the main thread, as queryBalance arranges. A
            // wallet network without an rpc url throws here, and the exception reaches the
            // subscriber's error handler, not onNext.
            val url = rpcUrl!!.toUrl()
            // SOLLAZA reads the accounts table directly. Other networks ask the node for the
            // balance and keep the number before the first space of the first entry, so "12.3456
            // EOS" becomes "12.3456".
            val balance: String? = if (nowWallet.network.id == Network.SOLLAZA.id) {
                queryBalanceSollaza(walletTokenTable.token.symbol)
            } else {
                val response: BalanceResponse = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(url))
                    .balance(
                        walletTokenTable.token.address,
                        walletTokenTable.wallet.accountName,
                        walletTokenTable.token.symbol
                    ).send()
                response.data?.firstOrNull()?.split(" ")?.first()
            }
            // When no balance is found, nothing is stored or emitted and the stream just
            // completes, so the shown balance stays as it was.
            if (balance != null) {
                updateTokenBalance(balance, walletTokenTable)
                emitter.onNext(balance)
            }
            emitter.onComplete()
    }

    /**
     * The replay subject subscribes to the io-thread source first and is then observed on the main
     * thread. Its disposable is registered, so clearing disposables stops setAssetsBalance from
     * running on a cleared view; errors are only printed.
     */
    override fun queryBalance(walletTokenTable: WalletTokenTable) {
        val subject = ReplaySubject.create<String>()
        Observable.create(ObservableOnSubscribe<String> { emitter ->
            loadRecords(walletTokenTable, emitter)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        val disposable = subject.subscribe(
            { balance -> setAssetsBalance(balance) },
            { throwable -> throwable.printStackTrace() })
        addDisposable(disposable)
    }


    override fun refresh() {
        super.refresh()
        // The lock-up table is queried only for the SOLLAZA token; other tokens just get the base
        // refresh.
        if (walletTokenTable.token.symbol == Token.SOLLAZA.symbol) {
            getSollazaLockUpAmount()
        }

    }

    /** Emits the node url and the lockaccounts query of the wallet's account (getSollazaLockUpAmount's source; app/callback/EventDispatcher 14). */
    fun subscribeSollazaLockUpAmount(emitter: io.reactivex.ObservableEmitter<in Pair<String, TableRowsBody>>) {
            // Starts from the default rpc url for the wallet's network id and replaces it with the
            // wallet network's own rpc url when one is set.
            var url = RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
            val rpcUrl: RpcUrlTable? = nowWallet.network.rpcUrl
            rpcUrl?.toUrl()?.let { url = it }
            // Asks the eosio.token contract's lockaccounts table, scoped to the wallet's account
            // name, for the lock-up rows.
            val body = TableRowsBody("eosio.token", "lockaccounts", nowWallet.accountName)
            emitter.onNext(Pair(url, body))
            emitter.onComplete()
    }

    /**
     * Chains url building, the table-rows request and the summing on io threads, then updates the
     * lock state and amount on the main thread. Any failure in the chain is only printed.
     */
    private fun getSollazaLockUpAmount() {
        val disposable = Observable.create<Pair<String, TableRowsBody>> { emitter -> subscribeSollazaLockUpAmount(emitter)
        }.flatMap { getTapiService().getTableRows(it.first, it.second).toObservable() }
            .map { response ->
                var lockUpAmount = BigDecimal("0.0000")
                // A null response body throws here, which ends the chain in the error handler, so
                // the view is not updated.
                val lockUpBean = checkNotNull(response.quickBody() as JsonObject?)
                // The rows array is turned back into JSON text and parsed with Gson into lock-up
                // details.
                val rowsJson = lockUpBean.get("rows")?.toString() ?: ""
                val type = object : TypeToken<List<SollazaLockUpDetail>>() {}.type
                val lockUpDetailsList: List<SollazaLockUpDetail> = AppUtils.gson.fromJson(rowsJson, type)
                // For each row that has a balance quantity, the first part returned by splitPair
                // is added to the total; rows without a balance or quantity are skipped.
                for (item in lockUpDetailsList) {
                    val balance: Balance? = item.balance
                    balance?.quantity?.let { quantity ->
                        quantity.splitPair("").first?.let { first ->
                            lockUpAmount = lockUpAmount.add(BigDecimal(first))
                        }
                    }
                }
                // The BigDecimal comparison is true only for a strictly positive total. Because
                // the sum starts at scale four, no rows give "0.0000", and rows of "1.5000" and
                // "2.2500" give "3.7500" before the symbol is appended.
                val isLockupEffective = lockUpAmount > BigDecimal.ZERO
                Pair(
                    isLockupEffective,
                    lockUpAmount.toPlainString() + " " + Token.SOLLAZA.symbol
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    if (response.first) {
                        view?.updateLockTransactionStatus(true)
                    } else {
                        view?.updateLockTransactionStatus(false)
                    }
                    // The amount text is set in both branches, so a zero total still replaces the
                    // previous amount.
                    view?.updateLockTransactionAmount(response.second)
                },
                { throwable -> throwable.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * Opens the address options dialog for the record's other party after reading the contact
     * address count from the database on an io thread.
     */
    fun getAddress(transferRecordTable: TransferRecordTable) {
        // The replay subject keeps the count, so the second subscription still receives it even if
        // the query finishes first.
        val subject = ReplaySubject.create<Int>()
        Observable.create(ObservableOnSubscribe<Int> { emitter ->
            emitter.onNext(DBHelper.getInstance().db.contactDao().getAddressNumber())
            emitter.onComplete()
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        // The filter drops the count when there is no view, no lifecycle owner, or the lifecycle
        // is destroyed, so no dialog is built for a closed screen.
        val disposable = subject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // only while the view's lifecycle is not destroyed
                val currentState = view?.getLifecycleOwner()?.lifecycle?.currentState
                currentState != null && currentState != Lifecycle.State.DESTROYED
            }
            .subscribe({ addressNumber ->
                val context = view?.getContext()
                // The dialog gets the other party, the record's network id and the contact address
                // count; the context is forced non-null, since the lifecycle check has already
                // passed.
                val dialog = AddressOptionsDialog(
                    context!!,
                    transferRecordTable.other,
                    transferRecordTable.networkId,
                    addressNumber
                )
                // Each option carries the record's other party and network into the target page:
                // the contact list, the new-contact form, a transfer prefilled with to_Address, or
                // the account lookup.
                dialog.listener = object : AddressOptionsDialog.Callback {
                    override fun onAlreadyContact() {
                        ARouter.getInstance().build("/main/activity/account/address/list")
                            .withInt("type", 0)
                            .withBoolean("operation", true)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .navigation()
                    }

                    override fun onNewContact() {
                        ARouter.getInstance().build("/main/activity/account/address/list/add/contacts")
                            .withInt("type", 0)
                            .withString("addName", transferRecordTable.other)
                            .withInt("addNetwork", transferRecordTable.networkId)
                            .withBoolean("operation", true)
                            .navigation()
                    }

                    // The transfer option keeps the current token but takes the record's other
                    // party as the recipient.
                    override fun onTransferAccounts() {
                        if (nowWallet.isWatcherWallet()) {
                            ToastHelper.getInstance().showToast(R.string.transfer_with_watcher_tips)
                            return
                        }
                        ARouter.getInstance().build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .withString("to_Address", transferRecordTable.other)
                            .withBoolean("token_limit", true)
                            .navigation()
                    }

                    override fun onAccountQuery() {
                        goAccountQuery(transferRecordTable.networkId, transferRecordTable.other)
                    }
                }
                dialog.show()
            }, { throwable -> throwable.printStackTrace() })
        addDisposable(disposable)
    }

    /**
     * Only EOS, BOS, WAX and SOLLAZA open a page; any other network id does nothing.
     */
    fun goAccountQuery(networkId: Int, account: String) {
        // The EOS, BOS and WAX branches each open the webview on that chain's explorer page for
        // the account, with the traces list view.
        if (networkId == Network.EOS.id) {
            //跳转到https://www.eosx.io
            ARouter.getInstance().build("/main/activity/webview")
                .withString("url", "https://www.eosx.io/tx/" + account + "?listView=traces")
                .navigation()

        } else if (networkId == Network.BOS.id) {
            //跳转到https://bos.eosx.io
            ARouter.getInstance().build("/main/activity/webview")
                .withString("url", "https://bos.eosx.io/tx/" + account + "?listView=traces")
                .navigation()

        } else if (networkId == Network.WAX.id) {
            //跳转到https://wax.eosx.io
            ARouter.getInstance().build("/main/activity/webview")
                .withString("url", "https://wax.eosx.io/tx/" + account + "?listView=traces")
                .navigation()

        } else if (networkId == Network.SOLLAZA.id) {
            // SOLLAZA opens the webview on a search page instead, with the account as the query.
            ARouter.getInstance().build("/main/activity/webview")
                .withString("url", "https://see.fo/search?q=" + account)
                .navigation()

        }
    }

    /**
     * JSONObject.put can throw JSONException; the caller declares no handling, so it becomes an
     * error in the balance stream.
     */
    @Throws(JSONException::class)
    private fun queryBalanceSollaza(tokenSymbol: String): String? {
        val jsonObj = JSONObject()
        jsonObj.put("code", "eosio.token")
        jsonObj.put("table", "accounts")
        jsonObj.put("scope", nowWallet.accountName)
        jsonObj.put("json", true)
        val rpcUrl: RpcUrlTable? = nowWallet.network.rpcUrl
        // Calls the node's get_table_rows endpoint on the wallet network's rpc url; a missing rpc
        // url throws before the request is made.
        val url: String =
            rpcUrl!!.toUrl() + "/v1/chain/get_table_rows"
        val body = jsonObj.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        // execute() is a blocking network call, so this method must stay on a background thread,
        // as loadRecords runs it in queryBalance.
        val sollazaBalanceBean =
            sollazaApiService.getSollazaBalance(body, url).execute().quickBody() as SollazaBalanceBean?
        val rows = sollazaBalanceBean?.rows
        // No body or no rows gives null, so loadRecords emits nothing.
        if (rows != null) {
            for (entity: FbEntity in rows) {
                val balance: InBalance? = entity.balance
                // Each quantity is split on spaces into amount and symbol, so "12.0000 SOLLAZA"
                // yields "12.0000" for a matching symbol. A quantity with no space throws when the
                // second part is read.
                val array = balance?.quantity?.split(" ")
                val tempTokenBalance = array?.get(0) ?: ""
                val tempTokenSymbol = array?.get(1) ?: ""
                // The first row whose symbol equals the requested one wins; later rows with the
                // same symbol are never read.
                if (tokenSymbol == tempTokenSymbol) {
                    return tempTokenBalance
                }
            }
        }
        // Reached when no row matches, so the caller leaves the stored balance unchanged.
        return null
    }
}
