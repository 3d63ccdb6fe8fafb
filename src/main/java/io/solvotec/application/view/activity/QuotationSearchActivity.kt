/*
 * Runs a ticker search screen. Typing text shows the result panel and asks the presenter to search
 * from page 1, while blank text brings back the hot-word tags and reloads all tickers. The
 * presenter answers through getHotSearchWords, getRecentlyResultList, getResultList and onFail,
 * which fill two lists that the screen's two adapters were built from. Each bean's isCollected
 * flag is recomputed from TickerRepository's codes whenever results arrive and again on resume.
 * The companion helpers take the activity explicitly and drive collect actions through the
 * presenter's searchTicker or the shared repository list.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.Fade
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationSearchView
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.tagview.TagContainerLayout
import com.soldedex.iso.uicore.widget.tagview.TagGroup
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.tron.BaseMvpActivity
import app.wallet4.QuotationSearchPresenter
import app.wallet4.EventRouter
import app.dispatch3.EventDispatcher
import app.market.TickerListAdapter
import app.comparator.TickerRepository
import app.listener.ActivityClickListener2
import app.listener.ClickDispatcher
import app.listener.CollectTickerAction
import app.listener.MultiClickListener
import app.listener.QuotationDetailNavigator
import app.listener.QuotationSearchListener
import app.listener.RecentQuotationClickListener
import app.listener.WalletLoadFailLambda
import app.listener.WalletLoadFailToast
import app.ui.binding.SearchPageBinding

/**
 * 行情搜索
 */
@Route(path = "/main/activity/quotation/search")
class QuotationSearchActivity : BaseMvpActivity<IQuotationSearchView, QuotationSearchPresenter>(), IQuotationSearchView {

    /**
     * Helpers that take the activity as a parameter and reach its presenter only through
     * presenterOf.
     */
    companion object {

        /**
         * Returns the presenter held by the base activity, so the static helpers and the text
         * watcher all reach the same instance.
         */
        @JvmStatic
        fun presenterOf(activity: QuotationSearchActivity): QuotationSearchPresenter =
            activity.presenter

        @JvmStatic
        fun refreshCollect(activity: QuotationSearchActivity, bean: TickerBean) {
            // On success the presenter hands its result to this navigator, built around the
            // activity.
            val listener = QuotationDetailNavigator(activity)
            // Looks the ticker up again by its code, and failures go to WalletLoadFailToast.
            presenterOf(activity).searchTicker(bean.code, listener, WalletLoadFailToast)
        }

        @JvmStatic
        fun addCollect(
            activity: QuotationSearchActivity,
            bean: TickerBean,
            action: () -> Unit
        ) {
            // The collect action keeps both the bean and the caller's callback, so the callback
            // runs from inside the success path.
            val listener = CollectTickerAction(bean, action)
            // A null failure message is turned into an empty string before it is wrapped in
            // WalletLoadFailLambda.
            presenterOf(activity).searchTicker(bean.code, listener) { WalletLoadFailLambda(it.orEmpty()) }
        }

        @JvmStatic
        fun removeCollect(
            activity: QuotationSearchActivity,
            bean: TickerBean,
            action: () -> Unit
        ) {
            // The flag is cleared on the passed bean itself, before the shared list is touched.
            bean.isCollected = false
            // drop the ticker with the same code from the collected list
            val collected = TickerRepository.tickers.value?.firstOrNull { it.code == bean.code }
            // When the LiveData holds no list, nothing is removed.
            TickerRepository.tickers.value?.remove(collected)
            // Subscribers to this key are told after the list has already changed, so they read
            // the updated state.
            LiveEventBus.get("optinalcollect", Boolean::class.java).post(true)
            // The caller's callback runs last, once the local flag, the list and the event are all
            // updated.
            action()
        }

    }

