/*
 * Drives a token's transfer-record screen. On bind it loads the wallet and wallet-token rows on an
 * io thread, then wires pull-to-refresh and load-more, calls the subclass's onLoad and shows the
 * stored balance. Each refresh resets the paging state and starts three asynchronous steps: fetch
 * the chain head (ETH block plus nonce, or EOS head block), load one page of records, and ask the
 * subclass for the balance. Fetched records become TransferRecordTable rows with a confirmation
 * percent; for ETH first pages they are merged with pending local rows, then passed to the view
 * through refreshRecords and onLoadRefresh. npage, lastCursor, loadMore and hasMoreNetData are
 * shared by refresh, loadRecords and dealRecords, and nowWallet and walletTokenTable must be set
 * by loadInitialWallet before anything else reads them.
 */
package com.soldedex.iso.plugin.base.presenter

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import android.util.Log
import app.api2.ApiServiceHolder
import app.api2.ApiServices
import app.api2.velleRaCASApi
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.EosNodeInfo
import com.soldedex.iso.netcore.bean.TokenDetail
import com.soldedex.iso.netcore.bean.TransferRecord
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.plugin.btc.BTCUtils
import app.util2.CoreUtils
import app.dialog2.DialogManager
import util.formatAmount
import app.image.LogUtil
import java.math.RoundingMode
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.prefs.PreferenceStore
import app.dialog3.ToastHelper as ToastHelperAlias
import app.util.AppUtils
import app.util.isAuditPassed
import java.math.BigDecimal
import java.math.BigInteger
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import org.reactivestreams.Publisher
import org.web3j.protocol.Web3j
import org.web3j.protocol.core.DefaultBlockParameterName
import org.web3j.protocol.http.HttpService

/**
 * Subclasses must supply onLoad and queryBalance, and may override loadBtcRecordsFromNet, which
 * loadRecords uses for BTC and USDT tokens on the BTC network.
 */
abstract class BaseTransferRecordPresenter : BasePresenter<ITransferRecordView>() {

    //标志位 是否是首次加载
    private var isFirstLoading: Boolean = true

    /**
     * Assigned on an io thread in loadInitialWallet; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nowWallet: WalletTable

    /**
     * Assigned only when the view has a bundle; without one no item is emitted and the success
     * path in dealInitData never runs.
     */
    lateinit var walletTokenTable: WalletTokenTable

    /**
     * Written by refreshRecords from its argument; when true, onLoadRefresh replaces the list even
     * during a load-more. dealRecords passes the field's current value back in.
     */
    var isRefreshStatus = false

    //当前加载分页标志
    var npage = 1
    /**
     * Page size sent to the server: a page shorter than this ends paging, a full page advances
     * npage.
     */
    val limit = 20
    /**
     * rowKey of the last record of the previous page, sent with npage; refresh clears it.
     */
    var lastCursor = ""

    //是否分页加载
    var loadMore = false

    //网络获取的数据是否可继续分页
    var hasMoreNetData = true

    //eth 16个块确认安全  eos 确认方式特殊
    val ETH_SURE_SUC = 16
    val BTC_SURE_SUC = 6
    /**
     * dealRecords divides by this for every chain that is not ETH.
     */
    val EOS_SURE_SUC = 336
    val USDT_SURE_SUC = 6

    /**
     * Applied only in the "¥" branch of setBalance.
     */
    var legalExchange: BigDecimal
    /**
     * "USD" maps to "$", "CNY" to "¥", and any other stored value to "$".
     */
    var legalSymbol: String

    //最新高度
    var lastBlockNum: Long = 0
    var lasttime: Long = 0
    /**
     * Account transaction count read by getInfo on ETH. It starts at zero, so until getInfo
     * answers, loadRecordFromDB drops no local row by nonce.
     */
    var latestNonce: BigInteger = BigInteger.ZERO

    /**
     * Preferences are read once at construction; later changes take effect only in a new
     * presenter.
     */
    init {
        legalSymbol = when (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String) {
            "USD" -> "$"
            "CNY" -> "¥"
            else -> "$"
        }
        val legal = PreferenceStore.get("wss.mycloud.user.avatar", "6.7039") as String
        // A stored string that BigDecimal cannot parse falls back to the same literal used as the
        // preference default.
        legalExchange = try {
            BigDecimal(legal)
        } catch (e: Exception) {
            BigDecimal("6.7039")
        }
    }

