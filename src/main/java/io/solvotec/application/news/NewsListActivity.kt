/*
 * Shows a paginated news list with pull-to-refresh and load-more. A lazily built binding locates
 * the header image, the RecyclerView, the refresh layout and a toolbar, and throws if any of them
 * is missing. initData subscribes NewsViewModel's list, latest-news and loading streams to
 * numbered dispatcher observers. init wires the refresh callbacks, starts an automatic refresh and
 * attaches the adapter and decorations to the list.
 */
package io.solvotec.application.news

import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.tron.BaseVmActivity
import callbacks.MultiCallback
import app.dialog3.ClickHandler
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.RefreshListPageBinding
import app.decor.HeaderItemDecoration
import app.decor.NewsAdapter
import app.decor.TimelineDecoration
import app.chain.sync.LiveDataDispatcher
import app.viewmodel.NewsViewModel

/**
 * 快讯
 */
@Route(path = "/main/activity/news/list/activity")
class NewsListActivity : BaseVmActivity<NewsViewModel>() {

    /**
     * Uses the same fail-fast lookup as the details screen: missingId tracks the id being
     * searched, so the exception names the first view not found.
     */
    override val binding: RefreshListPageBinding by lazy {
        val view = layoutInflater.inflate(2131558517, null, false)
        // id of the view that could not be found, reported in the exception below
        var missingId = 2131361988
        val avatarImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361988)
        if (avatarImage != null) {
            missingId = 2131363284
            val listRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
            if (listRecycler != null) {
                missingId = 2131363292
                val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
                if (refreshLayout != null) {
                    missingId = 2131363627
                    // The toolbar must exist in the layout but is not passed into the binding.
                    if (ViewBindings.findChildViewById<Toolbar>(view, 2131363627) != null) {
                        return@lazy RefreshListPageBinding(view as LinearLayout, avatarImage, listRecycler, refreshLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Created at construction with an empty mutable list, so the RecyclerView starts empty until
     * the observers supply data.
     */
    val adapter = NewsAdapter(mutableListOf())

    override fun initData() {
        // Each stream is observed with this activity as the lifecycle owner, so updates stop when
        // the activity is destroyed.
        viewModel.newsList.observe(this, ObserverHandler(this, 6))
        viewModel.latestNews.observe(this, DispatchingObserver(this, 5))
        viewModel.isLoading.observe(this, LiveDataDispatcher(this, 13))
    }

    override fun init() {
        //状态栏背景
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        binding.avatarImage.setOnClickListener(ClickHandler(this, 2))

        // Load-more is enabled before its listener is attached, so both pull directions are active
        // once autoRefresh runs.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(ChainAccountList(this, 9))
        binding.refreshLayout.setOnLoadMoreListener(MultiCallback(this, 1))
        // Starts the refresh animation and calls the refresh listener set above, so the first page
        // loads without user input.
        binding.refreshLayout.autoRefresh()

        binding.listRecycler.layoutManager = LinearLayoutManager(this)
        // Decorations draw in the order they are added, so the timeline is drawn before the
        // headers.
        binding.listRecycler.addItemDecoration(TimelineDecoration(this))
        binding.listRecycler.addItemDecoration(HeaderItemDecoration(this))
        binding.listRecycler.adapter = adapter
    }

    /**
     * 绑定布局
     */
    companion object {
        const val DEFAULT_INDEX = 0


    }
}
