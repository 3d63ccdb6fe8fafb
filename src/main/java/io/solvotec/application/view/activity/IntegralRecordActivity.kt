/*
 * Shows a list of score types followed by score records in one RecyclerView, and shows a score
 * number in the title. The presenter delivers results through getResultIntegral, getResultTypes
 * and getScore. The first two refill the lists the two adapters were built on and then notify
 * them. getResultIntegral reads refreshing to decide whether to replace or append records, and
 * whether to end a refresh or a load-more. onCreate starts a score-config request and a first
 * record load for page 1.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.netcore.bean.PageBean
import com.soldedex.iso.netcore.bean.ScoreRecordBean
import com.soldedex.iso.netcore.bean.ScoreTypeBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IIntegralRecordView
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.tron.BaseMvpActivity
import app.wallet4.IntegralRecordPresenter
import app.wallet4.IntegralRecordConsumer
import app.wallet4.EventRouter
import app.wallet4.RxActionHandler
import app.ui.binding.IntegralRecordBinding
import app.listener.ClickDispatcher
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2
import app.listener.SwitchListener
import app.dialog3.LoadingDialog
import app.api2.ApiServiceHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import app.image.ImageLoader
import app.image.setDrawableByName
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.router.Router

@Route(path = "/main/activity/community/integral/record")
class IntegralRecordActivity : BaseMvpActivity<IIntegralRecordView, IntegralRecordPresenter>(), IIntegralRecordView {
    // Binds the layout views; fails with the id of the first missing view
    override val binding: IntegralRecordBinding by lazy {
        val root = layoutInflater.inflate(2131558498, null, false)
        var id = 2131362035
        run {
            val btnLucky = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = 2131362074
            val btnStore = ViewBindings.findChildViewById<ImageView>(root, id) ?: return@run
            id = 2131362866
            val menuButton = ViewBindings.findChildViewById<AppCompatImageButton>(root, id) ?: return@run
            id = 2131363284
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, id) ?: return@run
            id = 2131363292
            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(root, id) ?: return@run
            id = 2131364063
            val tvTitle = ViewBindings.findChildViewById<FontTextView>(root, id) ?: return@run
            return@lazy IntegralRecordBinding(
                root as LinearLayout, btnLucky, btnStore, menuButton, recyclerView, refreshLayout, tvTitle
            )
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun createPresenter(): IntegralRecordPresenter = IntegralRecordPresenter()

    /**
     * While this is true, getResultIntegral replaces the records instead of appending to them, and
     * resets page.
     */
    var refreshing = false
    /**
     * records and types are handed to the adapters at construction. The result methods only clear
     * and refill them in place, never reassign them.
     */
    var records = arrayListOf<ScoreRecordBean>()
    var types = arrayListOf<ScoreTypeBean>()
    /**
     * The page the next load-more asks: 2 after a refresh, and one more after each later page that is not the last.
     */
    var page = 1

    /**
     * This class is inner so it can use the activity as the context for a resource color. Items
     * are cast to ScoreRecordBean.
     */
    inner class IntegralRecordAdapter(datas: List<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(2131558814, datas) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            item as ScoreRecordBean
            helper.setText(2131363972, item.memo)
            helper.setText(2131364113, item.createTime)
            // Type 1 shows a plus sign and a resource color, and any other type shows a minus sign
            // in #F95151. For example, type 1 with score 5 shows "+5", and type 2 with score 5
            // shows "-5".
            if (item.type == 1) {
                helper.setText(2131364062, "+${item.score}")
                helper.setTextColor(
                    2131364062,
                    ContextCompat.getColor(this@IntegralRecordActivity, 2131099734)
                )
            } else {
                helper.setText(2131364062, "-${item.score}")
                helper.setTextColor(2131364062, Color.parseColor("#F95151"))
            }
        }

    }

    /**
     * Items are cast to ScoreTypeBean. Each row shows the name, the reward prefixed with "+", and
     * the icon loaded through ImageLoader.
     */
    class IntegralTypeAdapter(datas: List<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(2131558815, datas) {
        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: Any) {
            item as ScoreTypeBean
            helper.setText(2131363972, item.name)
            helper.setText(2131363666, "+${item.rewardScore}")
            ImageLoader.load(item.icon, helper.getView<ImageView>(2131362753))
        }
    }

    /**
     * Property initializers run in declaration order, so types and records already exist when the
     * adapters are built here.
     */
    val typeAdapter = IntegralTypeAdapter(types)
    val recordAdapter = IntegralRecordAdapter(records)

    /**
     * Reading this property from the base class forces the lazy binding to inflate.
     */
    override val refreshLayout: SmartRefreshLayout?
        get() = binding.refreshLayout

    @SuppressLint("NotifyDataSetChanged")
    override fun getResultIntegral(data: PageBean<ScoreRecordBean>) {
        // On a refresh with 10 items, records holds just those 10, finishRefresh runs and page
        // becomes 2. On a load-more that is not the last page, items are appended, page goes from
        // 2 to 3 and finishLoadMore runs. On the last page, items are appended, page is left
        // unchanged and no-more-data is signalled. An empty list appends nothing, but the paging
        // steps still run.
        if (refreshing) records.clear()
        if (data.list.isNotEmpty())
            records.addAll(data.list)
        // A refresh holds page 1, so the next load-more asks page 2.
        if (refreshing) { binding.refreshLayout.finishRefresh(); page = 2 }
        else {
            if (data.isLastPage) binding.refreshLayout.finishLoadMoreWithNoMoreData()
            else {
                page++
                binding.refreshLayout.finishLoadMore()
            }
        }
        recordAdapter.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun getResultTypes(data: List<ScoreTypeBean>) {
        // Types are always replaced as a whole, so an empty result leaves the type list empty.
        types.clear()
        if (data.isNotEmpty())
            types.addAll(data)
        typeAdapter.notifyDataSetChanged()
    }

    override fun getScore(score: Int) {
        binding.tvTitle.text = score.toString()
    }

    /**
     * Navigates to the dapp route, passing url as the "url" extra.
     */
    fun openUrl(url: String) {
        Router.getInstance().build("/main/activity/dapp/api").withString("url", url)
            .navigation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, 2131099701))

        binding.menuButton.setOnClickListener(ClickDispatcher(this, 19))
        binding.btnStore.setDrawableByName("score_banner_store")
        binding.btnLucky.setDrawableByName("score_banner_lucky")
        binding.btnStore.setOnClickListener(ActivityClickListener(this, 13))

        binding.btnLucky.setOnClickListener(ActivityClickListener2(this, 13))
        binding.refreshLayout.setOnRefreshListener(SwitchListener(this, 5))
        binding.refreshLayout.setOnLoadMoreListener(EventRouter(this, 18))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // recordAdapter is bound to the RecyclerView first. The RecyclerView's adapter is then set
        // to a ConcatAdapter that places type rows before record rows.
        recordAdapter.bindToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = androidx.recyclerview.widget.ConcatAdapter(typeAdapter, recordAdapter)

        LoadingDialog(presenter.view?.getContext(), "types").show()
        // The config request subscribes on the io scheduler and delivers on the main thread to
        // IntegralRecordConsumer. Errors go to ERROR_PRINTER_0. The subscription is added to the
        // presenter's disposables.
        presenter.addDisposable(
            ApiServiceHolder.getApiService().getScoreConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    IntegralRecordConsumer(presenter, 1),
                    RxActionHandler.ERROR_PRINTER_0,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
        // Asks for the first page of records, matching the initial value of page.
        presenter.loadRecords(1)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
