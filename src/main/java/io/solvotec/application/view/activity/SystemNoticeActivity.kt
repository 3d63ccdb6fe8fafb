/*
 * Lists system notices held by the presenter, inside a SmartRefreshLayout that offers
 * pull-to-refresh and load-more. onCreate wires the adapter, the top button and the refresh
 * listeners and starts a refresh at once. The presenter reports back through ISystemNoticeView:
 * onNoticeChanged redraws the list, and the finish callbacks stop the refresh or load-more
 * animation, one of them also marking that there is no more data.
 */
package io.solvotec.application.view.activity

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.ISystemNoticeView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.tron.BaseMvpActivity
import app.wallet4.EventRouter
import app.wallet4.NoticePresenter
import app.ui.binding.SystemNoticeBinding
import app.listener.ClickDispatcher2
import app.listener.DispatchCallbackA
import app.listener.SwitchListener
import app.listener.SystemNoticeAdapter

// 系統通知的列表頁面
@Route(path = "/main/activity/system/notice")
class SystemNoticeActivity: BaseMvpActivity<ISystemNoticeView, NoticePresenter>(), ISystemNoticeView {
    /**
     * Assigned in onCreate; onNoticeChanged before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var noticeAdapter: SystemNoticeAdapter
    /**
     * Same lazy lookup pattern as the wallet screen: each child is required, and a missing id
     * throws a NullPointerException naming the resource.
     */
    override val binding: SystemNoticeBinding by lazy {
        val view = layoutInflater.inflate(2131558521, null, false)
        // 缺少必需的控件時拋出異常
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286) ?: missingView(2131363286)
        val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292) ?: missingView(2131363292)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363627) ?: missingView(2131363627)
        val topButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363767) ?: missingView(2131363767)
        SystemNoticeBinding(view as LinearLayout, listView, refreshLayout, topButton)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        val layoutManager = LinearLayoutManager(this)
        // The adapter is built on the presenter's notices collection, so onNoticeChanged redraws
        // whatever that collection holds.
        noticeAdapter = SystemNoticeAdapter(this, presenter.notices).apply {
            // Its onItemClick (open the notice detail) does not depend on the kind.
            itemClickListener = DispatchCallbackA(0)
        }
        binding.listView.layoutManager = layoutManager
        binding.listView.adapter = noticeAdapter
        binding.topButton.setOnClickListener(ClickDispatcher2(this, 4))

        // Starts a refresh as soon as the screen opens; the refresh and load-more listeners are
        // attached right after.
        binding.refreshLayout.autoRefresh()

        binding.refreshLayout.setOnRefreshListener(SwitchListener(this, 9))
        binding.refreshLayout.setOnLoadMoreListener(EventRouter(this, 25))
    }

    override fun createPresenter(): NoticePresenter {
        return NoticePresenter()
    }

    override fun onNoticeChanged() {
        // Redraws all rows, since no changed range is reported.
        noticeAdapter.notifyDataSetChanged()
    }

    override fun onRefreshFinish() {
        binding.refreshLayout.finishRefresh()
    }

    override fun onLoadMoreFinish() {
        binding.refreshLayout.finishLoadMore()
    }

    override fun onLoadMoreFinishWithNoMoreData() {
        // Ends the load-more animation and marks that there is no more data.
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    companion object {
        const val defaultValue = 0
    }
}
