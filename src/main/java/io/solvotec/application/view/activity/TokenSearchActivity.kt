/*
 * Shows the current wallet's tokens in two stacked sections, "have" above "more", and lets the
 * user search them and switch each one on or off. The presenter fills the screen through setData,
 * setMoreData, setNowWallet and setSearchData, and each copies its list into a backing list,
 * refreshes its adapter and updates the empty view. Typing a query filters the presenter's
 * displayTokens and swaps the RecyclerView from the two-section delegate adapter to a separate
 * search delegate adapter. Clearing the query swaps it back. A LiveEventBus event about custom
 * tokens makes the presenter reload everything.
 */
package io.solvotec.application.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ITokenSearchView
import com.jeremyliao.liveeventbus.LiveEventBus

import java.math.BigDecimal
import java.math.RoundingMode

import app.tron.BaseMvpActivity
import app.ui.binding.SearchListBinding
import app.ui.binding.SettingsItemBinding
import app.wallet4.WalletTokenPresenter
import app.ui.holder.BindingViewHolder
import app.image.ImageLoader

/**
 * ARouter opens this screen through this path string, so the path must match the string callers
 * build.
 */
@Route(path = "/main/activity/imported/token/search")
class TokenSearchActivity : BaseMvpActivity<ITokenSearchView, WalletTokenPresenter>(), ITokenSearchView {

    /**
     * Built lazily from layoutInflater with no parent, so the first access must come after the
     * activity has a context. The base class is expected to read it in onCreate.
     */
    override val binding: SearchListBinding by lazy { SearchListBinding.inflate(layoutInflater, null, false) }
    /**
     * Two delegate adapters, each with its own VirtualLayoutManager. resultList shows one of them
     * at a time, and updateEmptyView compares against searchDelegateAdapter to tell which mode is
     * active.
     */
    private var defaultAdapter: DelegateAdapter? = null
    private var searchDelegateAdapter: DelegateAdapter? = null
    private var haveAdapter: HaveTokenAdapter? = null
    private var moreAdapter: MoreTokenAdapter? = null
    private var searchAdapter: SearchTokenAdapter? = null
    /**
     * The three adapters read these lists directly by position, so any change to them must be
     * followed by a notify call on the matching adapter.
     */
    var haveList: ArrayList<WalletTokenTable> = arrayListOf()
    var moreList: ArrayList<WalletTokenTable> = arrayListOf()
    var searchList: ArrayList<WalletTokenTable> = arrayListOf()
    /**
     * Set from the wallet's network in setNowWallet. It decides whether the custom-token entry may
     * reappear when the search query is cleared.
     */
    private var customTokenShown = false

    private val tokenPresenter: WalletTokenPresenter
        get() = presenter

    override fun createPresenter(): WalletTokenPresenter {
        return WalletTokenPresenter()
    }

