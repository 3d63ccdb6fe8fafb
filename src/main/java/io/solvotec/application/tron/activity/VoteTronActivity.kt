/*
 * Shows Tron vote candidates in a list where a vote count can be typed on each row, with a search
 * box, two tabs (every candidate or only voted ones) and a second list of selected entries. Data
 * comes from the view model's LiveData, registered in initData. The filter functions rebuild
 * tronVoteList from viewModel.tronVotes, choosing the tab by showIndex, and then refresh
 * TronVoteAdapter. Entered counts live in voteCounts, keyed by bean; getRemainingVotes reads them
 * to build each empty row's hint, and updateSelectedCount counts them. init must run before
 * anything touches the adapters or layout manager, since it creates them.
 */
package io.solvotec.application.tron.activity

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.ClickHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver

import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.ui.binding.EditFormBinding2
import app.ui.binding.TwoTextBaseBinding
import app.ui.binding.DetailScreenBinding
import app.ui.holder.BindingViewHolder
import app.vote.VoteActionListener
import app.vote.VoteSubmitListener
import app.vote.VoteFocusListener
import app.dispatch3.TronVoteViewModel
import app.tron.BaseVmActivity
import app.chain.sync.LiveDataDispatcher
import app.click2.ViewClickDispatcher
import app.dialog3.ClickHandler2
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper

/**
 * Tron 投票页面
 */
@Route(path = "/main/activity/tron/vote")
class VoteTronActivity: BaseVmActivity<TronVoteViewModel>() {

    /**
     * Null until init assigns it, which is why init uses non-null assertions on it and on
     * listAdapter.
     */
    var layoutManager: VirtualLayoutManager? = null
    var listAdapter: DelegateAdapter? = null
    var tronAdapter: TronVoteAdapter? = null
    var selectedAdapter: SelectedVoteAdapter? = null

    /**
     * The filtered rows that TronVoteAdapter shows; only filterAllList and filterVotedList clear
     * and refill it, so it is a view over viewModel.tronVotes, not the source data.
     */
    val tronVoteList = arrayListOf<TronVoteBean>()
    /**
     * 用户输入的票数
     */
    val voteCounts = hashMapOf<TronVoteBean, Long>()
    /**
     * 已选择的列表
     */
    val selectedList = arrayListOf<Pair<TronVoteBean, Long>>()
    /**
     * True selects the all-candidates tab, which shows the index column and filters every
     * candidate; false limits the list to voted candidates and hides the index.
     */
    var showIndex = true

    /**
     * Inflated once on first access; every read of binding returns this same instance.
     */
    private val screenBinding by lazy {
        DetailScreenBinding.inflate(layoutInflater)
    }

    override val binding: DetailScreenBinding get() = screenBinding

    /**
     * Each observer is bound to this activity's lifecycle, so it stops receiving updates once the
     * activity is destroyed; the integer is passed unchanged to each handler's constructor.
     */
    override fun initData() {
        viewModel.voteInfo.observe(this, ObserverHandler(this, 12))

        viewModel.tronVotes.observe(this, DispatchingObserver(this, 11))

        viewModel.refreshEvent.observe(this, LiveDataDispatcher(this, 24))

        viewModel.switchEvent.observe(this, SwitchObserver(this, 10))
    }

