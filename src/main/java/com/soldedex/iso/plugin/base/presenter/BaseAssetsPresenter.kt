/*
 * Runs the assets screen for the selected wallet. It fills the local token tables from the chain
 * and the market coin list, queries each selected token's balance on a temporary thread pool, and
 * pushes a sorted token list with a legal-currency total to the view. Control flows
 * initWalletFinish → initAssetPageData → refreshData → initTokens → onTokenHaveChanged →
 * loadAssets → loadTokens/queryBalance → updateAssetData → setTokenData. Shared state is
 * nowWallet, legalSymbol, legalExchange, the lastNotifyDataTime throttle and
 * queryBalanceDisposable, which blocks overlapping balance runs. nowWallet must be assigned
 * (extensionInitWallet does this) before any other member reads it. Subclasses supply
 * queryBalanceWith, getChainTokens and initData.
 */
package com.soldedex.iso.plugin.base.presenter

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.isGetProxyNewCpu
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.CoinList
import com.soldedex.iso.plugin.base.view.IAssetsView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.api.ApiSuccess
import app.api2.ApiServiceHolder
import app.dialog3.ToastHelper
import app.keyexchange.KeyExchangeUtils
import app.prefs.PreferenceStore
import app.tools.ToolRepository
import app.util.TextFormatter
import android.util.Log
import com.scwang.smartrefresh.layout.constant.RefreshState
import number.NumberUtils
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.io.IOException
import java.math.BigDecimal
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import app.util.AppUtils

/**
 * Subclasses supply the chain-specific parts. queryBalanceWith returns one token's balance as a
 * string. getChainTokens lists the tokens an account holds on chain. initData runs last in every
 * refresh.
 */
abstract class BaseAssetsPresenter : WalletPresenter<IAssetsView>() {

    companion object {
        /**
         * Preference key that holds one of the four SORT_BY_* values. setSortAssetsByIndex writes
         * it, and sortAssetsBySetting reads it with SORT_BY_MARKET as the default.
         */
        const val SORT_TYPE = "com.soldedex.test.assets.type"
        const val SORT_BY_MARKET = "sortByMarket"

        //按涨跌幅排序
        const val SORT_BY_UP = "sortByUp"

        const val SORT_BY_NAME = "sortByName"
        const val SORT_BY_QUANTITY = "sortByQuantity"

        /** Shuts a balance run's pool down (IndexedRunnable kind 0), as queryBalance's doFinally does. */
        @JvmStatic
        fun shutdownScheduler(scheduler: Scheduler) = scheduler.shutdown()

        /** The token loads of onTokenHaveChanged finished (PresenterConsumer kind 0): the chain's tokens sync, as its subscriber does. */
        @JvmStatic
        fun syncTokensOnChange(presenter: BaseAssetsPresenter, value: String?) =
            presenter.dealTokenSyn(Network.getByNetWorkId(presenter.nowWallet.networkId, Network.EOS).chainName)

        /** Source of androidx.constraintlayout.core.state.d kind 1: the selected wallet's tokens whose symbol starts with query. */
        @JvmStatic
        fun searchAssets(query: String, emitter: io.reactivex.ObservableEmitter<Any>) {
            // Looks up the currently selected wallet by DBHelper's nowWalletId; if no wallet row
            // exists, the search runs over an empty list.
            val helper = DBHelper.getInstance()
            val tokens = helper.db.walletDao().getById(helper.nowWalletId)?.queryWalletTokens().orEmpty()
            // The prefix match ignores case, so the query "us" matches the symbol "USDT". The
            // filtered list is emitted once, and then the stream completes.
            emitter.onNext(tokens.filter { it.queryToken().symbol.startsWith(query, true) })
            emitter.onComplete()
        }
    }

    /**
     * Assigned only in extensionInitWallet. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var nowWallet: WalletTable

    /**
     * Live list of the wallet's selected tokens, set in extensionInitWallet. observalWalletToken
     * observes it, and updateWalletToken reads its latest value.
     */
    var tokenLiveData: LiveData<List<WalletTokenTable>>? = null

    /**
     * Computed once, on first access, from the nowWallet in place at that moment, with Token.EOS
     * as the second argument. Assigning a different nowWallet later does not recompute it.
     */
    val mainToken: TokenTable by lazy {
        Token.getByNetworkId(
            nowWallet.networkId,
            Token.EOS
        )
    }
    /**
     * The stored value "USD" maps to "$". "CNY", which is also the default when nothing is stored,
     * maps to "¥". Any other value maps to "$". computTotalBalance applies legalExchange only when
     * this is "¥".
     */
    var legalSymbol =
        if (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String == "USD") {
            "$"
        } else {
            if (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String == "CNY") {
                "¥"
            } else {
                "$"
            }
        }
    /**
     * Parsed from the stored string; if the value cannot be parsed, the same default literal is
     * used instead.
     */
    var legalExchange: BigDecimal = try {
        BigDecimal(PreferenceStore.get("wss.mycloud.user.avatar", "6.7039") as String)
    } catch (e: Exception) {
        BigDecimal("6.7039")
    }
    /**
     * Result of haveTokens. initTokens removes its observers before replacing it, so a stale
     * lookup does not fire onTokenHaveChanged again.
     */
    private var haveLiveData: MutableLiveData<Boolean>? = null