    /**
     * In search mode, an empty result shows the container with a message that quotes the current
     * query. In default mode, the container shows only when both sections are empty, and its text
     * is left unchanged.
     */
    fun updateEmptyView() {
        if (binding.resultList.adapter == searchDelegateAdapter) {
            if (searchList.isEmpty()) {
                binding.container.visibility = View.VISIBLE
                binding.emptyText.text = getString(
                    R.string.token_list_search_empty,
                    binding.searchView.query.toString()
                )
            } else {
                binding.container.visibility = View.GONE
            }
        } else {
            if (haveList.isEmpty() && moreList.isEmpty()) {
                binding.container.visibility = View.VISIBLE
            } else {
                binding.container.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        haveAdapter = HaveTokenAdapter()
        moreAdapter = MoreTokenAdapter()
        val layoutManager = VirtualLayoutManager(this)
        binding.resultList.layoutManager = layoutManager
        // The have adapter is added first, so held tokens always appear above the more section.
        defaultAdapter = DelegateAdapter(
            layoutManager
        ).apply {
            addAdapter(haveAdapter)
            addAdapter(moreAdapter)
        }


        // The search list gets its own layout manager, which is swapped in together with its
        // adapter.
        val searchLayoutManager = VirtualLayoutManager(this)
        searchDelegateAdapter = DelegateAdapter(
            searchLayoutManager
        )
        searchAdapter = SearchTokenAdapter()
        searchDelegateAdapter!!.addAdapter(searchAdapter)

        // The screen starts in default mode.
        binding.resultList.adapter = defaultAdapter!!

        binding.searchView.queryHint = getString(R.string.token_search_hint)
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to SearchView; results already update on
            // every keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Runs on every edit, including clearing the field, and recomputes results from the
            // presenter's full displayTokens rather than from the previous results.
            override fun onQueryTextChange(queryText: String?): Boolean {
                val searchPresenter = tokenPresenter
                // An empty query keeps every token. Otherwise the match is a case-sensitive
                // substring test on symbol or address, so "ETH" does not match "eth". If
                // displayTokens is null, list is null and searchList keeps its old contents.
                val list = searchPresenter.displayTokens?.let { tokens ->
                    if (queryText.isNullOrEmpty()) {
                        tokens
                    } else {
                        tokens.filter {
                            it.token.symbol.contains(queryText) || it.token.address.contains(queryText)
                        }
                    }
                }?.let { searchPresenter.setMainTokenToFistPosition(it.toMutableList()) }
                // This fills searchList before the adapter swap below. The updateEmptyView it
                // triggers may still see the default adapter, which is why updateEmptyView runs
                // again at the end.
                list?.let { searchPresenter.view?.setSearchData(it) }
                // The default layout manager is reassigned with its adapter so vlayout lays out
                // the two sections with the manager their delegate adapter was built on.
                if (TextUtils.isEmpty(queryText)) {
                    if (customTokenShown) {
                        binding.customTokenLayout.visibility = View.VISIBLE
                    }
                    binding.resultList.layoutManager = layoutManager
                    binding.resultList.adapter = defaultAdapter!!
                } else {
                    if (customTokenShown) {
                        binding.customTokenLayout.visibility = View.GONE
                    }
                    // The swap happens only on the first non-empty query; later keystrokes just
                    // refresh searchList.
                    if (binding.resultList.adapter != searchDelegateAdapter) {
                        binding.resultList.layoutManager = searchLayoutManager
                        binding.resultList.adapter = searchDelegateAdapter!!
                    }
                }
                // Recomputed after the swap so the empty state matches the adapter now showing.
                updateEmptyView()
                return true
            }
        })

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        binding.customTokenLayout.setOnClickListener {
            startActivity(Intent(this, CustomTokenCreateActivity::class.java))
        }

        // The subscription is tied to this activity's lifecycle. The property initializer for
        // customTokenObserver has already run by this point, because property initializers run
        // during construction, before onCreate.
        LiveEventBus.get("onCustomTokenChanged", Boolean::class.java).observe(this, customTokenObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the same observer instance that was registered in onCreate.
        LiveEventBus.get("onCustomTokenChanged", Boolean::class.java).removeObserver(customTokenObserver)
    }

    /**
     * Any value posted on the event triggers a full reload through the presenter, which then calls
     * back into the set methods.
     */
    private val customTokenObserver = Observer<Boolean> {
        tokenPresenter.initData()
    }

    /**
     * setData, setMoreData and setSearchData each replace their list's contents rather than
     * appending, so calling one twice does not duplicate rows.
     */
    override fun setData(list: List<WalletTokenTable>) {
        haveList.clear()
        haveList.addAll(list)
        haveAdapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    override fun setMoreData(list: List<WalletTokenTable>) {
        moreList.clear()
        moreList.addAll(list)
        moreAdapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * Also updates the custom-token entry's visibility right away, whichever mode is showing.
     */
    override fun setNowWallet(walletTable: WalletTable) {
        customTokenShown = walletTable.network.custom
        binding.customTokenLayout.visibility = if (customTokenShown) View.VISIBLE else View.GONE
    }

    override fun setSearchData(list: List<WalletTokenTable>) {
        searchList.clear()
        searchList.addAll(list)
        searchAdapter?.notifyDataSetChanged()
        updateEmptyView()
    }

    /**
     * Passes the row's WalletTokenTable id as the "walletTokenId" extra to the transfer record
     * route.
     */
    internal fun openTransferRecord(walletTokenId: Int) {
        ARouter.getInstance().build("/main/activity/transfer/record")
            .withInt("walletTokenId", walletTokenId)
            .navigation()
    }

    // Balance rounded to the number of decimals used by the wallet's chain
    private fun WalletTokenTable.getTokenBalanceText(): String {
        return try {
            // The chain name picks the number of decimals. For example, an ETH balance of
            // "1.2345678" becomes "1.234568" with HALF_UP, and a BTC balance of "0.1" becomes
            // "0.10000000". TRON uses the token's own precision.
            val scale = when (wallet.network.baseChain.name) {
                BaseChain.EOS.name -> 4
                BaseChain.ETH.name -> 6
                BaseChain.USDT.name, BaseChain.BTC.name -> 8
                BaseChain.TRON.name -> token.precision
                else -> 4
            }
            // toPlainString avoids exponent notation, so "0.00000001" stays in decimal form.
            BigDecimal(balance).setScale(scale, RoundingMode.HALF_UP).toPlainString()
        } catch (e: Exception) {
            balance
        }
    }

    /**
     * Rows for held tokens. Clicking a row opens its transfer record.
     */
    inner class HaveTokenAdapter : DelegateAdapter.Adapter<BindingViewHolder<SettingsItemBinding>>() {
        override fun getItemCount(): Int = haveList.size

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SettingsItemBinding> {
            return BindingViewHolder(SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        override fun onBindViewHolder(holder: BindingViewHolder<SettingsItemBinding>, position: Int) {
            holder.binding.apply {
                // The click handler and the switch listener capture the position at bind time and
                // look the item up in haveList when they fire.
                holder.setOnClickListener2 { openTransferRecord(haveList[position].id) }
                val item = haveList[position]
                // The main token's switch is hidden, so it cannot be toggled from this row.
                if (tokenPresenter.isMainToken(item)) {
                    toggleSwitch.visibility = View.GONE
                } else {
                    toggleSwitch.visibility = View.VISIBLE
                }
                ImageLoader.load(haveList[position].token.icon, avatarImage)
                nameText.text = haveList[position].token.name
                addressText.text = "(${haveList[position].token.address})"
                phoneText.text = haveList[position].getTokenBalanceText()
                // The checked state is applied before this row's listener is attached. Otherwise
                // the listener left from the row's previous item could handle the state change.
                toggleSwitch.setCheckedImmediatelyNoEvent(haveList[position].select)
                toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    tokenPresenter.changeTokenSelect(haveList[position], isChecked)
                }
                // Only the first row shows the section heading. The last row hides its divider, so
                // a one-item list shows a heading and no divider.
                if (position == 0) {
                    remarkText.text = getString(R.string.currency_txt_have)
                    remarkText.visibility = View.VISIBLE
                } else
                    remarkText.visibility = View.GONE
                if (position == haveList.size - 1)
                    dividerView.visibility = View.GONE
                else
                    dividerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rows for the more section, bound like the have rows but with the more heading. There is no
     * main-token check here, so every row's switch stays visible.
     */
    inner class MoreTokenAdapter : DelegateAdapter.Adapter<BindingViewHolder<SettingsItemBinding>>() {
        override fun getItemCount(): Int = moreList.size

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SettingsItemBinding> {
            return BindingViewHolder(SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        override fun onBindViewHolder(holder: BindingViewHolder<SettingsItemBinding>, position: Int) {
            holder.binding.apply {
                holder.setOnClickListener2 { openTransferRecord(moreList[position].id) }
                ImageLoader.load(moreList[position].token.icon, avatarImage)
                nameText.text = moreList[position].token.name
                addressText.text = "(${moreList[position].token.address})"
                phoneText.text = moreList[position].getTokenBalanceText()
                toggleSwitch.setCheckedImmediatelyNoEvent(moreList[position].select)
                toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    tokenPresenter.changeTokenSelect(moreList[position], isChecked)
                }
                if (position == 0) {
                    remarkText.text = getString(R.string.currency_txt_more)
                    remarkText.visibility = View.VISIBLE
                } else
                    remarkText.visibility = View.GONE
                if (position == moreList.size - 1)
                    dividerView.visibility = View.GONE
                else
                    dividerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Rows for search results. These rows get no click handler and no section heading, and the
     * main token's switch is hidden as in the have section.
     */
    inner class SearchTokenAdapter : DelegateAdapter.Adapter<BindingViewHolder<SettingsItemBinding>>() {
        override fun getItemCount(): Int = searchList.size

        override fun onCreateLayoutHelper(): LayoutHelper {
            return LinearLayoutHelper()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<SettingsItemBinding> {
            return BindingViewHolder(SettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent))
        }

        override fun onBindViewHolder(holder: BindingViewHolder<SettingsItemBinding>, position: Int) {
            holder.binding.apply {
                val item = searchList[position]
                if (tokenPresenter.isMainToken(item)) {
                    toggleSwitch.visibility = View.GONE
                } else {
                    toggleSwitch.visibility = View.VISIBLE
                }
                ImageLoader.load(searchList[position].token.icon, avatarImage)
                nameText.text = searchList[position].token.name
                addressText.text = "(${searchList[position].token.address})"
                phoneText.text = searchList[position].getTokenBalanceText()
                toggleSwitch.setCheckedImmediatelyNoEvent(searchList[position].select)
                toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
                    tokenPresenter.changeTokenSelect(searchList[position], isChecked)
                }
                // The heading is hidden explicitly because views recycled from other rows may
                // still have it visible.
                remarkText.visibility = View.GONE
                if (position == searchList.size - 1)
                    dividerView.visibility = View.GONE
                else
                    dividerView.visibility = View.VISIBLE
            }
        }
    }

}
