/*
 * Shows the current wallet's assets screen: a header with the balance, an eye toggle and a chain
 * icon, a grid of tool shortcuts, a flipping strip of system notices, and a list of token rows
 * that swipe open to left and right menus. It implements IAssetsView, so data arrives by calls to
 * setWalletTable, setTokenData, setNotices, setEosMortgageInfo and setMenuData, and the getters
 * hand out views so the caller can attach its own text and listeners. initView wires the adapters,
 * event-bus observers and click throttling; initData reads the current wallet and draws the
 * header, bottom bar and tool grid. walletTable, tokenList, eosMortgageInfo, hideBalance,
 * currencySymbol and exchangeRate are shared state that both adapters read when they bind a row.
 */
package wallet

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.daimajia.swipe.SwipeLayout
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.dbcore.isGetProxyNewCpu
import com.soldedex.iso.dbcore.isProxyOpen
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.IAssetsView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout

import app.ui.binding.FrameIconBinding
import app.ui.binding.HomeContentBinding
import app.ui.holder.BindingViewHolder
import app.tron.BaseDynamicMvpFragment
import app.listener.ViewStateObserver
import app.listener.DispatchClickListener
import app.clicks.IndexedClickListener
import app.feature.ClickHandler
import app.dialog3.ClickListener
import app.wallet4.ClickActionHandler
import app.cache.TimedCache
import app.util.AppUtils
import app.util.CurrencySettings
import app.util.Logger2
import app.util.TextFormatter
import app.util.isAuditHidden
import app.keyexchange.KeyExchangeUtils
import app.image.formatPercent
import app.image.trendResource
import app.util.getColorCompat
import app.wallet.flash.AmountFormatUtil
import app.tools.ToolRepository
import app.image.ImageLoader
import app.prefs.PreferenceStore
import app.popup.SortPopup
import app.swipe.ItemTracker
import app.adapter.ViewTypeAdapter

/**
 * The route path lets this fragment be created by path lookup instead of by direct class
 * reference.
 */
@Route(path = "/main/fragment/assets")
class AssetsFragment : BaseDynamicMvpFragment(), IAssetsView {

    /**
     * Text for the mortgage header row; while it is null or empty, getItemViewType never returns
     * the header type, so no row shows it.
     */
    private var eosMortgageInfo: String? = null
    /**
     * Renaming the JVM setter keeps the property's generated setWalletTable(WalletTable) from
     * clashing with the IAssetsView override of the same signature below.
     */
    @set:JvmName("walletTableValue")
    var walletTable: WalletTable? = null
    private var selectedWalletId = -1
    /**
     * These three are copied from CurrencySettings once, when the fragment is constructed, and
     * nothing in this file reassigns them; the adapters read these copies at bind time.
     */
    var currencySymbol = CurrencySettings.currencySymbol
    var exchangeRate = CurrencySettings.exchangeRate
    var hideBalance = CurrencySettings.isHideMoney


    /**
     * The token adapter and item tracker are field initialisers, so they already exist here; the
     * tool adapter is created in this method, so toolAdapter stays null until it runs and the
     * null-checked calls in updateToolGrid do nothing before that.
     */
    override fun initView(view: View) {
        activity?.run {
            setStatusBarColor(ContextCompat.getColor(this, 2131100183), this)
        }

        // Pull to refresh only: load-more is switched off by hand.
        binding.refreshLayout.setEnableLoadMore(false)
        // Each observer is bound to this fragment as lifecycle owner, so the bus stops delivering
        // to it once the fragment is destroyed; the handlers receive the fragment plus a fixed
        // int.
        LiveEventBus.get("observeLegalCurrencyType", String::class.java).observe(this, ObserverHandler(this, 29) as Observer<String>)
        LiveEventBus.get("observeCoinExchange", String::class.java).observe(this, DispatchingObserver(this, 25) as Observer<String>)
        LiveEventBus.get("observeHideMoney", Boolean::class.java).observe(this, ViewStateObserver(this, 6) as Observer<Boolean>)


        // Throttled listeners drop rapid repeat taps, so a double tap does not open the target
        // screen twice.
        AppUtils.setThrottledClickListener(
            binding.btnProxyPaySwitch
        ) { PayHomeRoute() }
        AppUtils.setThrottledClickListener(
            binding.emptyCreate
        ) { WalletSystemRoute() }
        // The notice strip starts visible only if a cached value exists for this key; setNotices
        // later decides its visibility from the real list.
        if (TimedCache.get2("getNewNotify") == null) {
            binding.assetTop.viewSystemNotice.visibility = View.GONE
        } else {
            binding.assetTop.viewSystemNotice.visibility = View.VISIBLE
        }
        toolAdapter = ToolAdapter(ArrayList())
        binding.assetTop.itemList.adapter = toolAdapter
        binding.assetList.recyclerView.adapter = tokenAdapter
        // only one swipe item open at a time, none open yet
        itemTracker.mode = 1
        itemTracker.openPositions.clear()
        itemTracker.shownLayouts.clear()
        itemTracker.openPosition = -1
    }