    /**
     * ReplaySubject hands the subscriber every item even if loadInitialWallet emits before the
     * subscription. On success the view gets the wallet, listeners are set, onLoad runs and the
     * stored balance is shown; on error the refresh indicator is finished.
     */
    @SuppressLint("CheckResult")
    private fun dealInitData() {
        // the emitter's results are replayed to the subscriber below
        val subject = ReplaySubject.create<WalletTokenTable>()
        io.reactivex.Observable.create<WalletTokenTable> { loadInitialWallet(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        subject.subscribe(
            { walletTokenTable ->
                view?.setNowWallet(nowWallet)
                // Must follow loading, because initView reads nowWallet.network.custom.
                initView()
                onLoad()
                // Shows the balance stored in the database; queryBalance during refresh may later
                // change it.
                setAssetsBalance(walletTokenTable.balance)
            },
            { e ->
                e.printStackTrace()
                view?.getRefreshLayout()?.finishRefresh()
            },
            Functions.EMPTY_ACTION,
            Functions.emptyConsumer()
        ).also { addDisposable(it) }
    }

    /**
     * Starts the asynchronous load first; the click listener does not depend on its result.
     */
    override fun onBindView() {
        dealInitData()
        setOnNavTokenDetailListener()
    }

    override fun onDetachView() {
    }

    /**
     * Looks up the token by address, symbol and chain name. The dialog tagged "test" is dismissed
     * on both success and failure; the lists reach the view only on a successful response with
     * data and when isAuditPassed() is true, otherwise the message is logged.
     */
    fun getCoinDetail() {
        velleRaCASApi.getCoinDetail(
            walletTokenTable.token.address,
            walletTokenTable.token.symbol,
            walletTokenTable.token.network.chainName
        ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                DialogManager.getInstance().dismissByTag("test")
                // A null body is logged through quickErrorMessage.
                val appMainInfoRes = it.quickBody() as BaseRes<TokenDetail>?
                if (appMainInfoRes != null) {
                    if (appMainInfoRes.isSuccess && appMainInfoRes.data != null) {
                        if (isAuditPassed()) {
                            appMainInfoRes.data?.let { tokenDetail ->
                                view?.getRelevantList(tokenDetail.coinsAppList)
                                view?.getCoinExchangeList(tokenDetail.coinExchangeList)
                            }
                        }
                    } else
                        LogUtil.logInfo(appMainInfoRes.message)
                } else {
                    LogUtil.logInfo(it.quickErrorMessage())
                }
            }, {
                DialogManager.getInstance().dismissByTag("test")
                it?.printStackTrace()
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer()).also { addDisposable(it) }
    }

    /**
     * The clip has a null label; a success toast follows the copy.
     */
    fun copyToClipboard(content: String) {
        val cm = view?.getContext()?.getSystemService(Context.CLIPBOARD_SERVICE)
        val mClipData = ClipData.newPlainText(null, content)
        (cm as ClipboardManager).setPrimaryClip(mClipData)
        ToastHelperAlias.getInstance().show(R.string.copy_txt, ToastHelperAlias.ToastType.SUCCESS)
    }

    /**
     * Only ETH and EOS wallets are handled; on any other chain lastBlockNum keeps its value, zero
     * at first, so dealRecords gives Packaging records 0 percent.
     */
    @SuppressLint("CheckResult")
    private fun getInfo() {

        if (nowWallet.network.baseChainId == BaseChain.ETH.id) {
            // A new client is built on each call from the wallet's RPC url.
            val web3j: Web3j =
                Web3j.build(HttpService(nowWallet.network.rpcUrl?.toUrl()))

            val getBlock = web3j
                .ethGetBlockByNumber(DefaultBlockParameterName.LATEST, false).flowable()
            val getTransactionCount = web3j
                .ethGetTransactionCount(
                    nowWallet.accountName,
                    DefaultBlockParameterName.LATEST
                )
                .flowable()

            // zips the latest block with the account's transaction count
            io.reactivex.Flowable.zip(
                getBlock, getTransactionCount,
                io.reactivex.functions.BiFunction<org.web3j.protocol.core.methods.response.EthBlock, org.web3j.protocol.core.methods.response.EthGetTransactionCount, Pair<Long, BigInteger>> { ethBlock, transactionCount ->
                    Pair(ethBlock.block.number.toLong(), transactionCount.transactionCount)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        AppUtils.log("getNowBlockNumberAndNonce $it", "getRecordTransaction")
                        // refresh starts getInfo and loadRecords together with no ordering between
                        // them, so dealRecords may compute percents with the height from an
                        // earlier refresh.
                        lastBlockNum = it.first
                        latestNonce = it.second
                        view?.setLastBlockNum(it.first)
                        view?.setLatestNonce(it.second)
                    }, {
                        it.printStackTrace()
                        // If either request fails, lastBlockNum and latestNonce keep their
                        // previous values.
                        ToastHelperAlias.getInstance().show(
                            R.string.transfer_get_nonce_error,
                            ToastHelperAlias.ToastType.INFO
                        )
                    },
                    Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                ).also {
                    addDisposable(it)
                }
        }

        else if (nowWallet.network.baseChainId == BaseChain.EOS.id) {
            val defaultUrl = RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
            // The wallet's own RPC url is preferred; the network's default url is used only when
            // it is null.
            val url = nowWallet.network.rpcUrl?.toUrl() ?: defaultUrl
            ApiServices.tapiService.getEosNodeInfo(url).toObservable().map {
                // A null body throws here and reaches the error callback, which only prints it.
                it.quickBody()!! as EosNodeInfo
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { res ->
                        lastBlockNum = res.headBlockNum.toLong()
                        view?.setLastBlockNum(res.headBlockNum.toLong())
                    }, { res ->
                        res.printStackTrace()
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                ).also { addDisposable(it) }
        }
    }

    /**
     * Called once after the wallet and token are loaded.
     */
    abstract fun onLoad()

    open fun onNewIntent() {

    }

    /**
     * The view receives the first-load flag, which is then cleared. A refresh
     * always replaces the list; otherwise the list is replaced unless a load-more is running.
     */
    fun onLoadRefresh(transferRecordTables: List<TransferRecordTable>) {
        // Captured before clearing, so only the first call after construction reports true to the
        // view.
        val firstLoading = isFirstLoading
        isFirstLoading = false
        if (isRefreshStatus){
            view?.setData(transferRecordTables, true, firstLoading)
        }else{
            view?.setData(transferRecordTables, !loadMore, firstLoading)
        }
    }

    /**
     * Finishes the refresh indicator, then the load-more indicator (as no-more-data once
     * hasMoreNetData is false), then delivers the list. If anything throws, only the indicator for
     * the current mode is finished and the list is not delivered.
     */
    open fun refreshRecords(transferRecordTables: List<TransferRecordTable>, isRefreshStatus: Boolean) {
        this.isRefreshStatus = isRefreshStatus
        try {
            view?.getRefreshLayout()?.finishRefresh()
            if (!hasMoreNetData) {
                view?.getRefreshLayout()?.finishLoadMoreWithNoMoreData()
            } else {
                view?.getRefreshLayout()?.finishLoadMore()
            }
            onLoadRefresh(transferRecordTables)
        } catch (e: Exception) {
            e.printStackTrace()
            if (loadMore) {
                view?.getRefreshLayout()?.finishLoadMore()
            } else {
                view?.getRefreshLayout()?.finishRefresh()
            }
        }
    }

    private fun initView() {
        view?.getRefreshLayout()?.autoRefresh()
        view?.getRefreshLayout()?.setOnLoadMoreListener {
            loadMore()
        }
        view?.getRefreshLayout()?.setOnRefreshListener {
            refresh()
        }
        // Custom networks hide the token-detail button.
        view?.getNavTokenDetailTitleBtn()?.visibility = if (nowWallet.network.custom)
                View.GONE
            else View.VISIBLE
    }

    fun navTokenDetail() {
        // The token id travels under the key "tokenIdKey".
        ARouter.getInstance().build("/main/activity/token/detail")
            .withInt("tokenIdKey", walletTokenTable.tokenId)
            .navigation()
    }

    private fun setTvAssets(assets: String) {
        view?.getTvAssets()?.text =
            PagerTokenAccuracyFormatUtil.recordPageTokenNum(assets, walletTokenTable.token)
    }

    /**
     * Resets paging so the next request asks for page 1 with an empty cursor; getInfo, loadRecords
     * and queryBalance then all run asynchronously.
     */
    open fun refresh() {
        view?.onRefreshStart()
        hasMoreNetData = true
        loadMore = false
        lastCursor = ""
        lasttime = 0
        npage = 1
        getInfo()
        loadRecords()
        queryBalance(walletTokenTable)
    }

    /**
     * Keeps the npage and lastCursor that dealRecords advanced, so the next page is requested.
     */
    open fun loadMore() {
        loadMore = true
        loadRecords()
    }

    /**
     * A blank part keeps its stored value; the two parts are summed, and the balance is written
     * only if the sum differs numerically. Example: "1.5" and "2.25" give 3.75, so nothing is
     * written if the stored balance is "3.75".
     */
    fun updateUsdtTokenBalance(balances: Pair<String, String>, walletToken: WalletTokenTable) {
        walletToken.last_usdt_balance =
            if (balances.first.isBlank()) walletToken.last_usdt_balance else balances.first
        walletToken.pre_usdt_balance =
            if (balances.second.isBlank()) walletToken.pre_usdt_balance else balances.second
        // BigDecimal throws NumberFormatException on an empty or non-numeric stored string.
        val bd1 = BigDecimal(walletToken.last_usdt_balance)
        val bd2 = BigDecimal(walletToken.pre_usdt_balance)
        val realUsdt = bd1 + bd2

        if (realUsdt.toDouble() != walletToken.balance.toDouble()) {
            // The scale only shrinks: a sum with scale 2 keeps 2 places, and one with more places
            // than Token.USDT.precision is rounded HALF_UP down to that precision.
            val formatUsdt = realUsdt.setScale(minOf(realUsdt.scale(), Token.USDT.precision), RoundingMode.HALF_UP).toPlainString()
            walletToken.balance = formatUsdt
            DBHelper.getInstance().db.walletTokenDao().updateAll(walletToken)
        }

    }


    /**
     * Called on every refresh with the current token row.
     */
    abstract fun queryBalance(walletTokenTable: WalletTokenTable)

    fun updateTokenBalance(balance: String, walletTokenTable: WalletTokenTable) {
        // Compared as doubles, so "1.0" and "1" count as equal and nothing is written; a
        // non-numeric string throws.
        if (balance.toDouble() != walletTokenTable.balance.toDouble()) {
            walletTokenTable.balance = balance
            DBHelper.getInstance().db.walletTokenDao().updateAll(walletTokenTable)
        }
    }

    /**
     * The default body does nothing.
     */
    open fun loadBtcRecordsFromNet(npage: Int, limit: Int) {}

    /**
     * Runs on the view's lifecycle scope with the IO dispatcher; if the view or its lifecycle
     * owner is null, nothing happens and no indicator is finished.
     */
    fun dealRecords(records: List<TransferRecord>) {
        view?.getLifecycleOwner()?.lifecycleScope?.let { scope ->
            scope.launch(Dispatchers.IO) {
                val trList = ArrayList<TransferRecordTable>()

                // With limit 20, a page of 20 moves npage from 1 to 2, while a page of 7 leaves
                // npage and sets hasMoreNetData to false.
                if (records.size < limit) {
                    hasMoreNetData = false
                } else {
                    npage++
                }

                if (records.isNotEmpty()) {
                    lastCursor = records.last().rowKey
                }

                records.forEach { txs ->
                    val isTransferIn = TextUtils.equals(
                        txs.fromAddress,
                        nowWallet.accountName
                    )
                    val targetAddr =
                        if (isTransferIn) txs.toAddress else txs.fromAddress

                    var status = txs.status
                    var confirmPec = 0
                    // A percentage is computed only for Packaging records; every other status
                    // counts as 100. ETH divides by ETH_SURE_SUC, other chains by EOS_SURE_SUC. With height 1000
                    // and block 992 the offset is 8.
                    if (status == TransferStatus.Packaging.ordinal) {
                        val curBlockHeight = lastBlockNum
                        // Zero means no head height has been received yet.
                        if (curBlockHeight == 0L) {
                            confirmPec = 0
                        } else {
                            val preBlockHeight = txs.blockNum
                            val offset = curBlockHeight - preBlockHeight

                            // Integer division, capped at 100: an offset of 8 gives 8*100/16 = 50
                            // on ETH and 800/336 = 2 elsewhere, and any ETH offset of 16 or more
                            // gives 100.
                            confirmPec = when (nowWallet.network.baseChainId) {
                                BaseChain.ETH.id -> {
                                    (offset * 100 / ETH_SURE_SUC).toInt().coerceAtMost(100)
                                }
                                else -> {
                                    (offset * 100 / EOS_SURE_SUC).toInt().coerceAtMost(100)
                                }
                            }
                        }
                    } else {
                        confirmPec = 100
                    }
                    // Record timestamps are in seconds; 1 becomes 1000 ms.
                    val temp = TimeUnit.SECONDS.toMillis(txs.timestamp)

                    // A null result from formatAmount shows as "0".
                    val transferNum = txs.value
                        .formatAmount(walletTokenTable.token.precision) ?: "0"

                    // The amount column holds the formatted number and the token symbol joined by
                    // one space.
                    trList.add(
                        TransferRecordTable(
                            0,
                            nowWallet.id,
                            nowWallet.networkId,
                            walletTokenTable.tokenId,
                            nowWallet.accountName,
                            targetAddr,
                            isTransferIn,
                            temp,
                            StringBuilder(transferNum)
                                .append(' ')
                                .append(walletTokenTable.token.symbol)
                                .toString(),
                            txs.transactionId,
                            txs.memo,
                            status,
                            confirmPec.coerceAtMost(100),
                            0,
                            txs.blockNum,
                            txs.contractAddress,
                            txs.evmType,
                            txs.fee,
                            txs.gas,
                            txs.gasPrice,
                            txs.input,
                            txs.maxFeePerGas,
                            txs.maxPriorityFeePerGas,
                            txs.nonce
                        )
                    )
                }
                // Only first pages or refreshes on ETH are merged with local rows; an exception is
                // printed and the list is kept as built.
                if (!loadMore && nowWallet.network.baseChainId == BaseChain.ETH.id) {
                    try {
                        loadRecordFromDB(trList)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // The view is touched only from the main thread.
                AppUtils.runOnUiThread {
                    refreshRecords(trList, isRefreshStatus)
                }
            }
        }
    }

    //拼接本地转账记录
    internal fun loadRecordFromDB(trList: ArrayList<TransferRecordTable>) {
        // Non-custom networks read only WaitConfirm rows, custom networks read every row for the
        // token and wallet; both are sorted by ascending time.
        val records = if (!nowWallet.network.custom) {
            DBHelper.getInstance().db.transferRecordDao().getByTokenIdAndWalletIdAndStatus(
                walletTokenTable.tokenId,
                walletTokenTable.walletId,
                TransferStatus.WaitConfirm.ordinal
            ).orEmpty().sortedBy { it.time }
        } else {
            DBHelper.getInstance().db.transferRecordDao().getByTokenIdAndWalletId(
                walletTokenTable.tokenId,
                walletTokenTable.walletId
            ).orEmpty().sortedBy { it.time }

        }
        val txIds = trList.map {
            it.trxId
        }
        val set = txIds.toSet()
        val dbDataFilter = ArrayList<TransferRecordTable>()
        // A local row whose transaction id also came from the network is deleted, so the network
        // version is the one shown.
        records.forEach { data ->
            if (set.contains(data.trxId)) {
                DBHelper.getInstance().db.transferRecordDao().delBy(data.trxId)
            } else {
                dbDataFilter.add(data)
            }
        }

        // Each row goes to index 0, so local rows with times 1, 2, 3 end up as 3, 2, 1 ahead of
        // the network rows.
        dbDataFilter.forEach { table ->
            val nonce = table.nonce.toBigIntegerOrNull() ?: BigInteger.ZERO
            if (nowWallet.network.custom) {
                trList.add(0, table)
            } else {
                // With latestNonce 5, a row with nonce 5 stays and one with nonce 4 is deleted.
                if (nonce >= latestNonce) {
                    trList.add(0, table)
                } else {
                    DBHelper.getInstance().db.transferRecordDao().delBy(table.trxId)
                }
            }
        }
    }

    /**
     * Turned on by loadSTRecordsFromNet after a full page; loadRecords turns it off on the first
     * load.
     */
    open fun enabledLoadMore() {
        view?.getRefreshLayout()?.setEnableLoadMore(true)
    }

    open fun disabledLoadMore() {
        view?.getRefreshLayout()?.setEnableLoadMore(false)
    }

    /**
     * On a non-null list, records are converted and load-more is enabled for a full page. On a
     * null list, the indicator is closed and an empty list is delivered so the first-load flag
     * still reaches the view.
     */
    @SuppressLint("CheckResult")
    private fun loadSTRecordsFromNet()
    {
        ApiServiceHolder.getApiService()
            .getTradeHistory(
                getChainName(),
                getAccountAddress(),
                if (nowWallet.networkId == Network.OKEX.id && Token.isMainToken(walletTokenTable.token)) Network.OKEX.chainName else walletTokenTable.token.address,
                if (nowWallet.networkId == Network.OKEX.id && Token.isMainToken(walletTokenTable.token)) Network.OKEX.chainName else walletTokenTable.token.symbol,
                npage,
                lastCursor,
                limit,
                "all"
            ).toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { res ->
                    val list = res.quickBody()?.data as List<TransferRecord>?
                    if (list != null) {
                        dealRecords(list)
                        if (list.size >= limit) {
                            enabledLoadMore()
                        }
                    } else {
                        if (loadMore) {
                            view?.getRefreshLayout()?.finishLoadMoreWithNoMoreData()
                        } else {
                            view?.getRefreshLayout()?.finishRefresh()
                        }
                        onLoadRefresh(ArrayList())
                    }
                }, { res ->
                    res.printStackTrace()
                    if (loadMore) {
                        view?.getRefreshLayout()?.finishLoadMore()
                    } else {
                        view?.getRefreshLayout()?.finishRefresh()
                    }

                    if (loadMore) {
                        // Only load-more failures show a toast.
                        ToastHelperAlias.getInstance().show(R.string.http_err_network)
                    }

                    // A timeout always shows the error state; other failures show it only when the
                    // device is offline.
                    if (res is SocketTimeoutException) {
                        view?.setError(true)
                    } else {
                        view?.setError(!CoreUtils.isNetworkConnected(view?.getContext()))
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            ).also { addDisposable(it) }
    }

    open fun getAccountAddress(): String
    {
        // For the BTC main token, all wallet addresses are sent joined by "|", for example "a|b".
        return if (nowWallet.networkId == Network.BTC.id
            && walletTokenTable.token.symbol == Token.BTC.name){
            BTCUtils.getAddressList(nowWallet).joinToString("|")
        }else{
            nowWallet.accountName
        }
    }

    open fun getChainName(): String
    {
        // USDT on the BTC network uses the token's name; every other case takes the chainName that
        // Network.getByNetWorkId returns for the wallet's network id, with Network.EOS as its
        // second argument.
        return if (nowWallet.networkId == Network.BTC.id
            && walletTokenTable.token.symbol == Token.USDT.name){
            Token.USDT.name
        }else{
            Network.getByNetWorkId(nowWallet.networkId, Network.EOS).chainName
        }
    }

    @SuppressLint("CheckResult")
    private fun loadRecords() {
        // When offline, hasMoreNetData is set to false, so no further page is requested until
        // refresh sets it back to true.
        if (CoreUtils.isNetworkConnected(view?.getContext())) {
            if (isFirstLoading) {
                Log.d("TransferRecord", "loadRecords FirstLoading")
                disabledLoadMore()
            }

            // Returning here finishes the load-more indicator first.
            if (!hasMoreNetData) {
                view?.getRefreshLayout()?.finishLoadMore()
                return
            }
            // BTC and USDT on the BTC network go to the subclass hook with the current page and
            // size; every other token uses the trade-history API.
            if (nowWallet.networkId == Network.BTC.id
                && (walletTokenTable.token.symbol == Token.BTC.name
                || walletTokenTable.token.symbol == Token.USDT.name)
            ){
                loadBtcRecordsFromNet(npage, limit)
            }else{
                loadSTRecordsFromNet()
            }
        } else {
            view?.setError(true)
            hasMoreNetData = false
            if (loadMore) {
                view?.getRefreshLayout()?.finishLoadMore()
            } else {
                view?.getRefreshLayout()?.finishRefresh()
            }
        }
    }

    /**
     * The token amount and its legal-currency value are updated together.
     */
    fun setAssetsBalance(balance: String) {
        setTvAssets(balance)
        setBalance(balance)
    }

    /**
     * token.price!! throws when the token has no price.
     */
    @SuppressLint("SetTextI18n")
    fun setBalance(assets: String) {
        // Only "¥" multiplies by legalExchange, in two decimals: a value of 10 at the default rate
        // shows ¥ 67.04.
        val string = if (legalSymbol == "$") {
            "$ ${
                AmountFormatUtil.formatPrice(AmountFormatUtil.multiply(assets, walletTokenTable.token.price!!))
            }"
        } else if (legalSymbol == "¥") {
            "¥ ${
                AmountFormatUtil.formatPrice(AmountFormatUtil.multiply(assets, walletTokenTable.token.price!!) * legalExchange)
            }"
        } else {
            "$ ${
                AmountFormatUtil.formatPrice(AmountFormatUtil.multiply(assets, walletTokenTable.token.price!!))
            }"
        }
        view?.getTvValue()?.text = "≈ $string"
    }

    /**
     * Runs on an io thread. The wallet id comes from the bundle and falls back to the current
     * wallet; a missing wallet row makes the !! throw, which sends the error path in dealInitData.
     */
    private fun loadInitialWallet(it: io.reactivex.ObservableEmitter<WalletTokenTable>) {
        // 1. load wallet
        var walletId = view?.getBundle()?.getInt("walletId", DBHelper.getInstance().nowWalletId)
            ?: DBHelper.getInstance().nowWalletId
        nowWallet = DBHelper.getInstance().db.walletDao().getById(walletId)!!

        nowWallet.queryNetwork().queryRpcUrl()
        nowWallet.queryWalletData()

        // 2. load token
        val walletTokenId = view?.getBundle()?.getInt("walletTokenId")
        Log.d("transferRecord", walletTokenId.toString())
        view?.getBundle()?.let { b ->
            val tokenId = b.getInt("walletTokenId")
            var walletToken = DBHelper.getInstance().db.walletTokenDao().getByWalletIdAndTokenId(
                nowWallet.id,
                tokenId
            )
            // When no wallet-token row exists, one is inserted and the row id returned by insert
            // is used.
            val id = walletToken?.id ?: DBHelper.getInstance().db.walletTokenDao().insert(
                WalletTokenTable(0, tokenId, nowWallet.id)
            ).toInt()
            walletTokenTable = DBHelper.getInstance().db.walletTokenDao().getById(id)!!
            Log.d("transferRecord", walletTokenTable.toString())
            walletTokenTable.queryWallet()
            // The token row shares the same wallet instance whose network and RPC url were queried
            // above.
            walletTokenTable.wallet = nowWallet
            walletTokenTable.queryToken().queryNetwork()
            it.onNext(walletTokenTable)
        }
        // Completion is sent even when no bundle exists, so the stream can finish without ever
        // emitting an item.
        it.onComplete()
    }

    private fun setOnNavTokenDetailListener() {
        view?.getNavTokenDetailTitleBtn()?.setOnClickListener {
            navTokenDetail()
        }
    }
}
