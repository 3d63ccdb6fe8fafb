/*
 * Paged list of vote income records, backed by TokenRecordViewModel. initData observes the
 * success, loaded, first-page and record streams. init sets up a SmartRefreshLayout whose refresh
 * and load-more callbacks go to EventRouter and EventDispatcher, then starts an automatic refresh.
 * updateLoadState closes each load-more cycle and decides whether further loading is allowed.
 */
package io.solvotec.application.view.sollaza.activity

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.SwitchObserver
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.dispatch3.EventDispatcher
import app.exchange.LockTransactionInfo
import app.listener.ViewClickHandler
import app.listener.ViewStateObserver
import app.wallet4.EventRouter
import app.ui.binding.VoteIncomeListBinding
import app.wallet5.TokenRecordViewModel

@Route(path = "/main/activity/sollaza/vote/income/list")
class VoteIncomeListActivity : BaseVmActivity<TokenRecordViewModel>() {

    // Inflates the layout and fails when a required view is missing
    private val bindingLazy = lazy {
        val view = layoutInflater.inflate(2131558486, null, false)
        // id tracks the lookup in progress, so the exception names the first missing view. The
        // toolbar is only checked for presence and is not kept in the binding.
        var id = 2131361988
        val backIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
        if (backIcon != null) {
            id = 2131363284
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (listView != null) {
                id = 2131363292
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
                if (refreshLayout != null) {
                    id = 2131363627
                    if (ViewBindings.findChildViewById<Toolbar>(view, id) != null) {
                        return@lazy VoteIncomeListBinding(view as LinearLayout, backIcon, listView, refreshLayout)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * This list is passed to VoteIncomeListAdapter as its data.
     */
    val incomeList = ArrayList<LockTransactionInfo>()
    val adapter = VoteIncomeListAdapter(incomeList)

    override fun initData() {
        // Four observers are registered, one for each view model stream, with this activity as
        // lifecycle owner.
        viewModel.succeeded.observe(this, SwitchObserver(this, 21))
        viewModel.loaded.observe(this, ObserverHandler(this, 28))
        viewModel.pageOneRecords.observe(this, DispatchingObserver(this, 24))
        viewModel.records.observe(this, ViewStateObserver(this, 5))
    }

    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        binding.backIcon.setOnClickListener(ViewClickHandler(this, 24))
        // Both listeners are set before autoRefresh, so the refresh it starts reaches the refresh
        // listener.
        binding.refreshLayout.setOnRefreshListener(EventRouter(this, 17))
        binding.refreshLayout.setOnLoadMoreListener(EventDispatcher(this, 28))
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(true)

        binding.listView.layoutManager = LinearLayoutManager(this)
        adapter.bindToRecyclerView(binding.listView)
    }

    /**
     * 更新刷新控件状态
     */
    fun updateLoadState(recordCount: Int) {
        // A batch of fewer than 20 records ends paging. For example, 12 records calls
        // finishLoadMoreWithNoMoreData, while 20 or more only finishes the current load and leaves
        // load-more available.
        if (recordCount < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }


    // Ui
    override val binding: VoteIncomeListBinding by bindingLazy

    // Default
    companion object {
        const val defaultIndex = 0
    }

}
