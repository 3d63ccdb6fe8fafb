/*
 * Lists resource-management orders with pull-to-refresh and load-more, driven by ResOrderPresenter
 * through the IResOrderView callbacks. onCreate builds the adapter over the presenter's order
 * list, adds a footer, starts an automatic refresh, and hands refresh and load-more events to
 * listener objects. The presenter reports back through onDataStatus, onOrdersChanged and the
 * finish callbacks. These callbacks only toggle visibility, redraw the list or end the refresh
 * layout's animations. The binding is built lazily on first use and throws if a required view is
 * absent.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IResOrderView
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.ui.binding.ResOrderBinding
import app.dispatch3.EventDispatcher
import app.tron.BaseMvpActivity
import app.wallet4.EventRouter
import app.wallet4.ResOrderPresenter
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.listener.OrderListAdapter

/**
 * 资源管理订单
 */
@Route(path = "/main/activity/res/order")
class ResOrderActivity : BaseMvpActivity<IResOrderView, ResOrderPresenter>(), IResOrderView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)
        binding.backImage.setOnClickListener(ActivityClickListener2(this, 25))
        binding.titleText.setOnClickListener(MultiClickListener(this, 28))
        // The adapter shares the presenter's orders list, so onOrdersChanged only has to notify
        // and never copies data.
        orderAdapter = OrderListAdapter(this, presenter.orders)
        binding.listView.run {
            layoutManager = LinearLayoutManager(this@ResOrderActivity)
            val footerView = LayoutInflater.from(this@ResOrderActivity)
                .inflate(R.layout.template_recycler_footer_view, null, false)
            // The footer is added before the adapter is assigned to the RecyclerView, so it is
            // part of the list from the first layout pass.
            orderAdapter.addFooterView(footerView)
            adapter = orderAdapter
        }
        binding.refreshLayout.run {
            // Triggers a refresh as soon as the screen opens, so the first load happens without a
            // pull gesture.
            autoRefresh()
            setOnRefreshListener(EventRouter(this@ResOrderActivity, 24))
            setOnLoadMoreListener(EventDispatcher(this@ResOrderActivity, 12))
        }
    }

    override fun createPresenter(): ResOrderPresenter = ResOrderPresenter()

    // Binds the layout's views, failing with the name of the first missing one
    override val binding: ResOrderBinding by lazy {
        val root = layoutInflater.inflate(2131558538, null, false)
        // id is set before each lookup, so when one returns null the nesting falls through to the
        // throw with that ID still held; for example, if the RecyclerView lookup fails, id is
        // 2131363286 at the throw and the message names that resource.
        var id = 2131361988
        val backImage = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
        if (backImage != null) {
            id = 2131362040
            val titleText = ViewBindings.findChildViewById<FontTextView>(root, id)
            if (titleText != null) {
                id = 2131363286
                val listView = ViewBindings.findChildViewById<RecyclerView>(root, id)
                if (listView != null) {
                    id = 2131363292
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(root, id)
                    if (refreshLayout != null) {
                        id = 2131363627
                        // This view is only checked for presence and is not stored in the binding.
                        if (ViewBindings.findChildViewById<Toolbar>(root, id) != null) {
                            id = 2131364319
                            val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(root, id)
                            if (emptyLayout != null) {
                                // The cast assumes the inflated root is a LinearLayout; any other
                                // root type throws ClassCastException instead of the missing-view
                                // message.
                                return@lazy ResOrderBinding(
                                    root as LinearLayout,
                                    backImage,
                                    titleText,
                                    listView,
                                    refreshLayout,
                                    emptyLayout
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    private lateinit var orderAdapter: OrderListAdapter

    override fun onDataStatus(status: Int) {
        // DEFAULT_STATE (0) shows the empty layout and hides the list, and 1 does the reverse. Any
        // other value leaves both views as they are.
        when (status) {
            DEFAULT_STATE -> {
                binding.emptyLayout.visibility = View.VISIBLE
                binding.listView.visibility = View.GONE
            }
            1 -> {
                binding.emptyLayout.visibility = View.GONE
                binding.listView.visibility = View.VISIBLE
            }
        }
    }

    override fun onOrdersChanged() {
        orderAdapter.notifyDataSetChanged()
    }

    override fun onLoadMoreFinish() {
        binding.refreshLayout.finishLoadMore()
    }

    /**
     * Unlike onLoadMoreFinish, this also marks the refresh layout as having no more data, so it
     * stops offering further load-more.
     */
    override fun onLoadMoreFinishWithNoMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    /**
     * Ends the refresh animation, including the one started by autoRefresh in onCreate.
     */
    override fun onRefreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