    /**
     * Sets up two independent VirtualLayoutManager and DelegateAdapter pairs, listView for
     * candidates and gridView for selected entries, then wires click, refresh and search
     * listeners.
     */
    override fun init() {
        tronAdapter = TronVoteAdapter()
        layoutManager = VirtualLayoutManager(this)
        binding.listView.layoutManager = layoutManager!!
        listAdapter = DelegateAdapter(layoutManager)
        listAdapter!!.addAdapter(tronAdapter)
        binding.listView.adapter = listAdapter!!

        val gridLayoutManager = VirtualLayoutManager(this)
        binding.gridView.layoutManager = gridLayoutManager
        // This local DelegateAdapter shadows the selectedList field of pairs; inside init the name
        // refers to the adapter, not to the data.
        val selectedList = DelegateAdapter(gridLayoutManager)
        selectedAdapter = SelectedVoteAdapter()
        selectedList.addAdapter(selectedAdapter)
        binding.gridView.adapter = selectedList

        binding.backIcon.setOnClickListener(VoteActionListener(this, 0))
        binding.contentLayout.setOnClickListener(ClickHandler.tronResourcesOpen)

        binding.emptyLayout.setOnClickListener(VoteSubmitListener(this, 0))

        binding.statusText.setOnClickListener(ViewClickDispatcher(this, 15))

        binding.timeText.setOnClickListener(VoteActionListener(this, 1))

        binding.nameText.setOnClickListener(ClickHandler2(this, 22))

        binding.titleText.setOnClickListener(VoteSubmitListener(this, 1))

        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshListener(OnRefreshListener { viewModel.loadVotes() })

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The search icon is visible only while the query is non-empty; the same query then
            // goes to whichever filter matches the current tab.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                if (text.isEmpty()) {
                    binding.searchIcon.visibility = View.GONE
                } else {
                    binding.searchIcon.visibility = View.VISIBLE
                }
                if (showIndex) {
                    filterAllList(text)
                } else {
                    filterVotedList(text)
                }
            }
        })

        binding.searchIcon.setOnClickListener(VoteActionListener(this, 2))

        updateSelectedCount()
    }

    /**
     * Case-sensitive substring match against the address or the name; a null field counts as no
     * match, so an item with both null never matches a non-blank keyword.
     */
    fun matchesKeyword(item: TronVoteBean, keyword: String): Boolean {
        return item.address58?.contains(keyword) == true || item.name?.contains(keyword) == true
    }

    /**
     * False whenever voteInfo has not arrived or has no votesMap; only a key equal to the item's
     * address58 counts as voted.
     */
    fun isVoted(item: TronVoteBean): Boolean {
        return viewModel.voteInfo.value?.votesMap?.containsKey(item.address58) ?: false
    }

    /**
     * Returns the total votes minus every count entered so far, floored at 0, plus the given item's
     * own entered count, which stays free for that row. Example: total 100, A=60, B=30 gives 10, so
     * A's row gets 70.
     */
    fun getRemainingVotes(item: TronVoteBean?): Long {
        // Without voteInfo the total starts at 0, so any row can offer at most its own entered
        // count.
        var total = viewModel.voteInfo.value?.totalVoteCount ?: 0L
        for (pair in voteCounts) {
            total -= pair.value
        }
        // Clamping before adding the item's own count keeps the hint non-negative when entries
        // exceed the total: total 100, A=80, B=40 gives -20, clamped to 0, so A's row offers 80
        // and a row with no entry offers 0.
        if (total < 0) {
            total = 0
        }
        // 当前条目已填的票数仍可用
        if (item != null) {
            total += voteCounts[item] ?: 0L
        }
        return total
    }

    inner class TronVoteAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return tronVoteList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(EditFormBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item: EditFormBinding2 = (holder as BindingViewHolder<EditFormBinding2>).binding
            val item2 = tronVoteList[position] //TronVoteBean
            // Falls back to url when name is null or blank: a null name makes the safe call null,
            // which is not false.
            if (item2.name?.isBlank() != false) {
                item.secondText.text = item2.url
            } else {
                item.secondText.text = item2.name
            }
            item.firstText.text = item2.address58
            item.fourthText.text = "${item2.voteCount} ${Token.TRON.symbol}"
            // Both branches set the text, because recycled holders would otherwise keep a previous
            // row's number. The hint is only recomputed for rows with no entry, and there it
            // equals the remaining votes overall.
            if (voteCounts.containsKey(item2)) {
                item.editText.setText(voteCounts[item2].toString())
            } else {
                item.editText.setText("")
                item.editText.hint = getString(R.string.tron_vote_hint_format, getRemainingVotes(item2))
            }
            // Visibility is set in both branches for the same reason: recycled rows must not keep
            // the other tab's state.
            if (showIndex) {
                item.thirdText.visibility = View.VISIBLE
                item.thirdText.text = tronVoteList[position].index.toString()
            } else {
                item.thirdText.visibility = View.GONE
            }
            // A new listener is attached on every bind, replacing the one left by the holder's
            // previous item so focus changes apply to the row now shown.
            item.editText.onFocusChangeListener = VoteFocusListener(item, this@VoteTronActivity, item2)
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            return LinearLayoutHelper()
        }
    }

    /**
     * Renders selectedList pairs: the title uses name, or url when the name is null or blank, and
     * the subtitle formats the paired count.
     */
    inner class SelectedVoteAdapter : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return selectedList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BindingViewHolder(TwoTextBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = selectedList[position]
            val binding = (holder as BindingViewHolder<TwoTextBaseBinding>).binding
            if (item.first.name.isNullOrBlank()) {
                binding.titleText.text = item.first.url
            } else {
                binding.titleText.text = item.first.name
            }
            binding.subtitleText.text = getString(R.string.tron_voted_format, item.second)
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper {
            return LinearLayoutHelper()
        }
    }

    /**
     * Returns without touching the list while tronVotes is null. A blank query keeps every
     * candidate. The header view is shown only when the result is empty.
     */
    fun filterAllList(query: String?) {
        val all = viewModel.tronVotes.value ?: return
        tronVoteList.clear()
        tronVoteList.addAll(
            if (query.isNullOrBlank()) all
            else all.filter { matchesKeyword(it, query) }
        )
        tronAdapter?.notifyDataSetChanged()
        binding.headerBinding.root.visibility = if (tronVoteList.size > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Same flow as filterAllList, but every result must also pass isVoted, so nothing is shown
     * until voteInfo is loaded.
     */
    fun filterVotedList(query: String?) {
        val all = viewModel.tronVotes.value ?: return
        tronVoteList.clear()
        tronVoteList.addAll(
            if(query.isNullOrBlank())
                all.filter { isVoted(it) }
            else
                all.filter { isVoted(it) && matchesKeyword(it, query) }
        )
        tronAdapter?.notifyDataSetChanged()
        binding.headerBinding?.root?.visibility = if (tronVoteList.size > 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * The active tab label is drawn orange and bold and the other secondary and normal. The list
     * is then refiltered with an empty query, whatever searchInput currently holds.
     */
    fun updateTabStyle() {
        if (showIndex) {
            binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.cp_orange_danger))
            binding.statusText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            binding.timeText.setTextColor(ContextCompat.getColor(this, R.color.cp_black_secondary))
            binding.timeText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            filterAllList("")
        } else {
            binding.statusText.setTextColor(ContextCompat.getColor(this, R.color.cp_black_secondary))
            binding.statusText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            binding.timeText.setTextColor(ContextCompat.getColor(this, R.color.cp_orange_danger))
            binding.timeText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            filterVotedList("")
        }
    }

    /**
     * Counts the distinct beans in voteCounts, not selectedList entries; nameText is shown only
     * when that count is at least one.
     */
    fun updateSelectedCount() {
        val count = voteCounts.size
        binding.amountText.text = getString(R.string.tron_vote_selected_format, count)
        if (count > 0) {
            binding.nameText.visibility = View.VISIBLE
        } else {
            binding.nameText.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