    // binds the views by hand and reports the first one missing from the layout
    override val binding: SearchPageBinding by lazy {
        // Inflated without a parent; the root is cast below and becomes the binding's root view.
        val view = layoutInflater.inflate(2131558534, null, false)
        // id always holds the id currently being looked up, so the exception at the end names
        // exactly the first view that was missing.
        var id = 2131362011
        // Any failed lookup leaves this block through return@run, skips the binding construction
        // and falls through to the throw.
        run {
            val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362427
            val searchInput = ViewBindings.findChildViewById<FontEditText>(view, id) ?: return@run
            id = 2131362783
            val ivRemove = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362786
            // Looked up only to check that it is present; it is not passed to the binding.
            ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362948
            val llEmptyView = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362967
            val llHotWords = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362989
            val llRecently = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131362993
            val llSearch = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@run
            id = 2131363278
            val historyList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363284
            val hotList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id) ?: return@run
            id = 2131363789
            val titleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131363870
            val subtitleText = ViewBindings.findChildViewById<FontTextView>(view, id) ?: return@run
            id = 2131364335
            val tagContainer = ViewBindings.findChildViewById<TagContainerLayout>(view, id) ?: return@run
            // The root must be a LinearLayout for this cast to succeed.
            return@lazy SearchPageBinding(
                view as LinearLayout, iconView, searchInput, ivRemove, llEmptyView, llHotWords,
                llRecently, llSearch, historyList, hotList, refreshLayout, titleText, subtitleText,
                tagContainer
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }


    /**
     * Search results; the result adapter is built from this list, and code here changes it in
     * place before notifying the adapter.
     */
    val resultList = ArrayList<TickerBean>()

    /**
     * Null until onCreate, so the ?. calls elsewhere do nothing if they run earlier.
     */
    private var resultAdapter: TickerListAdapter? = null

    /**
     * Recently viewed tickers, handled the same way as resultList but fed by
     * getRecentlyResultList.
     */
    val recentList = ArrayList<TickerBean>()

    private var recentAdapter: TickerListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.bg_status))
        window.enterTransition = Fade()

        // After these calls pull-to-refresh is off and load-more is on, so further pages come only
        // from the load-more listener.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(true)

        // Search results are shown in the view bound as hotList.
        resultAdapter = TickerListAdapter(resultList)
        binding.hotList.layoutManager = LinearLayoutManager(this)
        resultAdapter?.bindToRecyclerView(binding.hotList)
        binding.hotList.addOnItemTouchListener(QuotationSearchListener(this))

        // Recent tickers are shown in the view bound as historyList.
        recentAdapter = TickerListAdapter(recentList)
        binding.historyList.layoutManager = LinearLayoutManager(this)
        recentAdapter?.bindToRecyclerView(binding.historyList)
        binding.historyList.addOnItemTouchListener(RecentQuotationClickListener(this))

        binding.refreshLayout.setOnRefreshListener(EventRouter(this, 23))
        binding.refreshLayout.setOnLoadMoreListener(EventDispatcher(this, 11))
        binding.iconView.setOnClickListener(ActivityClickListener2(this, 23))
        binding.titleText.setOnClickListener(MultiClickListener(this, 26))

        binding.searchInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Trimming first means input made only of spaces counts as empty and returns
                    // to the hot-word state.
                    if (binding.searchInput.text.toString().trim().isBlank()) {
                        binding.llSearch.visibility = View.GONE
                        binding.llEmptyView.visibility = View.GONE
                        binding.llHotWords.visibility = View.VISIBLE
                        binding.ivRemove.visibility = View.GONE

                        // Reloads the full ticker set whenever the input becomes blank, for
                        // example after the clear icon empties it.
                        presenterOf(this@QuotationSearchActivity).loadAllTickers()

                    } else {
                        binding.llSearch.visibility = View.VISIBLE
                        binding.ivRemove.visibility = View.VISIBLE

                        binding.llEmptyView.visibility = View.GONE
                        binding.llHotWords.visibility = View.GONE

                        // Clears a no-more-data state left by an earlier query, so load-more works
                        // again for the new text.
                        binding.refreshLayout.setNoMoreData(false)
                        // Resetting to page 1 makes getResultList treat the reply as a first page
                        // and replace, not append, the results; each keystroke, for example going
                        // from "bt" to "btc", starts a fresh search.
                        presenterOf(this@QuotationSearchActivity).pageIndex = 1
                        presenterOf(this@QuotationSearchActivity).searchByContent(binding.searchInput.text.toString().trim())
                    }
                }
            })

        binding.tagContainer.setOnTagClickListener(object : TagGroup.OnTagClickListener {
            override fun onTagLongClick() {
            }

            // A null tag is ignored.
            override fun onTagClick(tag: String?) {
                tag?.apply {
                    // Setting the text fires onTextChanged, so tapping a tag runs the same search
                    // as typing it.
                    binding.searchInput.setText(this)
                    // Puts the cursor after the inserted word so further typing extends it.
                    binding.searchInput.setSelection(this.length)
                }
            }

            override fun onTagCrossClick() {
            }

        })

        binding.ivRemove.setOnClickListener(ClickDispatcher(this, 29))
        // Focuses the input so the user can type at once.
        binding.searchInput.requestFocus()
    }

    /**
     * Re-reads the collected codes on each resume so a ticker collected or removed meanwhile shows
     * its current state; an empty list skips its refresh.
     */
    override fun onResume() {
        super.onResume()
        val rawSet = TickerRepository.tickerCodes()

        if (resultList.isNotEmpty()) {
            resultList
                .forEach {
                    it.isCollected = it.code in rawSet
                }
            resultAdapter?.notifyDataSetChanged()
        }

        if (recentList.isNotEmpty()) {
            recentList
                .forEach {
                    it.isCollected = it.code in rawSet
                }
            recentAdapter?.notifyDataSetChanged()
        }
    }

    override fun getHotSearchWords(data: List<String>) {
        // Tags are set even when the tag area is hidden below, so they are ready once the input is
        // cleared.
        binding.tagContainer.setTags(data)
        // With no hot words, or with words typed before they came, the search panel is shown in place of the tag area.
        if (data.isEmpty() || binding.searchInput.text.toString().isNotBlank()) {
            binding.llHotWords.visibility = View.GONE
            binding.llSearch.visibility = View.VISIBLE
        } else {
            binding.llHotWords.visibility = View.VISIBLE
            binding.llSearch.visibility = View.GONE
        }
    }


    override fun getRecentlyResultList(data: List<TickerBean>) {
        // The whole recent list is replaced, and the section is hidden when the reply is empty.
        recentList.clear()
        recentList.addAll(data)
        recentAdapter?.notifyDataSetChanged()

        binding.llRecently.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun getResultList(data: List<TickerBean>) {
        val rawSet = TickerRepository.tickerCodes()

        // Page 1 replaces the results and may show the empty view; later pages only append.
        if (presenterOf(this).pageIndex == 1) {
            binding.refreshLayout.finishRefresh()
            // A short page marks the end: with a pageSize of 20, a reply of 12 items stops further
            // loading, while exactly 20 leaves load-more open, and the next, shorter page ends it.
            if (data.size < presenterOf(this).pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            // Earlier results are cleared so hits from the previous query do not remain.
            resultList.clear()
            data.forEach {
                it.isCollected = it.code in rawSet
            }
            resultList.addAll(data)
            resultAdapter?.notifyDataSetChanged()

            if (resultList.isEmpty()) {
                binding.llEmptyView.visibility = View.VISIBLE
                // The message uses the untrimmed input text, formatted into search_txt_temporary.
                binding.subtitleText.text =
                    getString(
                        R.string.search_txt_temporary,
                        binding.searchInput.text.toString()
                    )
            } else {
                binding.llEmptyView.visibility = View.GONE
            }
        } else {
            if (data.size < presenterOf(this).pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }

            // Appended items get their collected flag set before they are added, like those on the
            // first page.
            data.forEach {
                it.isCollected = it.code in rawSet
            }
            resultList.addAll(data)
            resultAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Stops both refresh and load-more indicators, since either kind of request can fail, then
     * shows the message.
     */
    override fun onFail(msg: String) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Called by the base activity to obtain the presenter that presenterOf returns.
     */
    override fun createPresenter(): QuotationSearchPresenter {
        return QuotationSearchPresenter()
    }


}