    /**
     * Receives wallet rename events from the event bus. It is registered in initAssetPageData and
     * removed in onDetachView.
     */
    private var walletNameObserve: Observer<WalletTable>? =
        Observer { table -> updateWalletName(table) }
    private var observerLegal: Observer<String>? = object : Observer<String> {
        override fun onChanged(t: String) {
            // observeForever is not tied to a lifecycle, so once the view is gone the observer
            // unregisters itself and ignores the event.
            if (view == null) {
                LiveEventBus.get("observeLegalCurrencyType", String::class.java)
                    .removeObserver(this)
                return
            }
            // Uses the same mapping as the legalSymbol initializer, re-read after a currency
            // change.
            legalSymbol = if (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
                == "USD"
            ) {
                "$"
            } else {
                if (PreferenceStore.get("com.soldedex.iso.data.legal", "CNY") as String
                    == "CNY"
                ) {
                    "¥"
                } else {
                    "$"
                }
            }
            // The update is not forced, so it goes through updateAssetData's one-second throttle.
            updateWalletToken(false)
        }
    }

    private var observerExchange: Observer<String>? = object : Observer<String> {
        override fun onChanged(t: String) {
            if (view == null) {
                LiveEventBus.get("observeCoinExchange", String::class.java)
                    .removeObserver(this)
                return
            }
            // A stored rate that cannot be parsed falls back to the same default as the field's
            // initializer.
            legalExchange = try {
                BigDecimal(PreferenceStore.get("wss.mycloud.user.avatar", "6.7039") as String)
            } catch (e: Exception) {
                BigDecimal("6.7039")
            }
            // The update is not forced; the new rate only affects the total while legalSymbol is
            // "¥".
            updateWalletToken(false)
        }
    }

    /**
     * Read and written inside synchronized(this) in updateAssetData. Callers include pool threads
     * from queryBalanceItem and io threads.
     */
    @Volatile
    private var lastNotifyDataTime: Long = 0

    private var toolApplicationLiveData: LiveData<MutableList<ToolApplicationTable>>? = null
    private var toolsObserve: Observer<List<ToolApplicationTable>>? = Observer { list ->
        onToolsChanged(list)
    }

    /**
     * Both observers are registered with observeForever, so onDetachView must remove them by hand.
     * After onDetachView nulls them, the null checks make later calls register nothing.
     */
    private fun addObserver() {
        observerLegal?.let {
            LiveEventBus.get("observeLegalCurrencyType", String::class.java)
                .observeForever(
                    it
                )
        }
        observerExchange?.let {
            LiveEventBus.get("observeCoinExchange", String::class.java)
                .observeForever(
                    it
                )
        }
    }

    private fun updateWalletName(table: WalletTable) {
        // Rename events for other wallets are ignored. The cached nowWallet name is updated too,
        // so later navigation (such as the receive page) passes the new name.
        if (table.id == DBHelper.getInstance().nowWalletId) {
            view?.getTvWalletName()?.text = table.walletName
            nowWallet.walletName = table.walletName
        }
    }

    override fun onBindView() {
        isDealPermissionWaring = true
        isShouldWalletChanged = false
        super.onBindView()
    }

    /**
     * Every completed wallet initialization rebuilds the whole assets page.
     */
    override fun initWalletFinish() {
        initAssetPageData()
    }

    @Throws(IOException::class)
    abstract fun queryBalanceWith(walletToken: WalletTokenTable): String

    @Throws(IOException::class, JSONException::class)
    abstract fun getChainTokens(): List<ChainToken>

    abstract fun initData()

    /**
     * Sets up the page in order: clears the mortgage info, registers the rename observer,
     * refreshes data, then sets the title, click handlers, menu and event observers.
     */
    private fun initAssetPageData() {
        view?.setEosMortgageInfo(null)
        walletNameObserve?.let {
            LiveEventBus.get("update_wallet_name", WalletTable::class.java)
                .observeForever(
                    it
                )
        }

        // Stops any pull-to-refresh spinner left over from a previous wallet before new loading
        // begins.
        if (view?.getRefreshLayout()?.state == RefreshState.Refreshing) {
            view?.getRefreshLayout()?.finishRefresh()
        }
        val res = AppUtils.isNetworkAvailable(AppUtils.getContext())
        // Data is loaded only when the network is available. Without a network, a toast is shown,
        // but the rest of the page setup still runs.
        if (res) {
            refreshData()
        } else {
            ToastHelper.getInstance().show(R.string.wallet_no_network)
        }
        view?.scrollToTop()
        viewChange()
        initViewClick()
        showOptionMenu()
        view?.setWalletTable(nowWallet)
        // A pull-to-refresh reruns the same load sequence as initial setup.
        view?.getRefreshLayout()?.setOnRefreshListener {
            refreshData()
        }

        addObserver()
    }