    /**
     * The empty layout and the content layout always get opposite visibilities, so exactly one of
     * them shows.
     */
    override fun setLoadingState(loadStatus: Boolean) {
        binding.emptyLayout.visibility = if (loadStatus) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (loadStatus) View.GONE else View.VISIBLE
    }

    /**
     * The status bar colour is set again each time the fragment is shown after being hidden.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            activity?.run {
                setStatusBarColor(ContextCompat.getColor(this, 2131100183), this)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The audit check can only hide the proxy-pay button; nothing in this method makes it
        // visible again.
        if (isAuditHidden()) {
            binding.btnProxyPaySwitch.visibility = View.GONE
        }
        // Comparing with true maps a null result to not selected.
        binding.btnProxyPaySwitch.isSelected = isProxyOpen() == true
        // The new-CPU badge shows only when the button is visible and isGetProxyNewCpu() is
        // exactly false; a null result also hides it.
        if (binding.btnProxyPaySwitch.visibility == View.VISIBLE) {
            binding.ivProxyNewCpu.visibility = if (isGetProxyNewCpu() == false) View.VISIBLE else View.GONE
        } else {
            binding.ivProxyNewCpu.visibility = View.GONE
        }
        // The proxy-pay caption copies the button's final visibility, so it is hidden whenever the
        // button is.
        binding.root.findViewById<View>(com.soldedex.iso.dbcore.R.id.proxyPayWord).visibility = binding.btnProxyPaySwitch.visibility
    }

    /**
     * Shows the tool grid only for a non-empty list and a wallet that is absent or not a
     * watch-only wallet; every other case falls through and hides the footer. Assumes the list's
     * layout manager is a GridLayoutManager; any other type throws ClassCastException.
     */
    fun updateToolGrid(tools: List<ToolApplicationTable>) {
        if (tools.isNotEmpty()) {
            if (walletTable == null || !walletTable!!.isWatcherWallet()) {
                System.out.println("isUI=========gridAdapter refresh=========")
                toolAdapter?.run {
                    this.tools.clear()
                    this.tools.addAll(tools)
                }
                // Columns are capped at five: 3 tools give 3 columns in one row, 8 tools give 5
                // columns and wrap onto a second row.
                val spanCount = if (tools.size >= 5) 5 else tools.size
                (binding.assetTop.itemList.layoutManager as GridLayoutManager).setSpanCount(spanCount)
                toolAdapter?.notifyDataSetChanged()
                binding.assetTop.footerRight.visibility = View.VISIBLE
                return
            }
        }

        binding.assetTop.footerRight.visibility = View.GONE
    }

