/*
 * Shows the market tickers for one chain type, taken from the fragment's arguments, in a
 * pull-to-refresh list with price and rise-rate sort headers. Tickers reach the screen through
 * getResultList, which refills one shared ArrayList in place, sorts it by sortMode and tells the
 * adapter to redraw. loadChainData starts a background load whose results are handled on the main
 * thread, and registers each subscription with the presenter. onViewCreated must run before
 * results arrive for the list to redraw, since it creates the adapter around that same list and
 * wires the click, refresh, event-bus and LiveData listeners.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.comparator.AccountComparators
import app.comparator.TickerRepository as SteadyData
import app.image.NumberFormatUtil
import app.listener.DispatchClickListener as ActionClickListener
import app.listener.SwitchListener
import app.listener.ViewStateObserver
import app.tron.BaseMvpFragment
import app.ui.binding.RefreshListPanelBinding
import app.util.AppUtils
import app.util.CurrencySettings
import app.wallet4.QuotationChainPresenter
import app.wallet4.DataLoader as SubscribeSource

import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationChainView
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import app.dispatch.CallbackDispatcher as PairedCallback
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import com.chad.library.adapter.base.BaseViewHolder as ListViewHolder
import io.reactivex.internal.functions.Functions

class ChainQuotationFragment : BaseMvpFragment<IQuotationChainView, QuotationChainPresenter>(), IQuotationChainView {

    /**
     * Null when the fragment has no arguments or no "type" entry; the value is passed on as is to
     * the data source, the callback and the ticker lookup.
     */
    override val type: String? get() {
        val bundle = arguments
        return bundle?.getString("type")
    }

    // inflate the panel and bind its required views
    val bindingLazy: Lazy<RefreshListPanelBinding> = lazy {
        // The root is inflated with no parent and must be a LinearLayout, because the cast at the
        // end of the chain fails otherwise.
        val view = layoutInflater.inflate(R.layout.fragment_quotation_chain, null, false)
        // missingId always holds the id being looked up, so the first lookup that returns null
        // names that id in the exception; for example, if ivRateSort is absent, the message names
        // ivRateSort's resource.
        var missingId = R.id.ivPriceSort
        val ivPriceSort = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivPriceSort)
        if (ivPriceSort != null) {
            missingId = R.id.ivRateSort
            val ivRateSort = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.ivRateSort)
            if (ivRateSort != null) {
                missingId = R.id.topLayout
                val topLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.topLayout)
                if (topLayout != null) {
                    missingId = R.id.bottomLayout
                    val bottomLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.bottomLayout)
                    if (bottomLayout != null) {
                        missingId = R.id.listView
                        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listView)
                        if (listView != null) {
                            missingId = R.id.refreshLayout
                            val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, R.id.refreshLayout)
                            if (refreshLayout != null) {
                                return@lazy RefreshListPanelBinding(view as LinearLayout, ivPriceSort, ivRateSort,
                                        topLayout, bottomLayout, listView, refreshLayout)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // The first read inflates the layout. Later reads return the same binding.
    override val binding: RefreshListPanelBinding get() = bindingLazy.value

    /**
     * 0 keeps the order the data arrived in, 1 to 4 pick a comparator in sortTickers, and any
     * other value also leaves the order unchanged.
     */
    var sortMode = 0

    /**
     * Null until onViewCreated runs; data that arrives earlier still fills the list, but nothing
     * is redrawn.
     */
    var adapter: TickerAdapter? = null

    /**
     * The adapter holds this same instance, so it must be changed in place; assigning a new list
     * here would leave the adapter showing the old one.
     */
    var list = ArrayList<TickerBean>()

    override fun createPresenter(): QuotationChainPresenter {
        return QuotationChainPresenter()
    }


    /**
     * Both refresh and load-more are closed, and load-more is marked as having no more data,
     * because each result replaces the whole list. An empty result still clears the list, so the
     * adapter's empty view appears, and sorting is skipped.
     */
    override fun getResultList(data: List<TickerBean>) {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
        list.clear()
        if (data.isNotEmpty()) {
            list.addAll(data)
            sortTickers()
        }
        adapter?.notifyDataSetChanged()

        LiveEventBus
                .get("notifyChainDialogRefresh", Boolean::class.java)
                .post(true)
    }

    /**
     * Sorts in place, so the adapter shows the new order after its next notify; the caller must
     * notify it.
     */
    fun sortTickers() {
        when (sortMode) {
            1 ->
                //数值从大到小
                list.sortWith(AccountComparators.PriceDownComparator)
            2 ->
                //数值从小到大
                list.sortWith(AccountComparators.PriceUpComparator)
            3 ->
                //涨跌幅排序-大到小
                list.sortWith(AccountComparators.WaveDownComparator)
            4 ->
                //涨跌幅排序-小到大
                list.sortWith(AccountComparators.WaveUpComparator)
        }
    }

    /**
     * Ends the refresh as failed with no delay; the list is left as it was, so the previous
     * tickers stay on screen.
     */
    override fun onFail(throwable: Throwable) {
        binding.refreshLayout.finishRefresh(0, false)
    }

    /**
     * The source is built with the chain type and 4 and runs on the io scheduler, while its items
     * are delivered on the main thread. doOnSubscribe hands the upstream disposable to the
     * presenter before any item flows.
     */
    fun loadChainData() {
        val presenter = getPresenter() as QuotationChainPresenter
        val type = this.type
        val source = SubscribeSource(type, 4)
        // tickers are relayed through a subject whose subscription the presenter disposes
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        Observable.create(source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { presenter.addDisposable(it) }
                .subscribe(subject)
        // Items go to PairedCallback and errors go to ChainAccountList; completion and the
        // subscription callback do nothing.
        val disposable = subject.subscribe(
                PairedCallback(type, presenter, 26),
                ChainAccountList(presenter, 25),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer())
        presenter.addDisposable(disposable)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        AppUtils.logVerbose("onHiddenChanged chain", "Stomp")
    }

    override fun onResume() {
        super.onResume()
        AppUtils.logVerbose("onResume chain", "Stomp")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout manager is set before the adapter binds to the RecyclerView.
        binding.listView.layoutManager = LinearLayoutManager(activity)
        adapter = TickerAdapter(requireContext(), list).apply {
            bindToRecyclerView(binding.listView)
            setEmptyView(R.layout.layout_empty, binding.listView)
            // Item clicks and long clicks go to separate listener objects; TickerItemListener is
            // also reused as the refresh listener below.
            onItemClickListener = SwitchListener(this@ChainQuotationFragment, 15)
            onItemLongClickListener = TickerItemListener(this@ChainQuotationFragment)
        }
        // refresh
        binding.refreshLayout.setOnRefreshListener(TickerItemListener(this))
        binding.topLayout.setOnClickListener(ActionClickListener(this, 29))
        binding.bottomLayout.setOnClickListener(ClickDispatcher(this, 0))

        // observeSticky also delivers the last value posted before registration, and the fragment
        // acts as the lifecycle owner.
        LiveEventBus
                .get<Any?>("appBarStateChange")
                .observeSticky(this, DispatchingObserver(this, 27))

        // When tickersFor returns null for this type, no observer is registered.
        SteadyData.tickersFor(type)?.observe(this, ViewStateObserver(this, 7))
    }

    /**
     * datalist is passed to the base adapter, so rows come from the caller's list as it is
     * changed.
     */
    class TickerAdapter(val context: Context, var datalist: List<TickerBean>) : BaseListAdapter<TickerBean, ListViewHolder>(R.layout.item_ticker_layout, datalist) {
        override fun convert(holder: ListViewHolder, bean: TickerBean) {
            holder.setText(R.id.tvToName, bean.fromSymbol)

            // A legal currency of "CNY" shows currencyPrice with "¥"; any other setting shows
            // currencyPriceUsd with "$". Both use the same precision.
            if ("CNY" == CurrencySettings.legalCurrency) {
                holder.setText(R.id.tvUSD, "¥ " + NumberFormatUtil.formatDecimal(bean.currencyPrice, bean.getCPrecision()))
            } else {
                holder.setText(R.id.tvUSD, "$ " + NumberFormatUtil.formatDecimal(bean.currencyPriceUsd, bean.getCPrecision()))
            }

            // The displayed rate is clamped to between -999 and 999; for example, 1234.5 is
            // formatted as 999 with two decimals. Clamping keeps the sign, so the branch below may
            // test the raw value.
            var riseRate = bean.riseRate
            if (riseRate > 999f) {
                riseRate = 999f
            } else if (riseRate < -999f) {
                riseRate = -999f
            }
            // A rate of exactly zero counts as a rise and gets a "+". When isUpsAndDownsEnabled is
            // true, the colours and icons are swapped, so a rise uses color_down and the down
            // icon.
            if (bean.riseRate >= 0f) {
                holder.setTextColor(R.id.tvPrice, ContextCompat.getColor(context, if (CurrencySettings.isUpsAndDownsEnabled()) R.color.color_down else R.color.color_up))
                holder.setBackgroundRes(R.id.tvRiseRate, if (CurrencySettings.isUpsAndDownsEnabled()) R.mipmap.icon_quotation_down else R.mipmap.icon_quotation_up)
                holder.setText(R.id.tvRiseRate, "+" + NumberFormatUtil.formatDecimal(riseRate, 2) + "%")
            } else {
                holder.setTextColor(R.id.tvPrice, ContextCompat.getColor(context, if (CurrencySettings.isUpsAndDownsEnabled()) R.color.color_up else R.color.color_down))
                holder.setBackgroundRes(R.id.tvRiseRate, if (CurrencySettings.isUpsAndDownsEnabled()) R.mipmap.icon_quotation_up else R.mipmap.icon_quotation_down)
                holder.setText(R.id.tvRiseRate, NumberFormatUtil.formatDecimal(riseRate, 2) + "%")
            }

            // The price text takes the colour set above for the rate's direction.
            holder.setText(R.id.tvPrice, NumberFormatUtil.formatDecimal(bean.lastPrice, bean.getPPrecision()))

            holder.setVisible(R.id.ivEmpty, true)
            // An empty or null toSymbol hides the pair suffix; otherwise, for example, "USDT" is
            // shown as "/USDT".
            if (TextUtils.isEmpty(bean.toSymbol)) {
                holder.setVisible(R.id.tvFromName, false)
            } else {
                holder.setVisible(R.id.tvFromName, true)
                holder.setText(R.id.tvFromName, "/" + bean.toSymbol)
            }
            // Registering ivCollect lets the base adapter's child click and long-click listeners
            // receive taps on that icon.
            holder.addOnClickListener(R.id.ivCollect)
            holder.addOnLongClickListener(R.id.ivCollect)
        }
    }
}
