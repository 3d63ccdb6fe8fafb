/*
 * MVP fragment listing the tickers held in TickerRepository.tickers, with a pull-to-refresh
 * layout, a footer view and two header icons. The presenter reports loads through getResultList or
 * onFail. Results are sorted in place by sortMode and then pushed into TickerAdapter by
 * updateAdapterData. onViewCreated wires click listeners and event-bus observers whose callbacks
 * act on this fragment, and the repository's LiveData observers follow later changes to the list.
 */
package wallet

import com.soldedex.iso.dbcore.R
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.comparator.AccountComparators
import app.comparator.TickerRepository
import app.dispatch3.EventDispatcher
import app.image.NumberFormatUtil
import app.listener.DispatchCallbackB
import app.tron.BaseMvpFragment
import app.ui.binding.DualLinearBinding
import app.ui.binding.QuotationOptionalBinding
import app.wallet4.QuotationOptionalPresenter
import app.wallet5.MultiCallback
import app.util.CurrencySettings
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.base.view.IQuotationOptinalView
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class QuotationOptionalFragment : BaseMvpFragment<IQuotationOptinalView, QuotationOptionalPresenter>(), IQuotationOptinalView {
	// inflate the layout and bind its required views
	override val binding: QuotationOptionalBinding by lazy {
		val view = layoutInflater.inflate(2131558730, null, false)
		// missingId tracks the view under test, so the thrown exception names the first required
		// child that is not found. The root must be a LinearLayout for the cast below to succeed.
		var missingId = 2131362775
		val iconOne = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362775)
		if (iconOne != null) {
			missingId = 2131362816
			val iconTwo = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362816)
			if (iconTwo != null) {
				missingId = 2131362987
				val leftIconLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362987)
				if (leftIconLayout != null) {
					missingId = 2131363020
					val rightIconLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363020)
					if (rightIconLayout != null) {
						missingId = 2131363284
						val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363284)
						if (recyclerView != null) {
							missingId = 2131363292
							val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
							if (refreshLayout != null) {
								return@lazy QuotationOptionalBinding(
									view as LinearLayout, iconOne, iconTwo, leftIconLayout, rightIconLayout,
									recyclerView, refreshLayout
								)
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
	/**
	 * Created in onViewCreated. It is null before that, so updateAdapterData does nothing until
	 * the view exists.
	 */
	var adapter: TickerAdapter? = null
	private var headerBinding: DualLinearBinding? = null
	/**
	 * Values 1 to 4 pick PriceDown, PriceUp, WaveDown and WaveUp in sortData. Any other value,
	 * including 0, leaves the order as it is.
	 */
	var sortMode = 0

	companion object {
		const val initialSortMode = 0
	}

	override fun createPresenter(): QuotationOptionalPresenter = QuotationOptionalPresenter()

	fun getViewBinding(): QuotationOptionalBinding = binding

	/**
	 * Stops the refresh animation and sorts only when the result is non-empty. It then refreshes
	 * the adapter from the repository list, not from data, and posts true on
	 * "notifyOptionalDialogRefresh".
	 */
	override fun getResultList(data: List<TickerBean>) {
		binding.refreshLayout.finishRefresh()
		if (data.isNotEmpty()) {
			sortData()
		}
		updateAdapterData()
		LiveEventBus.get("notifyOptionalDialogRefresh", Boolean::class.java)
			.post(true)

	}

	fun updateAdapterData() {
		adapter?.let { adapter ->
			adapter.setNewData(TickerRepository.tickers.value ?: ArrayList())
			adapter.notifyDataSetChanged()
		}
	}

	/**
	 * Sorts the list inside tickers in place without setting a new value, so LiveData observers
	 * are not notified. updateAdapterData must run afterwards to show the new order. Nothing
	 * happens when the value is null.
	 */
	fun sortData() {
		when (sortMode) {
			1 -> TickerRepository.tickers.value?.sortWith(AccountComparators.PriceDownComparator)
			2 -> TickerRepository.tickers.value?.sortWith(AccountComparators.PriceUpComparator)
			3 -> TickerRepository.tickers.value?.sortWith(AccountComparators.WaveDownComparator)
			4 -> TickerRepository.tickers.value?.sortWith(AccountComparators.WaveUpComparator)
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.recyclerView.layoutManager = LinearLayoutManager(activity)
		adapter = TickerAdapter(
			requireContext(),
			TickerRepository.tickers.value ?: ArrayList()
		)
		adapter?.bindToRecyclerView(binding.recyclerView)
		// The empty layout is shown while there are no rows. Its assetsTotalLayout button is wired
		// near the end of this method.
		adapter?.setEmptyView(R.layout.item_empty_view_layout, binding.recyclerView)
		headerBinding = DataBindingUtil.inflate<DualLinearBinding>(LayoutInflater.from(activity), 2131558979, null, false)
		val tickerAdapter = adapter
		if (tickerAdapter != null) {
			// append the view to the adapter's footer container and notify its insertion
			val footerView: View? = headerBinding?.rightLayout
			// The footer container is created once, as a vertical LinearLayout with MATCH_PARENT
			// width (-1) and WRAP_CONTENT height (-2).
			if (tickerAdapter.mFooterLayout == null) {
				tickerAdapter.mFooterLayout = LinearLayout(footerView!!.context)
				tickerAdapter.mFooterLayout.orientation = LinearLayout.VERTICAL
				tickerAdapter.mFooterLayout.layoutParams = RecyclerView.LayoutParams(-1, -2)
			}
			tickerAdapter.mFooterLayout.addView(footerView, tickerAdapter.mFooterLayout.childCount)
			// Only the first footer child makes the footer row appear, so only then is an insert
			// announced, at index data.size just after the data rows. While the empty view is
			// shown the position is -1 and no notification is sent.
			if (tickerAdapter.mFooterLayout.childCount == 1) {
				val position = if (tickerAdapter.emptyViewCount == 1) -1 else tickerAdapter.data.size
				if (position != -1) {
					tickerAdapter.notifyItemInserted(position)
				}
			}
		}
		headerBinding?.leftLayout?.setOnClickListener(ClickRouter.openQuotationSearchAlt)
		adapter?.onItemChildClickListener = DispatchCallbackB(13)
		adapter?.onItemChildLongClickListener = EventDispatcher(this, 21)
		binding.refreshLayout.setOnRefreshListener(MultiCallback(this, 3))
		binding.leftIcon.setOnClickListener(DispatchClickListener(this, 0))
		binding.rightIcon.setOnClickListener(ClickDispatcher(this, 1))
		adapter?.emptyView?.findViewById<Button>(R.id.assetsTotalLayout)
			?.setOnClickListener(NavigationClickListener.OPEN_QUOTATION_SEARCH) // the empty list's add: the search stars coins into it
		LiveEventBus.get<Any?>("optinaledit")
			.observe(viewLifecycleOwner, ListObserver(this, 0))
		LiveEventBus.get("optinalcollect", Boolean::class.java)
			.observe(viewLifecycleOwner, ObserverAdapter(this, 0))
		LiveEventBus.get<Any?>("notifyRecommendRefresh")
			.observe(viewLifecycleOwner, TaggedObserver(this, 0))
		// observeSticky also delivers the last value posted before this observer was registered.
		LiveEventBus
			.get<Any?>("appBarStateChange")
			.observeSticky(viewLifecycleOwner, DispatchingObserver(this, 28))
		// Every observer here is bound to this fragment's view as its lifecycle owner.
		TickerRepository.tickers.observe(viewLifecycleOwner, ListObserver(this, 1))
		// With kind 1, ObserverAdapter saves each newly selected TickerBean on the io scheduler
		// through the presenter.
		TickerRepository.selectedTicker.observe(viewLifecycleOwner, ObserverAdapter(this, 1))
	}

	/**
	 * Only stops the refresh animation, and the displayed list stays unchanged.
	 */
	override fun onFail(throwable: Throwable) {
		binding.refreshLayout.finishRefresh()
	}

	class TickerAdapter(
		val context: Context,
		datalist: List<TickerBean>
	) : BaseQuickAdapter<TickerBean, BaseViewHolder>(R.layout.item_ticker
		, datalist) {

		/**
		 * Only the constructor assigns this field. updateAdapterData changes the adapter's data,
		 * not dataList.
		 */
		var dataList: List<TickerBean> = datalist

		override fun convert(helper: BaseViewHolder, item: TickerBean) {
			val bean = item

			helper.setText(R.id.tvEth, bean.fromSymbol)
			// The legal currency decides both the symbol and the field. "CNY" shows ¥ with
			// currencyPrice, and any other value shows $ with currencyPriceUsd, both at
			// getCPrecision.
			val price = if ("CNY" == CurrencySettings.getLegalCurrency())
				"¥ ${NumberFormatUtil.formatDecimal(bean.currencyPrice, bean.getCPrecision())}"
			else "$ ${NumberFormatUtil.formatDecimal(bean.currencyPriceUsd, bean.getCPrecision())}"
			helper.setText(R.id.tvUsd, price)
			var riseRateValue = bean.riseRate
			// Clamps only the displayed rate to ±999, so 1523.4 becomes 999 and -2000 becomes
			// -999. The sign test below still uses the unclamped bean.riseRate, which has the same
			// sign.
			if (riseRateValue > 999) riseRateValue = 999f else if (riseRateValue < -999) riseRateValue =
				-999f

			val riseRate: String
			// Zero counts as a rise. With isUpsAndDownsEnabled false, rises are green and falls
			// are red. When it is true the colors and badges swap, and tvCny takes the same color
			// as the badge.
			if (bean.riseRate >= 0) {
				// 涨幅利率
				val color = if (!CurrencySettings.isUpsAndDownsEnabled()) R.color.increase_green
				else R.color.reduce_red
				helper.setTextColor(R.id.tvCny, ContextCompat.getColor(context, color));
				helper.setBackgroundRes(R.id.tvRate,
					if (!CurrencySettings.isUpsAndDownsEnabled()) R.drawable.backgroud_green_small else R.drawable.backgroud_red_small
				);
				riseRate = "+";
			} else {
				// 跌幅利率
				val color = if (CurrencySettings.isUpsAndDownsEnabled()) R.color.increase_green
				else R.color.reduce_red
				helper.setTextColor(R.id.tvCny, ContextCompat.getColor(context, color));
				helper.setBackgroundRes(R.id.tvRate,
					if (CurrencySettings.isUpsAndDownsEnabled()) R.drawable.backgroud_green_small else R.drawable.backgroud_red_small
				);
				riseRate = "";
			}
			helper.setText(R.id.tvRate, riseRate + NumberFormatUtil.formatTwoDecimals(riseRateValue) + '%')
			helper.setText(
				R.id.tvCny,
				NumberFormatUtil.formatDecimal(bean.lastPrice, bean.getPPrecision())
			)
			// setGone sets visibility here: true shows the view and false hides it. So tvLine is
			// always visible, and tvUsdt appears only with a non-empty toSymbol, for example
			// "/USDT".
			helper.setGone(R.id.tvLine, true)
			if (TextUtils.isEmpty(bean.toSymbol)) {
				helper.setGone(R.id.tvUsdt, false)
			} else {
				helper.setGone(R.id.tvUsdt, true)
				helper.setText(R.id.tvUsdt, "/${bean.toSymbol}")
			}
			// Registers item_native so that the fragment's onItemChildClickListener and
			// onItemChildLongClickListener receive its clicks and long clicks.
			helper.addOnClickListener(R.id.item_native)
			helper.addOnLongClickListener(R.id.item_native);
		}

	}
}