    /**
     * Runs in queryBalance's doOnSubscribe, before any balance query starts. It loads the
     * network's base chain and RPC URL onto the network object and discards the return values.
     * Subclasses may extend it.
     */
    open fun preQueryBalance() {
        val network = nowWallet.queryNetwork()
        network.queryBaseChain()
        network.queryRpcUrl()
    }

    private fun initViewClick() {
        // Each getter may return null; a missing view element simply gets no listener.
        view?.let { view ->
            view.getAllTokenView()?.setOnClickListener {
                openTokenSearch(it)
            }

            view.getBtnManage()?.setOnClickListener {
                openWalletManage(it)
            }

            view.getBtnSystemNotice()?.setOnClickListener {
                openSystemNotice(it)
            }

            view.getivTitleWweep()?.setOnClickListener {
                openScan(it)
            }

            view.getrlClickeTitleSwitch()?.setOnClickListener {
                openWalletSelect(it)
            }

            view.getSortAssetBarView()?.setOnClickListener {
                showSortDialog(it)
            }
            // A left swipe opens the receive-code page, passing the token's contract, symbol,
            // precision and icon, plus the wallet name.
            view.setOnLeftSwipeClickListener(object : IAssetsView.OnSwipeClickListener {
                override fun onClick(walletTokenTable: WalletTokenTable) {
                    val token = walletTokenTable.token
                    ARouter.getInstance().build("/main/activity/receivables/code")
                        .withString("contract", token.address)
                        .withString("symbol", token.symbol)
                        .withInt("precision", token.precision)
                        .withString("icon", token.icon)
                        .withString("walletName", nowWallet.walletName)
                        .navigation()
                }

            })
            view.setOnRightSwipeClickListener(object : IAssetsView.OnSwipeClickListener {
                override fun onClick(walletTokenTable: WalletTokenTable) {
                    // A watcher wallet only gets a toast; the transfer page opens only for other
                    // wallets.
                    if (nowWallet.isWatcherWallet()) {
                        ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                    } else {
                        ARouter.getInstance().build("/main/activity/imported/transfer")
                            .withString("token_Name", walletTokenTable.token.symbol)
                            .withString("token_Address", walletTokenTable.token.address)
                            .navigation()
                    }
                }

            })
        }
    }

    open fun setSortAssetsByIndex(index: String) {
        var sortStr = index
        // A blank index is stored as SORT_BY_MARKET. The forced update re-sorts right away,
        // bypassing the throttle.
        if (index.isBlank()) {
            sortStr = SORT_BY_MARKET
        }
        PreferenceStore.put(SORT_TYPE, sortStr)
        updateWalletToken(true)
    }

    private fun openScan(view: View) {
        ARouter.getInstance().build("/main/activity/scan").navigation()
    }

    private fun openWalletManage(view: View) {
        ARouter.getInstance().build("/main/activity/wallet/manage").withInt("wallet_id", nowWallet.id)
            .navigation()
    }

    private fun openSystemNotice(view: View) {
        ARouter.getInstance().build("/main/activity/system/notice").navigation()
    }

    private fun openTokenSearch(view: View) {
        ARouter.getInstance().build("/main/activity/imported/token/search").navigation()
    }

    private fun openWalletSelect(view: View) {
        ARouter.getInstance().build("/main/activity/main/walletselect").navigation()
    }

    private fun initTokens() {
        // Drops observers of the previous lookup, using the current view's lifecycle owner.
        if (haveLiveData != null) haveLiveData?.removeObservers(view?.getLifecycleOwner()!!)
        val view = this.view
        var have = false
        // The lookup is started only when the view has a lifecycle owner. Otherwise the refresh
        // spinner is stopped at once, and no data loading begins.
        view?.getLifecycleOwner()?.let {
            haveLiveData = haveTokens()
            haveLiveData?.observe(it) { have ->
                onTokenHaveChanged(have)
            }
            have = true
        }
        if (!have) {
            finishRefresh()
        }
    }