    private fun loadTokenList() {
        // Without a wallet or network no request is made and the grid keeps its previous content.
        val network = walletTable?.network ?: return
        (presenter as? BaseAssetsPresenter)?.getSmallIcon(network) { tools ->
            println("=======isUI=========" + (Looper.myLooper() == Looper.getMainLooper()))
            // The callback may run off the main thread, so the grid update is posted to the UI
            // thread unless it is already there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                updateToolGrid(tools)
            } else {
                AppUtils.runOnUiThread { updateToolGrid(tools) }
            }
        }
    }


    override fun initData() {
        // With no current wallet the method returns at once and this.walletTable keeps whatever
        // value it had.
        val walletTable = CurrentWalletUtil.curWalletTableLiveData.value ?: return
        this.walletTable = walletTable

        // hand over token data cached before this view was ready, then drop the cache
        val block = TokenDataCallback(this)
        ToolRepository.walletTokens?.let { block.invoke(it) }
        ToolRepository.walletTokens = null
        binding.tvTitle.text = walletTable.accountName
        binding.ivTitleSitchIcons.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                KeyExchangeUtils.getWalletIconResLarge(walletTable.networkId)
            )
        )
        // Both refresh methods read this.walletTable, so it has to be assigned above before they
        // run.
        refreshBottomUI()
        refreshHeadLayout()

        loadTokenList()
    }

    /**
     * Does nothing while the fragment is detached; flag 0 asks for no special hide behaviour.
     */
    override fun hideKeyBoard(et: EditText) {
        val activity: Context? = activity
        if (activity != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(et.windowToken, 0)
            et.clearFocus()
        }
    }

    private fun refreshBottomUI() {
        println("==========refreshBottomUI==========")
        // The token action button and sort icon hide for BTC, USDT and MEETONE networks; a null
        // wallet matches none of these ids, so both show.
        if (walletTable?.networkId != Network.BTC.id && walletTable?.networkId != Network.USDT.id && walletTable?.networkId != Network.MEETONE.id) {
            binding.assetList.actionButton.visibility = View.VISIBLE
            binding.assetList.icon.visibility = View.VISIBLE
        } else {
            binding.assetList.actionButton.visibility = View.GONE
            binding.assetList.icon.visibility = View.GONE
        }
    }

    private fun refreshHeadLayout() {
        println("==========refreshHeadLayout==========" + walletTable?.network)
        // The assets label is formatted with the current currency symbol copy.
        binding.assetTop.tvAssetsTips.text = getString(com.soldedex.iso.dbcore.R.string.assets_txt_assets, currencySymbol)
        binding.assetTop.tvWatchWalletFlag.visibility = if (walletTable?.isWatcherWallet() == true) View.VISIBLE else View.GONE
        // the proxy pay button's word goes with the button the presenter has just shown or hidden for this wallet
        binding.root.findViewById<View>(com.soldedex.iso.dbcore.R.id.proxyPayWord).visibility = binding.btnProxyPaySwitch.visibility
        binding.assetTop.rowOne.setOnClickListener(TokenActionClickListener(this, 0))

        // The permission switch shows only for wallets whose network's base chain is EOS or IOST;
        // a null wallet or network hides it.
        binding.llPermissionSwitch.visibility =
            if (walletTable?.network?.baseChainId == BaseChain.EOS.id || walletTable?.network?.baseChainId == BaseChain.IOST.id)
                View.VISIBLE
            else View.GONE
        val selectedWalletData = walletTable?.getSelectedWalletData()
        // Falls back to "unknown" when the wallet, its selected data or the permission is null.
        val keyOrName = selectedWalletData?.permission ?: "unknown"
        binding.titleText.text = keyOrName
        binding.llPermissionSwitch.setOnClickListener(app.dialog.ClickHandler(this, 9))
        binding.assetTop.ivEyes.setOnClickListener(DispatchClickListener(this, 28))
        binding.assetTop.headerLayout.setOnClickListener(ClickRouter.toggleHideMoney)
        binding.assetTop.rowTwo.setOnClickListener(TokenActionClickListener(this, 1))

        // The eye icon mirrors hideBalance, the same flag the token rows use to mask amounts.
        if (hideBalance) {
            binding.assetTop.ivEyes.setImageResource(2131231978)
        } else {
            binding.assetTop.ivEyes.setImageResource(2131231998)
        }

        walletTable?.run {
            // The chain badge is chosen first by base chain, then by network within the EOS and
            // ETH families. For example, a BSC wallet takes the ETH branch and gets its own image,
            // an unlisted ETH-family network gets the ETH-family fallback, and an unlisted
            // EOS-family network gets the same image as EOS. A network id that getByNetWorkId
            // cannot resolve lands in the last else.
            val res = when (Network.getByNetWorkId(networkId)?.baseChainId) {
                BaseChain.EOS.id -> {
                    when (networkId) {
                        Network.WAX.id -> 2131231951
                        Network.EOS.id -> 2131231941
                        Network.SOLLAZA.id -> 2131231943
                        else -> 2131231941
                    }
                }
                BaseChain.ETH.id -> {
                    when (networkId) {
                        Network.ETH.id -> 2131231942
                        Network.BSC.id -> 2131231939
                        Network.POLYGON.id -> 2131231948
                        Network.HECO.id -> 2131231944
                        Network.OKEX.id -> 2131231946
                        Network.OPTIMISM.id -> 2131231947
                        else -> 2131231938
                    }
                }
                BaseChain.TRON.id -> 2131231949
                BaseChain.BTC.id -> 2131231940
                BaseChain.IOST.id -> 2131231945
                else -> 2131231950
            }
            binding.assetTop.iconOne.background = ContextCompat.getDrawable(requireContext(), res)
        }
    }

    /**
     * Stores the text even when empty, but only a non-empty value triggers a redraw; an empty
     * value takes effect at the next data change.
     */
    override fun setEosMortgageInfo(eosMortgageInfo: String?) {
        this.eosMortgageInfo = eosMortgageInfo
        Logger2.log("AssetsFragment", "setEosMortgageInfo")

        if (!TextUtils.isEmpty(this.eosMortgageInfo)) {
            refreshBottomUI()
            // A full refresh makes the list call getItemViewType again, so main EOS-family tokens
            // switch to the mortgage header layout.
            tokenAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Re-requests the tool grid for the current network.
     */
    override fun setMenuData() {
        loadTokenList()
    }
    override fun setNotices(notices: List<SystemNoticeBean>) {
        // Flipping stops before the children are rebuilt, so the old set is not animating while it
        // is replaced.
        binding.assetTop.bannerFlipper.stopFlipping()

        if (notices.isEmpty()) {
            binding.assetTop.viewSystemNotice.visibility = View.GONE
        } else {
            val flipper = binding.assetTop.bannerFlipper
            flipper.removeAllViews()

            // One inflated item per notice, each showing that notice's title.
            notices.forEach {
                val item = View.inflate(activity, 2131558846, null)
                item.findViewById<TextView>(2131363984).text = it.title
                flipper.addView(item)
            }

            // A single notice is shown still; two or more cycle, for example three notices give
            // three children flipping in turn.
            if (notices.size != 1) flipper.startFlipping()

            binding.assetTop.viewSystemNotice.visibility = View.VISIBLE
        }
    }
    override fun finishRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    override fun showMergeDialog(newTokenNum: Int) {
    }


    override fun getFeatureFlags(): Int {
        return 895
    }
    override fun getPresenterPackage(): String {
        return "AssetsPresenter"
    }


    /**
     * These getters give the caller the fragment's views through IAssetsView, so it can set text
     * and listeners without holding the binding.
     */
    override fun getrlClickeTitleSwitch(): LinearLayout {
        return binding.rlClickeTitleSwitchs
    }
    override fun getTvTitle(): TextView {
        return binding.tvTitle
    }
    override fun getivTitleWweep(): ImageView {
        return binding.ivTitleSweep
    }
    override fun getivTitleSitchIcon(): ImageView {
        return binding.ivTitleSitchIcons
    }
    override fun getBtnSystemNotice(): View {
        return binding.assetTop.viewSystemNotice
    }
    override fun getTvBalanceLegal(): TextView {
        return binding.assetTop.tvBalanceLegal
    }
    override fun getTvWalletName(): TextView {
        return binding.assetTop.tvWalletName
    }
    override fun getbingdingtvAssetsTips(): TextView {
        return binding.assetTop.tvAssetsTips
    }


    override fun getBtnManage(): View {
        return binding.assetTop.llWalletManager
    }
    override fun getBtnProxyPay(): ImageView {
        return binding.btnProxyPaySwitch
    }
    override fun getRefreshLayout(): RefreshLayout {
        return binding.refreshLayout
    }
    override fun getEmptyCreateButton(): TextView {
        return binding.emptyCreate
    }
    override fun getIvEyes(): ImageView {
        return binding.assetTop.ivEyes
    }
    override fun getIvNewCpu(): ImageView {
        return binding.ivProxyNewCpu
    }
    override fun getSortAssetBarView(): ImageView {
        return binding.assetList.icon
    }
    override fun getAllTokenView(): View {
        return binding.assetList.actionButton
    }

    @SuppressLint("SetTextI18n")
    override fun setTokenData(tokenData: List<WalletTokenTable>) {
        // Resetting the tracker first clears open-swipe state recorded for rows of the previous
        // list before those positions point at different tokens.
        itemTracker.reset()
        tokenList.clear()
        // The list is refilled in place because both the adapter and getTokenList hold this same
        // ArrayList.
        tokenList.addAll(tokenData)

        // An empty token list shows the footer instead of leaving a blank area.
        if (tokenList.isEmpty()) {
            binding.assetList.footerLayout.visibility = View.VISIBLE
        } else {
            binding.assetList.footerLayout.visibility = View.GONE
        }
        tokenAdapter.notifyDataSetChanged()
    }

    /**
     * The swipe listeners are lateinit, so reading one before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    override fun setOnLeftSwipeClickListener(onSwipeClickListener: IAssetsView.OnSwipeClickListener) {
        leftSwipeListener = onSwipeClickListener
    }

    override fun setOnRightSwipeClickListener(onSwipeClickListener: IAssetsView.OnSwipeClickListener) {
        rightSwipeListener = onSwipeClickListener
    }

    override fun scrollToTop() {
        // Scrolls the refresh layout itself back to its origin.
        binding.refreshLayout.scrollTo(0, 0)
    }

    lateinit var tokenTable: TokenTable
    override fun setTokenTables(data: TokenTable) {
        this.tokenTable = data
    }

    /**
     * Returns the live list, not a copy; later setTokenData calls change what the caller holds.
     */
    override fun getTokenList(): List<WalletTokenTable> {
        return tokenList
    }

    override fun setWalletTable(data: WalletTable) {
        this.walletTable = data
        if (this.selectedWalletId != data.id) {
            this.selectedWalletId = -1
        }
        // The header is redrawn before the bottom bar; both read the wallet assigned above.
        refreshHeadLayout()
        refreshBottomUI()
    }


    override fun showSortSelectDialog() {
        activity?.run {
            // The stored sort type defaults to "sortByMarket" and is passed to the popup so it can
            // show the current choice.
            val selectType = PreferenceStore.get("com.soldedex.test.assets.type", "sortByMarket") as String
            SortPopup(this, selectType).apply {
                listener = object : SortPopup.OnSortSelectedListener {
                    override fun onSortSelected(type: String) {
                        (presenter as BaseAssetsPresenter).setSortAssetsByIndex(type)
                    }
                }
            }.also {
                // The popup is anchored to the bottom of the fragment's root view with no offset.
                it.popup.showAtLocation(
                    binding.root,
                    Gravity.BOTTOM,
                    0,
                    0
                )
            }
        }
    }

    /**
     * Every TokenAdapter method indexes this list by position: binding, view type, item count and
     * the row click handlers.
     */
    val tokenList = ArrayList<WalletTokenTable>()

    /**
     * Inflated lazily on first access, so every view lookup goes through this one binding
     * instance.
     */
    override val binding: HomeContentBinding by lazy {
        HomeContentBinding.inflate(layoutInflater)
    }

    private var toolAdapter: ToolAdapter? = null


    /**
     * Keeps its own mutable copy of the tool list so updateToolGrid can clear and refill it in
     * place.
     */
    inner class ToolAdapter(tools: List<ToolApplicationTable>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val tools = ArrayList<ToolApplicationTable>()

        init {
            this.tools.addAll(tools)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as BindingViewHolder<FrameIconBinding>).binding.run {
                // English language shows nameEn; every other language shows name.
                subtitleView.text =
                    if (CurrencySettings.language == CurrencySettings.Language.ENGLISH) tools[position].nameEn else tools[position].name

                // The click handler receives the adapter, the row position and the fragment, so
                // the tap can be resolved against the current tools list.
                contentFrame.setOnClickListener(
                    ClickActionHandler(
                        this@ToolAdapter,
                        position,
                        this@AssetsFragment,
                        5
                    )
                )
                ImageLoader.load(tools[position].iconPath, iconView)
                // INVISIBLE rather than GONE keeps the title's space, so icons stay aligned. The
                // title shows only for the SOLLAZA vote icon.
                titleView.visibility =
                    if (walletTable?.networkId == Network.SOLLAZA.id && (tools[position].iconPath == "home_icon_vote_default"))
                        View.VISIBLE
                    else
                        View.INVISIBLE
            }

        }

        override fun getItemCount() = tools.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflated against the parent without attaching, so the item takes the grid's layout
            // params.
            return BindingViewHolder(
                FrameIconBinding.bind(
                    LayoutInflater.from(parent.context).inflate(2131558762, parent, false)
                )
            )
        }
    }

    /**
     * tokenAdapter is declared before itemTracker because Kotlin runs property initialisers in
     * order; the tracker needs the adapter already built.
     */
    val tokenAdapter = TokenAdapter()
    val itemTracker = ItemTracker(tokenAdapter)

    /**
     * Two view types: 0 is a token row with the mortgage header, VIEW_TYPE_DEFAULT (1) is a plain
     * token row.
     */
    inner class TokenAdapter : ViewTypeAdapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == 0) {
                MortgageHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(2131558761, parent, false)
                )
            } else {
                TokenViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(2131558763, parent, false)
                )
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(parentHolder: RecyclerView.ViewHolder, position: Int) {
            // MortgageHeaderViewHolder extends TokenViewHolder, so this cast works for both types;
            // a header row fills its mortgage text and is then bound like any other row.
            val holder = parentHolder as TokenViewHolder
            if (holder.itemViewType == 0) {
                (holder as MortgageHeaderViewHolder).run {
                    if (!TextUtils.isEmpty(eosMortgageInfo)) {
                        mortgageText.text = eosMortgageInfo
                    } else {
                        mortgageText.text = ""
                    }
                }
            }

            holder.run {
                // The rise rate sets both the percentage text and its trend colour.
                val rise = tokenList[position].token.riseRate
                riseRate.text = formatPercent(rise)
                // activity!! throws if the fragment is detached while a row binds.
                riseRate.setTextColor(getColorCompat(activity!!, trendResource(rise)))
                ImageLoader.load(tokenList[position].token.icon, icon)
                name.text = tokenList[position].token.symbol

                // Both swipe edges are enabled and their menus attached at every bind, including
                // on recycled holders.
                swipeLayout.setLeftSwipeEnabled(true)
                swipeLayout.setRightSwipeEnabled(true)
                swipeLayout.addDrag(
                    SwipeLayout.DragEdge.Left,
                    leftMenu
                )
                swipeLayout.addDrag(
                    SwipeLayout.DragEdge.Right,
                    rightMenu
                )

                // Each listener captures the position at bind time; because they are rebuilt on
                // every bind, they match the list after notifyDataSetChanged.
                leftMenu.setOnClickListener(ClickHandler(this@AssetsFragment, position, 4))
                rightMenu.setOnClickListener(
                    ClickListener(
                        this@AssetsFragment,
                        position,
                        7
                    )
                )
                content.setOnClickListener(
                    IndexedClickListener(
                        this@AssetsFragment,
                        position,
                        6
                    )
                )

                // Masking replaces both the amount and the fiat value, so no digits show while
                // balances are hidden.
                if (hideBalance) {
                    num.text = "*****"
                    value.text = "≈ " + "*****"
                } else {
                    num.text = TextFormatter.format(
                        PagerTokenAccuracyFormatUtil.assetPageTokenNumList(tokenList[position].balance, tokenList[position].token),
                        0.85f
                    )
                    // Only the "¥" symbol passes exchangeRate as an extra factor; "$" and any
                    // other symbol use balance and price alone.
                    val value1 = when (currencySymbol) {
                        "$" -> {
                            AmountFormatUtil.multiply(tokenList[position].balance, tokenList[position].token.price)
                        }
                        "¥" -> {
                            AmountFormatUtil.multiply(tokenList[position].balance, tokenList[position].token.price, exchangeRate)
                        }
                        else -> {
                            AmountFormatUtil.multiply(tokenList[position].balance, tokenList[position].token.price)
                        }
                    }
                    // The fiat text is "≈", the symbol, then the formatted amount with no space
                    // between them.
                    value.text = "≈$currencySymbol" + AmountFormatUtil.format(value1.toDouble())
                }
                // The divider is hidden under the last row only.
                if (position == tokenList.size - 1) {
                    gap.visibility = View.GONE
                } else {
                    gap.visibility = View.VISIBLE
                }
                // Registering the row view with its position lets the tracker keep one swipe item
                // open at a time.
                itemTracker.trackView(itemView, position)
            }
        }
        // The count is the token list size; header rows are tokens with a different layout, not
        // extra rows.
        override fun getItemCount() = tokenList.size
        override fun onRefresh() {}


        // Example: the EOS main token (matching address and symbol) returns 0 once eosMortgageInfo
        // is non-empty and 1 while it is empty; any other token returns 1 whatever the mortgage
        // text.
        override fun getItemViewType(position: Int): Int {
            val token = tokenList[position].token
            // main tokens of the EOS-family chains show the mortgage header once mortgage info is known
            return if ((token.address == Token.EOS.address && token.symbol == Token.EOS.symbol)
                || (token.address == Token.BOS.address && token.symbol == Token.BOS.symbol)
                || (token.address == Token.MEETONE.address && token.symbol == Token.MEETONE.symbol)
                || (token.address == Token.SOLLAZA.address && token.symbol == Token.SOLLAZA.symbol)
                || (token.address == Token.WAX.address && token.symbol == Token.WAX.symbol)
            ) {
                if (TextUtils.isEmpty(eosMortgageInfo)) VIEW_TYPE_DEFAULT else 0
            } else VIEW_TYPE_DEFAULT
        }
        // Open so the header holder can extend it; each view is looked up once per holder instead
        // of at every bind.
        open inner class TokenViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val swipeLayout: SwipeLayout = view.findViewById(2131363553)
            val leftMenu: LinearLayout = view.findViewById(com.youth.banner.R.id.left)
            val rightMenu: LinearLayout = view.findViewById(com.youth.banner.R.id.right)
            val icon: ImageView = view.findViewById(2131362685)
            val name: TextView = view.findViewById(2131362688)
            val num: TextView = view.findViewById(2131362689)
            val value: TextView = view.findViewById(2131362692)
            val gap: View = view.findViewById(2131362548)
            val content: View = view.findViewById(androidx.biometric.R.id.content)
            val riseRate: TextView = view.findViewById(2131364060)
        }

        inner class MortgageHeaderViewHolder(view: View) : TokenViewHolder(view) {

            /**
             * The only extra view in the header layout: the mortgage text filled in
             * onBindViewHolder.
             */
            val mortgageText: TextView = view.findViewById(2131364225)
        }
    }

    private companion object {

        const val defaultPosition = 0
        /**
         * Must differ from 0, the header type tested in onCreateViewHolder and onBindViewHolder.
         */
        const val VIEW_TYPE_DEFAULT = 1
    }

    /**
     * Set through setOnLeftSwipeClickListener and setOnRightSwipeClickListener; reading either
     * before its setter runs throws.
     */
    lateinit var leftSwipeListener: IAssetsView.OnSwipeClickListener
    lateinit var rightSwipeListener: IAssetsView.OnSwipeClickListener
}