    /**
     * Posts true when the wallet's network has more than one token row in the database. For
     * example, 0 or 1 rows post false. Without a lifecycle scope, it posts false without querying.
     */
    private fun haveTokens(): MutableLiveData<Boolean> {
        val data = MutableLiveData<Boolean>()
        val lifecycleScope = view?.getLifecycleOwner()?.lifecycleScope
        if (lifecycleScope != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                val tokenDao = DBHelper.getInstance().db.tokenDao()
                val list = tokenDao.getByNetworkId(nowWallet.networkId)
                data.postValue(list.orEmpty().size > 1)
            }
            return data
        }
        data.postValue(false)
        return data
    }

    /** Loads the tokens and the coin list in the order [have] asks for, then emits "" (onTokenHaveChanged's source; CallbackDispatcher2 7). */
    fun loadAssets(have: Boolean, emitter: io.reactivex.ObservableEmitter<String>) {
            if (have) {
                loadTokens()
                loadCoinList()
                updateAssetData(getCurrentWalletTokenDbList(), true) // the total at the coin list's prices, which may land after the balances' run
            } else {
                // With at most one token cached, loadCoinList fills the token table first.
                // buildWalletTokens inside loadTokens can then match chain tokens to those rows
                // instead of inserting bare ones.
                loadCoinList()
                loadTokens()
            }
            // The empty string only signals that loading finished; anything thrown above reaches
            // the error callback instead.
            emitter.onNext("")
            emitter.onComplete()
    }

    private fun onTokenHaveChanged(have: Boolean) {
        // Loading runs on an io thread and is observed on the main thread. The ReplaySubject
        // buffers the result for the subscriber below, which then starts dealTokenSyn for the
        // wallet's chain.
        val subject = ReplaySubject.create<String>()
        Observable.create<String> { emitter ->
            loadAssets(have, emitter)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
        subject.subscribe({
            dealTokenSyn(Network.getByNetWorkId(nowWallet.networkId, Network.EOS).chainName)
        }, {
            it.printStackTrace()
        }).apply {
            addDisposable(this)
        }
    }

    open fun queryBalance() {
        // Only an in-flight run blocks a new one: a finished or failed subscription reports
        // disposed, and so does the null case when no run has started.
        if (checkQueryBalanceIsRunning()) {
            return
        }
        // One extra thread over the core count: 8 cores give 9 threads. flatMapCompletable
        // subscribes to every token's query at once, so the pool size caps how many run together.
        val executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() + 1)
        val scheduler = Schedulers.from(executor)
        // These list entries are the objects queryBalanceItem updates in place, so each
        // updateAssetData call shows the balances fetched so far.
        val walletTokenList = getCurrentWalletTokenDbList()
        Observable.fromIterable(walletTokenList)
            .filter { it.queryTokenOrNull() != null }
            .flatMapCompletable { walletToken ->
                queryBalanceItem(scheduler, walletToken, walletTokenList)
            }
            .doOnSubscribe {
                preQueryBalance()
                Log.d("queryBalance", "查询tokens余额...共" + walletTokenList.size + "个")
            }
            .doFinally {
                scheduler.shutdown()
                executor.shutdown()
                Log.d("queryBalance", "查询tokens余额完成")
            }
            .subscribe({
                // Forced once every query is done, so the final balances show even if the last
                // per-token update was throttled.
                updateAssetData(walletTokenList, true)
            }, {
                it.printStackTrace()
            })
            .apply {
                addQueryBalanceDisposable(this)
            }
    }

    /**
     * Queries one token on the given pool. Without delayed errors, an exception here fails the
     * whole flatMapCompletable run and skips its final forced update.
     */
    fun queryBalanceItem(
        scheduler: Scheduler,
        walletToken: WalletTokenTable,
        walletTokenList: List<WalletTokenTable>
    ): Completable = Completable.fromAction {
        val balance = queryBalanceWith(walletToken)
        Log.d("queryBalance", "查询" + walletToken.token.name + "余额:" + balance)
        // The database row is written only for a non-blank balance that differs as a string from
        // the stored one. "1.0" versus "1.00" counts as a change. The unforced update that follows
        // may be throttled.
        if (checkNeedUpdate(walletToken, balance)) {
            walletToken.balance = balance
            DBHelper.getInstance().db.walletTokenDao().insert(walletToken)
            updateAssetData(walletTokenList, false)
        }
    }.subscribeOn(scheduler)

    fun updateAssetData(oWalletTokens: List<WalletTokenTable>, forceRefresh: Boolean) {
        // The check and the timestamp update happen under one lock, so two threads cannot both
        // pass in the same second. For example, if the last pass was at 10000 ms, an unforced call
        // at 10400 is dropped and one at 11000 passes. A forced call always passes and resets the
        // stamp.
        val pass = synchronized(this) {
            (System.currentTimeMillis() - lastNotifyDataTime >= 1000 || forceRefresh).also {
                if (it) lastNotifyDataTime = System.currentTimeMillis()
            }
        }
        if (pass) {
            // Sorting runs on the caller's thread; only the view update is posted to the UI
            // thread.
            val walletTokens = customizeWalletTokens(oWalletTokens)
            Log.d("AssetPresenter", "updateAssetData ${walletTokens.size}")
            AppUtils.runOnUiThread {
                setTokenData(walletTokens)
            }
        }
    }

    private fun checkNeedUpdate(walletToken: WalletTokenTable, newBalance: String): Boolean {
        return if (newBalance.isNotBlank() && walletToken.balance != newBalance) true else false
    }

    /**
     * The check relies on the stored disposable from the last queryBalance run.
     */
    private fun checkQueryBalanceIsRunning(): Boolean {
        return queryBalanceDisposable?.isDisposed == false
    }


    /**
     * Matches each chain token to a local token with the same symbol and contract. Matched tokens
     * become new wallet-token rows (id 0). An unmatched chain token is inserted as a bare
     * TokenTable and left out of the result, so it joins the wallet only on a later load.
     */
    private fun buildWalletTokens(list: List<ChainToken>): List<WalletTokenTable> {
        val assetsTokenList = DBHelper.getInstance().db.tokenDao().getByNetworkId(nowWallet.networkId).orEmpty()
        val retToken = list.mapNotNull { chainToken ->
            val localToken = assetsTokenList.find {
                it.symbol == chainToken.symbol && it.address == chainToken.contract
            }
            val walletToken = localToken?.let {
                val select = matchingTokenSelect(it, chainToken.amount)
                WalletTokenTable(0, localToken.id, nowWallet.id, chainToken.amount, select, 0)
            }
            // Local precision follows the chain's value unless the chain reports a negative
            // precision.
            if (null != localToken && chainToken.precision >= 0 && chainToken.precision != localToken.precision) {
                localToken.precision = chainToken.precision
                DBHelper.getInstance().db.tokenDao().update(localToken)
            }
            walletToken
                ?: TokenTable(
                    id = 0,
                    networkId = nowWallet.networkId,
                    symbol = chainToken.symbol,
                    address = chainToken.contract,
                    name = chainToken.symbol,
                    icon = "",
                    sort = 0,
                    riseRate = 0.0,
                    price = "0",
                    priceCny = "0",
                    precision = chainToken.precision
                ).let {
                    DBHelper.getInstance().db.tokenDao().insert(it)
                    return@mapNotNull null
                }
        }
        return retToken
    }

    private fun customizeWalletTokens(walletTokens: List<WalletTokenTable>): MutableList<WalletTokenTable> {
        // Mutates the given objects in place: it loads each entry's token and attaches nowWallet,
        // and the sorting and display code reads both.
        val mutableList = walletTokens.map { walletTokenTable ->
            walletTokenTable.apply {
                queryToken()
                wallet = nowWallet
            }
        }.toMutableList()//set token

        sortAssetsBySetting(mutableList)
        return mutableList
    }

    /**
     * Applied after every sort mode. Only the first main-token entry is moved, to index 0.
     */
    private fun setMainTokenToFistPosition(walletTokenTables: MutableList<WalletTokenTable>): MutableList<WalletTokenTable> {
        val mainTokenSelected = walletTokenTables.firstOrNull { isMainToken(it) }
        if (null != mainTokenSelected) {
            walletTokenTables.remove(mainTokenSelected)
            walletTokenTables.add(0, mainTokenSelected)
        }
        return walletTokenTables
    }

    private fun getCurrentWalletTokenDbList(): List<WalletTokenTable> {
        // Only rows marked as selected are returned. These are the tokens shown and queried for
        // balances.
        val nowWalletId = nowWallet.id
        return DBHelper.getInstance().db.walletTokenDao()
            .getByWalletIdWithSelect(nowWalletId, true)
    }

    private fun showOptionMenu() {
        // Live tool applications for the wallet's network (second argument 1). Each change only
        // asks the view to rebuild its menu; the list itself is unused.
        toolApplicationLiveData = DBRecordHelper.getInstance().db.toolApplicationDao()
            .getLiveToolApplication(nowWallet.networkId, 1)
        toolsObserve?.let {
            toolApplicationLiveData?.observe(
                view?.getLifecycleOwner()!!,
                it
            )
        }
    }

    private fun onToolsChanged(list: List<ToolApplicationTable>?) {
        view?.setMenuData()
    }

    private fun showSortDialog(v: View) {
        view?.showSortSelectDialog()
    }


    /**
     * Kept apart from the general disposables so checkQueryBalanceIsRunning can inspect the latest
     * balance run. It is also added to those disposables so that the presenter can cancel it with
     * the others.
     */
    private var queryBalanceDisposable: Disposable? = null

    private fun addQueryBalanceDisposable(disposable: Disposable) {
        queryBalanceDisposable = disposable
        addDisposable(disposable)
    }

    fun isUsdtToken(token: TokenTable): Boolean {
        // Both the symbol and the contract address must match the USDT constant.
        return token.symbol == Token.USDT.symbol && token.address == Token.USDT.address
    }

    fun isMainToken(token: TokenTable): Boolean {
        return Token.isMainToken(token)
    }

    private fun isMainToken(walletTokenTable: WalletTokenTable): Boolean {
        return isMainToken(walletTokenTable.token)
    }

    open fun matchingTokenSelect(token: TokenTable, balance: String): Boolean {
        val isMainToken = isMainToken(token)
        if (isMainToken) {
            return true
        } else if (isUsdtToken(token)) {
            val isUsdtMergeSuccess = PreferenceStore.get("usdt_has_merged_status", false) as Boolean
            if (isUsdtMergeSuccess) {
                return true
            }
        }
        val tokenSelect = view?.getTokenList()?.find { walletTokenTable ->
            walletTokenTable.tokenId == token.id
        }
        return when {
            tokenSelect != null && tokenSelect.select -> true
            balance.toDouble() != 0.0 -> true
            else -> false
        }
    }

    override fun onDetachView() {
        // After the parent detaches, every observer is removed. The lifecycle-bound ones need the
        // view's lifecycle owner, and the event-bus ones need the same instances that were
        // registered.
        super.onDetachView()
        tokenLiveData?.removeObservers(view?.getLifecycleOwner()!!)
        haveLiveData?.removeObservers(view?.getLifecycleOwner()!!)
        observerLegal?.let {
            LiveEventBus.get("observeLegalCurrencyType", String::class.java)
                .removeObserver(it)
        }
        observerExchange?.let {
            LiveEventBus.get("observeCoinExchange", String::class.java)
                .removeObserver(it)
        }

        walletNameObserve?.let {
            LiveEventBus.get("update_wallet_name", WalletTable::class.java)
                .removeObserver(it)
        }

        toolApplicationLiveData?.removeObservers(view?.getLifecycleOwner()!!)
        // Nulling the observer fields makes any later addObserver or initAssetPageData skip
        // registration, because each uses a null check.
        haveLiveData = null
        tokenLiveData = null
        walletNameObserve = null
        toolsObserve = null

        observerLegal = null
        observerExchange = null
    }

    /**
     * Posted to the UI thread because callers run on io threads.
     */
    private fun finishRefresh() {
        AppUtils.runOnUiThread {
            view?.finishRefresh()
        }
    }

    private fun loadTokens() {
        try {
            val nowWallet = getCurrentWalletTokenDbList()
            // Chain tokens are fetched only when the wallet has at most one selected token. A
            // failed fetch becomes an empty list, so nothing is inserted.
            if (nowWallet.size <= 1) {
                val eosTokens = try {
                    getChainTokens()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    listOf<ChainToken>()
                }
                val walletTokens = buildWalletTokens(eosTokens)
                DBHelper.getInstance().db.walletTokenDao().insertList(walletTokens)
            }
            // The spinner stops before balances are queried. If anything above throws, the catch
            // stops it too but skips the balance run.
            finishRefresh()
            queryBalance()
        } catch (e: Throwable) {
            e.printStackTrace()
            finishRefresh()
        }
    }

    open fun loadCoinList() {
        // A failed request is logged and treated as no data, so the token table stays unchanged.
        val coinListRes = try {
            ApiServiceHolder.getApiService().getCoinList(nowWallet.network.chainName).execute().quickBody() as BaseRes<List<CoinList>>?
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val coinLists = coinListRes?.data
        if (coinLists != null) {
            val token = coin2Token(coinLists)
            DBHelper.getInstance().db.tokenDao().insertList(token)
        }
    }

    /**
     * Reuses the id of an existing row with the same network, contract and symbol, and uses 0 for
     * new coins. Prices are written with toPlainString, so no exponent notation is stored.
     */
    open fun coin2Token(coinList: List<CoinList>): List<TokenTable> = coinList.map {
        val tokenTable = DBHelper.getInstance().db.tokenDao()
            .getByNetworkIdAndAddressAndSymbol(nowWallet.networkId, it.contract, it.symbol)
        TokenTable(
            id = tokenTable?.id ?: 0,
            networkId = nowWallet.networkId,
            symbol = it.symbol,
            address = it.contract,
            name = it.symbol,
            icon = it.symbolIcon,
            sort = it.sort,
            riseRate = it.riseRate,
            price = BigDecimal(it.priceUsd).toPlainString(),
            priceCny = BigDecimal(it.priceCny).toPlainString(),
            precision = it.precision
        )
    }

    private fun dealTokenSyn(chainName: String) {
        // Skipped for the BTC and USDT networks and for custom networks.
        if (nowWallet.networkId != Network.BTC.id && nowWallet.networkId != Network.USDT.id && !nowWallet.network.custom) {
            val subject = ReplaySubject.create<Boolean>()
            Observable.create<Boolean> { emitter ->
                val walletTokens = DBHelper.getInstance().db.walletTokenDao()
                    .getByWalletId(DBHelper.getInstance().nowWalletId)
                val response = ApiServiceHolder.getApiService().getCoinList(chainName).execute()
                // Reporting happens only when the wallet has tokens, the request succeeded and the
                // response body reports success; otherwise the stream still emits true.
                if (walletTokens.isNotEmpty() && response is ApiSuccess) {
                    val res = response.body
                    if (res != null && res.isSuccess) {
                        val coinLists = res.data ?: ArrayList()
                        for (walletToken in walletTokens) {
                            val token = DBHelper.getInstance().db.tokenDao().getById(walletToken.tokenId)
                            // 币种列表中没有的本地代币逐个同步
                            val found = token != null && coinLists.any { coin ->
                                token.address == coin?.contract && token.symbol == coin?.symbol
                            }
                            if (token != null && !found) {
                                Log.d(
                                    "TokenSyn2",
                                    ApiServiceHolder.getApiService().reportCoin(token.address, token.symbol, chainName).execute()
                                        .quickBody().toString()
                                )
                            }
                        }
                    }
                }
                emitter.onNext(true)
                emitter.onComplete()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subject)
            subject.subscribe({ }, { it.printStackTrace() })
                .apply {
                    addDisposable(this)
                }
        }
    }

    private fun viewChange() {
        view?.getBtnProxyPay()?.apply {
            // The proxy-pay button is visible only for EOS wallets that are not watcher wallets;
            // otherwise it is invisible but keeps its space.
            if (nowWallet.networkId == Network.EOS.id && !nowWallet.isWatcherWallet())
                visibility = View.VISIBLE else visibility = View.INVISIBLE
        }
        if (view?.getBtnProxyPay()?.visibility == View.VISIBLE) {
            // The new-CPU marker shows only beside a visible proxy-pay button, and only when
            // isGetProxyNewCpu() is not true; false and null both show it.
            view?.getIvNewCpu()?.visibility =
                if (isGetProxyNewCpu() == true) View.GONE else View.VISIBLE
        } else {
            view?.getIvNewCpu()?.visibility = View.GONE
        }
        view?.getTvTitle()?.text = nowWallet.accountName
        view?.getTvWalletName()?.text =
            if (TextUtils.isEmpty(nowWallet.walletName)) {
                KeyExchangeUtils.getWalletDefaultName(nowWallet.networkId)
            } else {
                nowWallet.walletName
            }

        view?.getivTitleSitchIcon()?.apply {
            this.setImageDrawable(
                ContextCompat.getDrawable(
                    view?.getContext()!!,
                    KeyExchangeUtils.getWalletIconRes(nowWallet.networkId)
                )
            )

        }
    }

    //<editor-fold desc="Getter/Setter" defaultstate="collapsed">
    fun setTokenData(walletTokenTables: MutableList<WalletTokenTable>) {
        // The total is computed from the same sorted list the view receives.
        setSelectTotalBalance(walletTokenTables)
        view?.setTokenData(walletTokenTables)
    }

    fun setSelectTotalBalance(walletTokenTables: List<WalletTokenTable>) {
        // Runs on the main dispatcher within the view's lifecycle, so it is dropped once the view
        // is gone. The tag keeps the unmasked total even when the text is hidden.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.Main) {
            val totalBalanceSelect = computTotalBalance(walletTokenTables)
            view?.getTvBalanceLegal()?.tag = totalBalanceSelect
            val hideMoney =
                PreferenceStore.get("com.baidu.music.cache", false)
            // When the hide flag is stored as true, the text is masked as "*****".
            view?.getTvBalanceLegal()?.text =
                if (hideMoney as Boolean) "*****" else TextFormatter.formatMoney(
                    totalBalanceSelect.toString(),
                    0.66f
                )
        }
    }

    fun computTotalBalance(walletTokenTables: List<WalletTokenTable>): SpannableString {
        // Sums balance × price. price comes from priceUsd in coin2Token, so the legal rate is
        // applied only for "¥". For example, a balance of 2 at a price of 1.5 gives 3 in "$", or
        // 20.1 at a rate of 6.7. A price or balance that cannot be parsed counts as 0.
        var total = BigDecimal(0.0)
        walletTokenTables.forEach { token ->
            val tokenPrice = try {
                BigDecimal(token.token.price)
            } catch (e: Throwable) {
                BigDecimal(0)
            }
            val tokenBalance = try {
                BigDecimal(token.balance)
            } catch (e: Throwable) {
                BigDecimal(0)
            }
            total += if (legalSymbol == "¥") {
                tokenBalance * tokenPrice * legalExchange
            } else {
                tokenBalance * tokenPrice
            }
        }
        return TextFormatter.formatMoney(
            NumberUtils.formatMoney(total.toDouble()),
            0.66f
        )
    }

    private fun sortAssetsBySetting(walletTokens: MutableList<WalletTokenTable>) {
        // A null or unrecognized sort value leaves the order unchanged, but the main token is
        // still moved first.
        val sort = PreferenceStore.get(
            SORT_TYPE,
            SORT_BY_MARKET
        ) as String?
        when (sort) {
            SORT_BY_QUANTITY -> {
                walletTokens.sortWith { t1, t2 -> compareByQuantity(t1, t2) }
            }
            SORT_BY_NAME -> {
                walletTokens.sortWith { t1, t2 -> t1.token.symbol.compareTo(t2.token.symbol) }
            }
            SORT_BY_MARKET -> {
                walletTokens.sortWith { t1, t2 -> compareByBalanceValue(t1, t2) }
            }
            SORT_BY_UP -> {
                walletTokens.sortWith { t1, t2 -> compareByRiseRate(t1, t2) }
            }
        }
        setMainTokenToFistPosition(walletTokens)
    }

    private fun compareByRiseRate(t1: WalletTokenTable, t2: WalletTokenTable): Int {
        // Sorts by highest rise rate first, e.g. 3.2 before 1.5. Equal rates fall back to
        // ascending symbol order.
        val c = BigDecimal(t2.token.riseRate.toString()).compareTo(BigDecimal(t1.token.riseRate.toString()))
        return if (c == 0) {
            t1.token.symbol.compareTo(t2.token.symbol)
        } else {
            c
        }
    }

    private fun compareByQuantity(t1: WalletTokenTable, t2: WalletTokenTable): Int {
        // Sorts by largest balance first, with empty balances treated as 0. Ties are ordered by
        // symbol.
        val c = BigDecimal(if (TextUtils.isEmpty(t2.balance)) "0" else t2.balance).compareTo(
            BigDecimal(if (TextUtils.isEmpty(t1.balance)) "0" else t1.balance)
        )
        return if (c == 0) {
            t1.token.symbol.compareTo(t2.token.symbol)
        } else {
            c
        }
    }

    private fun compareByBalanceValue(t1: WalletTokenTable, t2: WalletTokenTable): Int {
        // The value is balance × price, and it is zero when either is empty. Larger values sort
        // first. For example, 10 × 0.5 = 5 ranks ahead of 100 × 0 = 0.
        val v1 = if (TextUtils.isEmpty(t1.token.price) || TextUtils.isEmpty(t1.balance)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(t1.balance).multiply(t1.token.price?.let { BigDecimal(it) })
        }
        val v2 = if (TextUtils.isEmpty(t2.token.price) || TextUtils.isEmpty(t2.balance)) {
            BigDecimal.ZERO
        } else {
            BigDecimal(t2.balance).multiply(t2.token.price?.let { BigDecimal(it) })
        }
        // Only when both values are zero does the order fall back to balance descending, then
        // symbol.
        return if (v1.compareTo(BigDecimal.ZERO) == 0 && v2.compareTo(BigDecimal.ZERO) == 0) {
            val compare = BigDecimal(if (TextUtils.isEmpty(t2.balance)) "0" else t2.balance).compareTo(
                BigDecimal(
                    if (TextUtils.isEmpty(t1.balance)) "0" else t1.balance
                )
            )
            if (compare == 0) {
                t1.token.symbol.compareTo(t2.token.symbol)
            } else {
                compare
            }
        } else {
            v2.compareTo(v1)
        }
    }

    override fun extensionInitWallet(walletTable: WalletTable) {
        setDefaultSelectedPermissionWith(walletTable)
        this.nowWallet = walletTable
        this.tokenLiveData =
            DBHelper.getInstance().db.walletTokenDao()
                .getLiveDataByWalletIdWithSelect(walletTable.id, true)//用于资产显示
        walletTable.network.queryBaseChain()
        var bestToken =
            DBHelper.getInstance().db.tokenDao().getById(mainToken.id)
        // If the main token has no database row yet, the constant definition is passed to the view
        // instead.
        if (bestToken == null) {
            bestToken = mainToken
        }
        view?.setTokenTables(bestToken)
        observalWalletToken()
    }

    private fun setDefaultSelectedPermissionWith(walletTable: WalletTable) {
        // Applies only to EOS and IOST base chains. It marks the selected wallet data's permission
        // as selected once and persists that on an io thread. Without a lifecycle scope, the
        // change stays in memory only.
        if (walletTable.network.baseChainId == BaseChain.EOS.id ||
            walletTable.network.baseChainId == BaseChain.IOST.id
        ) {
            val selectedWalletData = walletTable.getSelectedWalletData()
            if (selectedWalletData != null && !selectedWalletData.permissionSelected) {
                selectedWalletData.permissionSelected = true
                view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                    DBHelper.getInstance().db.walletDataDao().update(selectedWalletData)
                }
            }
        }
    }

    private fun loadNotices() {
        // The notices arrive in a callback and go to whatever view is bound at that time.
        ToolRepository.fetchNotices { notices ->
            view?.setNotices(notices)
        }
    }

    fun getSmallIcon(networkTable: NetworkTable, block: (it: List<ToolApplicationTable>) -> Unit) {
        ToolRepository.loadToolApplications(networkTable, block)
    }

    /**
     * Token loading starts first, then notices, then the subclass's initData; each of the first
     * two finishes asynchronously.
     */
    private fun refreshData() {
        initTokens()
        loadNotices()
        initData()
    }

    fun observalWalletToken() {
        // LiveData.observe must be called on the main thread. Each new list triggers an unforced,
        // throttled update on an io thread, and the Maybe only serves to move that work there.
        AppUtils.runOnUiThread {
            val lifecycleOwner = view?.getLifecycleOwner()
            if (lifecycleOwner != null) {
                tokenLiveData?.observe(lifecycleOwner) {
                    if (it != null) {
                        Maybe.create<Int> { _ ->
                            updateAssetData(it, false)
                        }.subscribeOn(
                            Schedulers.io()
                        ).subscribe({ }, { e -> e.printStackTrace() })
                            .apply {
                                addDisposable(this)
                            }
                    }
                }
            }
        }
    }

    fun updateWalletToken(forceRefresh: Boolean) {
        // Uses the live data's latest value. If nothing has been loaded yet, nothing happens.
        tokenLiveData?.value?.let { walletTokens ->
            Maybe.create<Int> {
                updateAssetData(walletTokens, forceRefresh)
            }.subscribeOn(
                Schedulers.io()
            ).subscribe({ }, { it.printStackTrace() })
                .apply {
                    addDisposable(this)
                }
        }
    }
    //</editor-fold>
}
