/*
 * Shows a detail screen for one ticker that arrives as JSON in the intent's "data" extra. The
 * screen has a price header, a period chart, a recent-transactions list, a coin detail panel and
 * an exchange bottom sheet. onCreate parses the ticker, builds the tabs, chart and list, then
 * starts loads through the presenter and through direct API calls. Their results come back on the
 * main thread through the IQuotationDetailView callbacks. The chart and transaction adapters hold
 * the activity's chartPoints and transList objects, which the callbacks refill in place. Favourite
 * state is read from and written to CollectionManager by ticker code, and LiveEventBus socket
 * events stop and restart live ticker updates.
 */
package io.solvotec.application.view.activity

import app.market.ExchangeListAdapter
import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.tron.BaseMvpActivity
import app.ui.binding.MainFragmentBinding
import app.ui.binding.ConstraintTextBinding
import com.soldedex.iso.uicore.widget.chart.SparkAdapter
import collection.CollectionManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.CoinDetail
import com.soldedex.iso.netcore.bean.QuotationCharts
import com.soldedex.iso.netcore.bean.QuotationTrans
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationDetailView
import com.soldedex.iso.uicore.refresh.STLoadingView
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.chart.SparkView
import com.soldedex.iso.uicore.widget.round.RoundRelativeLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lihang.ShadowLayout
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import app.image.NumberFormatUtil
import io.reactivex.internal.functions.Functions
import app.language.getAppLanguage
import io.reactivex.android.schedulers.AndroidSchedulers
import app.popup.AlertDialogHolder
import app.prefs.PreferenceStore
import app.wallet4.QuotationDetailPresenter
import app.wallet4.QuotationDiffCallback
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.dialog3.ToastHelper
import app.util.GsonUtils
import app.util2.CoreUtils
import viewbindings.LayoutChartTipsBinding
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Registered under this router path, so the screen is opened by path with the ticker JSON as its
 * "data" extra.
 */
@Route(path = "/main/activity/quotation/detail")
class QuotationDetailActivity : BaseMvpActivity<IQuotationDetailView, QuotationDetailPresenter>(), IQuotationDetailView {
    /**
     * The three STATE_ values choose which chart-area view setChartState shows. DEFAULT_INDEX
     * picks the entry of periods used for the first chart load.
     */
    companion object {
        const val DEFAULT_INDEX = 0
        private const val STATE_LOADING = 1
        private const val STATE_CHART = 2
        private const val STATE_BLANK = 3
    }

    /**
     * Current ticker, replaced whole by onGetTickerChanged. The handlers and refreshers here reach
     * it through ticker?. and do nothing while it is null.
     */
    var ticker: TickerBean? = null
    /**
     * Exchanges for the ticker. It stays null until onInitExchangeList or onGetExchangeList stores
     * a result. The header click fetches again only while it is null or empty.
     */
    private var exchangeList: List<ExchangeBean>? = null

    /**
     * A bottom tab's position indexes this array, and onGetChartsData maps the returned type back
     * to an index to pick the time-axis layout. The order must therefore match the day, week,
     * month and year tabs.
     */
    val periods = arrayOf("DAY", "WEEK", "MONTH", "YEAR")

    /**
     * Built by hand on first access: the layout is inflated and each view is looked up by id.
     * Views that are looked up but not kept are still checked for presence. The views are passed
     * to the constructor by position, so their order must match the order of MainFragmentBinding's
     * parameters.
     */
    override val binding: MainFragmentBinding by lazy {
        val rootView = layoutInflater.inflate(2131558532, null, false)
        // Every view of the layout must be present, otherwise the missing id is reported
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))

        val animChartLoading = requireView<STLoadingView>(2131361912)
        val back = requireView<AppCompatImageButton>(2131361934)
        requireView<RelativeLayout>(2131361953)
        val bottomTabLayout = requireView<TabLayout>(2131361952)
        val btnExchange = requireView<RoundRelativeLayout>(2131362021)
        requireView<FontTextView>(2131362536)
        requireView<FontTextView>(2131362537)
        requireView<FontTextView>(2131362538)
        requireView<Guideline>(com.google.android.material.R.id.guideline)
        requireView<Guideline>(2131362569)
        val ivCollection = requireView<AppCompatImageButton>(2131362736)
        val layoutHeader = requireView<ConstraintLayout>(2131362881)
        val llChartNoData = requireView<LinearLayout>(2131362914)
        val llCoinDetail = requireView<LinearLayout>(2131362943)
        val llEmptyView = requireView<LinearLayout>(2131362948)
        requireView<LinearLayout>(2131362964)
        val flTrans = requireView<FrameLayout>(2131362989)
        requireView<LinearLayout>(2131363021)
        requireView<LinearLayout>(2131363022)
        val recyclerView = requireView<RecyclerView>(2131363286)
        val slExchange = requireView<ShadowLayout>(2131363318)
        val rlChart = requireView<RelativeLayout>(2131363324)
        val sparkView = requireView<SparkView>(2131363513)
        val tabLayout = requireView<TabLayout>(2131363561)
        requireView<LinearLayout>(2131363620)
        requireView<Toolbar>(2131363627)
        val tvLegalPrice = requireView<FontTextView>(2131363657)
        requireView<FontTextView>(2131363754)
        val tvContract = requireView<FontTextView>(2131363806)
        val tvVolume = requireView<FontTextView>(2131363808)
        val tvPriceLabel = requireView<FontTextView>(2131363924)
        val tvHighPrice = requireView<FontTextView>(2131363926)
        val tvLowPrice = requireView<FontTextView>(2131363953)
        val tvFromSymbol = requireView<FontTextView>(2131363958)
        val tvTime1 = requireView<FontTextView>(2131364006)
        val tvTime2 = requireView<FontTextView>(2131364007)
        val tvTime3 = requireView<FontTextView>(2131364008)
        val tvTime4 = requireView<FontTextView>(2131364009)
        val tvTime5 = requireView<FontTextView>(2131364010)
        val tvPrice1 = requireView<FontTextView>(2131364011)
        val tvPrice2 = requireView<FontTextView>(2131364012)
        val tvPrice3 = requireView<FontTextView>(2131364013)
        val tvPrice4 = requireView<FontTextView>(2131364014)
        val tvPrice5 = requireView<FontTextView>(2131364015)
        val tvLastPrice = requireView<FontTextView>(2131364017)
        val tvContent = requireView<FontTextView>(2131364019)
        val tvWebsite = requireView<FontTextView>(2131364020)
        val tvCoinName = requireView<FontTextView>(2131364021)
        val tvCoinVolume = requireView<FontTextView>(2131364024)
        val tvBeginTime = requireView<FontTextView>(2131364025)
        val tvRiseRate = requireView<FontTextView>(2131364038)
        val tvToSymbol = requireView<FontTextView>(2131364096)
        // The root is cast to LinearLayout, so a layout with any other root type fails here with
        // ClassCastException.
        MainFragmentBinding(
            rootView as LinearLayout, animChartLoading,
            back, bottomTabLayout, btnExchange, ivCollection,
            layoutHeader, llChartNoData, llCoinDetail, llEmptyView,
            flTrans, recyclerView, slExchange, rlChart, sparkView,
            tabLayout, tvLegalPrice, tvContract, tvVolume, tvPriceLabel,
            tvHighPrice, tvLowPrice, tvFromSymbol, tvTime1, tvTime2,
            tvTime3, tvTime4, tvTime5, tvPrice1, tvPrice2,
            tvPrice3, tvPrice4, tvPrice5, tvLastPrice, tvContent,
            tvWebsite, tvCoinName, tvCoinVolume, tvBeginTime, tvRiseRate,
            tvToSymbol
        )
    }

    /**
     * Backing list given to ChartAdapter in initChartsViewer. Each pair is a timestamp string and
     * a price, and getX parses the string as a Long.
     */
    private val chartPoints = arrayListOf<Pair<String, Double>>()
    /**
     * Backing list of TransAdapter. onGetTransList diffs the new data against it before replacing
     * its contents.
     */
    private val transList = arrayListOf<QuotationTrans>()

    /**
     * Everything that needs the ticker runs only when the extra parses to a non-null bean. The
     * back button, favourite toggle, header click and initExchangeList are wired in every case,
     * and each of them checks ticker itself.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarMode(true)
        val bean = GsonUtils.parse(intent.getStringExtra("data"), TickerBean::class.java)
        ticker = bean
        // A null parse result skips the chart, list, detail and socket setup entirely.
        if (bean != null) {
            refreshTickerInfo()
            ticker?.run {
                val collections = CollectionManager.collections.value
                // A null collections value counts as not collected.
                isCollected = collections?.find { it.code == code } != null
                binding.filterButton.isSelected = isCollected
                println("ivCollection initCollection : $isCollected")
            }
            // The views are initialised before any load starts, so the chart and transaction
            // adapters exist when the async callbacks arrive. onGetChartsData only refills the
            // chart when its adapter is a ChartAdapter.
            initTabs()
            initChartsViewer()
            initTransList()
            // The loading view stays visible until onGetChartsData switches the area to the chart
            // or the blank view.
            setChartState(STATE_LOADING)
            getPresenter().loadQuotation(bean.code, periods[DEFAULT_INDEX])

            val transPresenter = getPresenter()
            // Recent transactions are fetched on the io scheduler and handed to onGetTransList on
            // the main thread, through the presenter's view. Nothing is delivered once getView()
            // returns null. Errors, including a null data payload hitting !!, reach the error
            // consumer, which only prints them.
            val transDisposable = ApiServiceHolder.getApiService().getCoinTrans(bean.code).toObservable()
                .map { it.dataOrNull()!! }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { transPresenter.getView()?.onGetTransList(it) },
                    { it.printStackTrace() },
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
            // The presenter is given the disposable through addDisposable, and this activity keeps
            // no reference to it.
            transPresenter.addDisposable(transDisposable)

            val detailPresenter = getPresenter()
            val detailCode = bean.code
            // The blocking execute() call runs inside Observable.create on the io scheduler. Its
            // result is pushed into a ReplaySubject, which replays it to the subscriber attached
            // below, whichever of the two happens first.
            val coinDetailSubject = ReplaySubject.create<CoinDetail>()
            Observable.create<CoinDetail> { emitter ->
                emitter.onNext(ApiServiceHolder.getApiService().getCoinDetail(detailCode).execute().dataOrNull()!!)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(coinDetailSubject)
            val detailDisposable = coinDetailSubject.subscribe(
                { detailPresenter.getView()?.onGetCoinDetail(it) },
                { it.printStackTrace() },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            detailPresenter.addDisposable(detailDisposable)

            // Both observers are bound to this activity's lifecycle. A closed market socket stops
            // live ticker updates, and a connected socket subscribes again for this ticker's code.
            LiveEventBus.get("MarketWebSocketClosed", Boolean::class.java)
                .observe(this@QuotationDetailActivity, Observer<Boolean> {
                    getPresenter().stopTickerSubscription()
                })

            LiveEventBus.get("MarketWebSocketConnected", Boolean::class.java)
                .observe(this@QuotationDetailActivity, Observer<Boolean> {
                    getPresenter().subscribeTicker(bean.code)
                })
        }
        binding.backButton.setOnDebouncedClickListener { finish() }
        binding.filterButton.setOnClickListener {
            ticker?.run {
                val collections = CollectionManager.collections.value
                val collection = collections?.find { it.code == this.code }
                // This toggles against the current collections. A code not yet collected is added,
                // and one already collected is deleted. The stored entry is a copy of the ticker.
                isCollected = collection == null
                binding.filterButton.isSelected = isCollected
                // The entry passed to CollectionManager is built from copy() with the code,
                // precisions and symbols assigned again explicitly.
                val entry = copy()
                entry.code = this.code
                entry.pricePrecision = pricePrecision
                entry.currencyPrecision = currencyPrecision
                entry.fromSymbol = fromSymbol
                entry.toSymbol = toSymbol
                if (isCollected) CollectionManager.addCollection(entry)
                else CollectionManager.deleteCollection(entry)
            }
        }
        // The first tap with no cached exchanges fetches them, and onGetExchangeList then opens
        // the sheet. Once exchangeList is non-empty, taps open the sheet directly without a
        // request. A fetch that returns an empty list leaves later taps fetching again.
        binding.headerLayout.setOnDebouncedClickListener {
            if (exchangeList.isNullOrEmpty()) {
                ticker?.let { current ->
                    val presenter = getPresenter()
                    val code = current.code
                    val exchangeSubject = ReplaySubject.create<List<ExchangeBean>>()
                    // This follows the same pattern as the coin detail load: a blocking call on io
                    // feeds a ReplaySubject, and the result is delivered on the main thread to the
                    // presenter's view.
                    Observable.create<List<ExchangeBean>> { emitter ->
                        emitter.onNext(ApiServiceHolder.getApiService().getCoinExchanges(code).execute().dataOrNull()!!)
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(exchangeSubject)
                    val disposable = exchangeSubject.subscribe(
                        { presenter.getView()?.onGetExchangeList(it) },
                        { it.printStackTrace() },
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                    presenter.addDisposable(disposable)
                }
            } else {
                showExchangeSheet()
            }
        }
        initExchangeList()
    }

    /**
     * Loads the exchange list once at start so that onInitExchangeList can show or hide the
     * exchange panel. It does nothing when no ticker code is available. Unlike the header click,
     * its result never opens the sheet.
     */
    private fun initExchangeList() {
        ticker?.code?.let { code ->
            val presenter = getPresenter()
            val exchangeSubject = ReplaySubject.create<List<ExchangeBean>>()
            Observable.create(androidx.constraintlayout.core.state.d(code, 4) as io.reactivex.ObservableOnSubscribe<List<ExchangeBean>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(exchangeSubject)
            val disposable = exchangeSubject.subscribe(
                { presenter.getView()?.onInitExchangeList(it) },
                { it.printStackTrace() },
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )
            presenter.addDisposable(disposable)
        }
    }

    /**
     * A live update replaces ticker whole, so isCollected is recomputed from CollectionManager
     * before the header is redrawn. The favourite button's selected state is not changed here.
     */
    override fun onGetTickerChanged(data: TickerBean) {
        val collections = CollectionManager.collections.value
        data.isCollected = collections?.find { it.code == data.code } != null
        ticker = data
        refreshTickerInfo()
    }

    /**
     * The diff is computed against the old contents of transList and dispatched before the list is
     * refilled. calculateDiff runs synchronously, so it reads the old rows before clear() runs.
     * With no adapter set, no update events are sent, but the list is still replaced.
     */
    override fun onGetTransList(data: List<QuotationTrans>) {
        val calculateDiff = DiffUtil.calculateDiff(QuotationDiffCallback(transList, data))
        binding.itemList.adapter?.run { calculateDiff.dispatchUpdatesTo(this) }
        transList.clear()
        transList.addAll(data)
        // An empty result hides the RecyclerView and shows listLayout in its place.
        if (data.isEmpty()) {
            binding.itemList.visibility = View.GONE
            binding.listLayout.visibility = View.VISIBLE
        } else {
            binding.itemList.visibility = View.VISIBLE
            binding.listLayout.visibility = View.GONE
        }
    }

    /**
     * Result of the header-click fetch: the list is stored and the sheet is opened at once. If the
     * list is empty, showExchangeSheet shows a toast instead of the sheet.
     */
    override fun onGetExchangeList(data: List<ExchangeBean>) {
        exchangeList = data
        showExchangeSheet()
    }

    /**
     * Start-up result: the exchange shadow panel is hidden when the list is empty or null and
     * shown otherwise.
     */
    override fun onInitExchangeList(data: List<ExchangeBean>) {
        exchangeList = data

        if (exchangeList.isNullOrEmpty()) {
            binding.shadowPanel.visibility = View.GONE
        } else {
            binding.shadowPanel.visibility = View.VISIBLE
        }
    }

    /**
     * Copies the response fields straight into the project-detail text views, without any
     * formatting.
     */
    override fun onGetCoinDetail(data: CoinDetail) {
        binding.detailText11.text = data.name
        binding.subtitleText.text = data.contract
        binding.detailText10.text = data.website
        binding.summaryText.text = data.beginTime
        binding.detailText12.text = data.volume
        binding.detailText9.text = data.content
    }

    /**
     * Sets the chart-area state, writes the five time-axis labels and the five price-axis labels,
     * then refills the chart adapter. A type that is not in periods leaves the time labels
     * unchanged but still updates the prices and the chart.
     */
    override fun onGetChartsData(data: QuotationCharts, type: String) {
        if (data.points.isEmpty()) setChartState(STATE_BLANK)
        else setChartState(STATE_CHART)
        when (periods.indexOf(type)) {
            0 -> {
                // Day view: the newest label is endTime rounded down to a quarter hour, and each
                // other label steps back 6 hours. Example: an end time of 14:37 gives minute 37
                // and quarter 30, so 7 minutes are removed, giving 14:30, 08:30, 02:30, 20:30 and
                // 14:30. A minute string that does not parse skips the rounding.
                var midTime = data.endTime
                val minute = formatDate("mm", midTime).toIntOrNull()
                if (minute != null && minute % 15 != 0) {
                    val quarter = minute / 15 * 15
                    midTime = midTime.minus(TimeUnit.MINUTES.toMillis((minute - quarter).toLong()))
                }
                val interval = TimeUnit.HOURS.toMillis(6)
                binding.detailText2.text = formatDate("HH:mm", midTime)
                binding.detailText1.text = formatDate("HH:mm", midTime.minus(interval))
                binding.noteText.text = formatDate("HH:mm", midTime.minus(interval.times(2)))
                binding.hintText.text = formatDate("HH:mm", midTime.minus(interval.times(3)))
                binding.labelText.text = formatDate("HH:mm", midTime.minus(interval.times(4)))
            }
            // Week view: the labels sit 0, 1, 3, 5 and 7 days back from endTime, so their spacing
            // is uneven.
            1 -> {
                val midTime = data.endTime
                val interval = TimeUnit.DAYS.toMillis(1)
                binding.detailText2.text = formatDate("MM-dd", midTime)
                binding.detailText1.text = formatDate("MM-dd", midTime.minus(interval))
                binding.noteText.text = formatDate("MM-dd", midTime.minus(interval.times(3)))
                binding.hintText.text = formatDate("MM-dd", midTime.minus(interval.times(5)))
                binding.labelText.text = formatDate("MM-dd", midTime.minus(interval.times(7)))
            }
            // Month view: a 30-day span split into quarters. interval/4 is 648,000,000 ms, which
            // is 7.5 days between labels.
            2 -> {
                val midTime = data.endTime
                val interval = TimeUnit.DAYS.toMillis(30)
                binding.detailText2.text = formatDate("MM-dd", midTime)
                binding.detailText1.text = formatDate("MM-dd", midTime.minus(interval.div(4)))
                binding.noteText.text = formatDate("MM-dd", midTime.minus(interval.div(2)))
                binding.hintText.text = formatDate("MM-dd", midTime.minus(interval.times(3).div(4)))
                binding.labelText.text = formatDate("MM-dd", midTime.minus(interval))

            }
            // Year view: a 365-day span split into quarters, about 91.25 days apart. The labels
            // show only the month and day.
            3 -> {
                val endTime = data.endTime
                val interval = TimeUnit.DAYS.toMillis(365)
                binding.detailText2.text = formatDate("MM-dd", endTime)
                binding.detailText1.text = formatDate("MM-dd", endTime.minus(interval.div(4)))
                binding.noteText.text = formatDate("MM-dd", endTime.minus(interval.div(2)))
                binding.hintText.text = formatDate("MM-dd", endTime.minus(interval.times(3).div(4)))
                binding.labelText.text = formatDate("MM-dd", endTime.minus(interval))

            }
        }
        // The five price labels run from lowPrice to highPrice in quarter steps, and their format
        // depends on the spread. Example: low 100 and high 180 give diff 80, so the first branch
        // shows 100, 120, 140, 160 and 180. Both ends are truncated with toInt, and the three
        // middle values are rounded.
        val minValue = data.lowPrice
        val maxValue = data.highPrice
        val diff = BigDecimal(maxValue - minValue).toDouble()
        when {
            diff >= 40 -> {
                binding.detailText3.text = minValue.toInt().toString()
                binding.detailText4.text = minValue.plus(diff / 4).roundToInt().toString()
                binding.detailText5.text = minValue.plus(diff / 2).roundToInt().toString()
                binding.detailText6.text = minValue.plus(diff / 4 * 3).roundToInt().toString()
                binding.detailText7.text = maxValue.toInt().toString()
            }
            // One decimal, floored. Example: low 10 and high 30 give a step of 5, shown as 10.0,
            // 15.0, 20.0, 25.0 and 30.0.
            diff < 40 && diff > 4 -> {
                val digit = diff / 4
                binding.detailText3.text = formatPrice(minValue, 1)
                binding.detailText4.text = formatPrice(minValue + digit, 1)
                binding.detailText5.text = formatPrice(minValue + digit * 2, 1)
                binding.detailText6.text = formatPrice(minValue + digit * 3, 1)
                binding.detailText7.text = formatPrice(maxValue, 1)
            }
            else -> {
                // Starts from the larger countDecimals result of the two ends and adds one decimal
                // while any two labels match, stopping at 8. Example: when low equals high, all
                // five labels are always equal, so digits climbs to 8 and duplicates remain.
                val digit = diff / 4
                val labels = LinkedHashSet<String>()
                var digits = maxOf(countDecimals(minValue), countDecimals(maxValue))
                // More decimals are used while the five axis labels are not all distinct
                val hasDuplicateLabels = {
                    labels.clear()
                    labels.add(formatPrice(minValue, digits))
                    labels.add(formatPrice(minValue + digit, digits))
                    labels.add(formatPrice(minValue + digit * 2, digits))
                    labels.add(formatPrice(minValue + digit * 3, digits))
                    labels.add(formatPrice(maxValue, digits))
                    labels.size < 5
                }
                while (hasDuplicateLabels()) {
                    if (digits >= 8) break
                    digits++
                }
                binding.detailText3.text = formatPrice(minValue, digits)
                binding.detailText4.text = formatPrice(minValue + digit, digits)
                binding.detailText5.text = formatPrice(minValue + digit * 2, digits)
                binding.detailText6.text = formatPrice(minValue + digit * 3, digits)
                binding.detailText7.text = formatPrice(maxValue, digits)
            }
        }

        (binding.sparkChart.adapter as? ChartAdapter)?.run {
            // ChartAdapter holds this same chartPoints list, so it is refilled in place before
            // notifyDataSetChanged. Assigning a new list would leave the chart on the old points.
            chartPoints.clear()
            chartPoints.addAll(data.points.toList())
            // min and max set the vertical bounds, and range sets the horizontal width. start is
            // subtracted from each point's timestamp, so x runs from 0 to range.
            min = data.lowPrice.toFloat()
            max = data.highPrice.toFloat()
            range = (data.endTime - data.startTime).toFloat()
            start = data.startTime
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the decimal count to try first, from 2 to 8. It adds one place while the fraction
     * scaled by 10^count is still below 10, so leading zeros in the fraction raise the count.
     * Example: 0.005 gives 0.5 at 2 and 5 at 3, then 50 at 4, which stops the loop and returns 4.
     * A whole number has a zero fraction, and a negative fraction always scales below 10, so both
     * return 8.
     */
    private fun countDecimals(number: Double): Int {
        val integerPart = number.toInt()
        val fractionalPart = BigDecimal(number - integerPart)
        var count = 2

        // 防止无限循环
        while (true) {
            val scaledValue = fractionalPart.multiply(BigDecimal.TEN.pow(count))

            if (scaledValue.toInt() < 10 && count < 8) {
                count++
            } else {
                break
            }
        }
        return count
    }

    /**
     * Uses the default locale and time zone, so axis labels follow the device settings. A new
     * formatter is created for each call.
     */
    private fun formatDate(pattern: String, timestamp: Long): String {
        val dateFormat = SimpleDateFormat(pattern, Locale.getDefault())
        val date = Date(timestamp)
        return dateFormat.format(date)
    }


    @SuppressLint("SetTextI18n")
    private fun refreshTickerInfo() {
        ticker?.run {
            binding.captionText.text = fromSymbol
            binding.footnoteText.text = "/${toSymbol}"
            binding.detailText8.text = NumberFormatUtil.formatDecimal(lastPrice, getPPrecision())
            // 计价单位
            binding.titleText.text =
                if ("CNY" == PreferenceStore.get("com.soldedex.iso.data.legal", "CNY")) "\u00a5 ${NumberFormatUtil.formatDecimal(currencyPrice, getCPrecision())}"
                else "$ ${NumberFormatUtil.formatDecimal(currencyPriceUsd, getCPrecision())}"
            val tpl: String
            val text = StringBuilder()
            // The rate is clamped to ±999 for display. Only a positive rate gets a plus sign and
            // the first colour; zero and negative rates share the second colour. The same colour
            // is also applied to the last-price text. Example: 1234.5 is clamped to 999 and shown
            // with a leading plus.
            riseRate.run { if (this > 999) 999f else if (this < -999) -999f else this }.run {
                when (this > 0) {
                    true -> {
                        tpl = "#50BB9D"
                        text.append("+")
                    }
                    else -> {
                        tpl = "#ED5D5D"
                    }
                }
                text.append(NumberFormatUtil.formatTwoDecimals(this)).append("%")
                binding.totalText.text = "$text"
                binding.totalText.setTextColor(Color.parseColor(tpl))
                binding.detailText8.setTextColor(Color.parseColor(tpl))
            }

            binding.valueText.text = NumberFormatUtil.formatDecimal(highPrice, getPPrecision())
            binding.unitText.text = NumberFormatUtil.formatDecimal(lowPrice, getPPrecision())
            // Volume is divided into a unit, floored to two decimals, and shown without trailing
            // zeros. Languages starting with "zh" use units of 10^8 and 10^4; all others use B, M
            // and K. Example: 123456789 in English gives 123.45M, and in a zh language it gives
            // 1.23 with the 10^8 suffix.
            val volume = vol
            val language = getAppLanguage(this@QuotationDetailActivity).language
            binding.priceText.text = if (language.startsWith("zh")) {
                when {
                    volume >= 1E8 -> BigDecimal(volume).divide(BigDecimal(100000000), 2, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() + "\u4ebf"
                    volume >= 10000.0 -> BigDecimal(volume).divide(BigDecimal(10000), 2, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() + "\u4e07"
                    else -> BigDecimal(volume).setScale(2, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
                }
            } else {
                when {
                    volume >= 1E9 -> BigDecimal(volume).divide(BigDecimal(1000000000), 2, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() + "B"
                    volume >= 1E6 -> BigDecimal(volume).divide(BigDecimal(1000000), 2, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() + "M"
                    volume >= 1000.0 -> BigDecimal(volume).divide(BigDecimal(1000), 2, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString() + "K"
                    else -> BigDecimal(volume).setScale(2, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
                }
            }
            binding.changeText.text = getString(R.string.quotation_detail_price_label, this.toSymbol)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showExchangeSheet() {
        ticker?.run {
            exchangeMarketList = exchangeList
            // The sheet is not built when CoreUtils.isFastClick() is true, though exchangeMarketList has
            // already been updated by then.
            if (CoreUtils.isFastClick()) return
            // Declared before the sheet exists so the close label's listener can capture it. It
            // stays null until the sheet is shown, and dismiss is reached through ?. on it.
            var popupWindow: AlertDialogHolder? = null
            val exchanges = exchangeMarketList?.size ?: 0
            // A null or empty list shows the "not supported" toast, and no sheet is built.
            if (exchanges == 0) {
                ToastHelper.getInstance().show(R.string.quotation_not_supported_transaction)
                return
            }
            @SuppressLint("InflateParams")
            val sheetView = LayoutInflater.from(this@QuotationDetailActivity).inflate(2131558978, null)
            sheetView.findViewById<FontTextView>(2131364205).setOnClickListener { popupWindow?.dismiss() }
            val tvSymbol = sheetView.findViewById<FontTextView>(2131364101)
            val ivCollection = sheetView.findViewById<ImageView>(2131362821)
            val llCollection = sheetView.findViewById<LinearLayout>(2131363024)

            tvSymbol.text = fromSymbol

            val collections = CollectionManager.collections.value
            val collection = collections?.find { it.code == this.code }

            // The sheet's favourite icon reflects CollectionManager at the moment the sheet opens.
            if (collection != null) ivCollection.setImageDrawable(ContextCompat.getDrawable(this@QuotationDetailActivity, 2131231540))
            else ivCollection.setImageDrawable(ContextCompat.getDrawable(this@QuotationDetailActivity, 2131231539))

            // Each tap reads collections again instead of keeping a local flag, so repeated taps
            // alternate between delete and add and swap the icon to match.
            llCollection.setOnClickListener {
                val collections = CollectionManager.collections.value
                val collection = collections?.find { it.code == this.code }

                val entry = copy()
                entry.code = this.code
                entry.pricePrecision = this.pricePrecision
                entry.currencyPrecision = this.currencyPrecision
                entry.fromSymbol = this.fromSymbol
                entry.toSymbol = this.toSymbol

                if (collection != null) {
                    ivCollection.setImageDrawable(ContextCompat.getDrawable(this@QuotationDetailActivity, 2131231539))
                    CollectionManager.deleteCollection(entry)
                } else {
                    ivCollection.setImageDrawable(ContextCompat.getDrawable(this@QuotationDetailActivity, 2131231540))
                    CollectionManager.addCollection(entry)
                }
            }

            // The list is known to be non-empty here, because the size check above returns on
            // zero.
            if (!exchangeMarketList.isNullOrEmpty()) {
                val marketAdapter = ExchangeListAdapter(exchangeMarketList!!, this)
                val rvExchangeList = sheetView.findViewById<RecyclerView>(2131363233)
                rvExchangeList.layoutManager = LinearLayoutManager(this@QuotationDetailActivity)
                marketAdapter.bindToRecyclerView(rvExchangeList)
                // While the list is touched, its parent is asked not to intercept, so the list can
                // scroll inside the sheet. Returning false leaves the events to the RecyclerView
                // itself.
                rvExchangeList.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                })
            }
            // The sheet is shown with dimBehind on and dimAlpha 0.7, pinned to the bottom of this
            // activity's root view.
            val builder = AlertDialogHolder.Builder(this@QuotationDetailActivity)
            builder.setView(sheetView)
            val settings = builder.params
            settings.dimBehind = true
            settings.dimAlpha = 0.7f
            settings.theme = 2131951905
            val popup = builder.build()
            popup.showAt(binding.root, Gravity.BOTTOM, 0, 0)
            popupWindow = popup
        }
    }


    /**
     * Floors rather than rounds, and works from the exact binary value of the double. Example:
     * 2.675 is stored slightly below 2.675, so formatPrice(2.675, 2) gives 2.67.
     * formatPrice(-1.25, 1) gives -1.3, because FLOOR moves toward negative infinity.
     */
    fun formatPrice(price: Double, newScale: Int) =
        BigDecimal(price).setScale(newScale, RoundingMode.FLOOR).toPlainString()

    /**
     * Each of the three STATE_ values makes exactly one of the chart, loading and blank views
     * visible. Any other value hides all three.
     */
    fun setChartState(state: Int) {
        binding.emptyLayout.visibility = if (state == STATE_CHART) View.VISIBLE else View.GONE

        binding.loadingView.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
        binding.sectionLayout.visibility = if (state == STATE_BLANK) View.VISIBLE else View.GONE
    }

    override fun createPresenter(): QuotationDetailPresenter = QuotationDetailPresenter()


    /**
     * Feeds SparkView from the list it is given, without copying it. The activity refills that
     * same list and sets min, max, range and start before calling notifyDataSetChanged.
     */
    class ChartAdapter(data: List<Pair<String, Double>>) : SparkAdapter() {

        // These stay at 0 until onGetChartsData sets them, so the bounds are empty before the
        // first load.
        var max: Float = 0f
        var min: Float = 0f
        var range: Float = 0f
        var start: Long = 0

        private val samples = data

        override fun getCount(): Int = samples.size

        override fun getItem(index: Int): Pair<String, Double> = samples[index]

        // The bounds are 0 to range horizontally and min to max vertically, in milliseconds and
        // price.
        override fun getDataBounds(): RectF = RectF(0f, min, range, max)

        // The first element of each pair must be a decimal timestamp string, or toLong throws.
        // Example: with start 1000000, the string "1003600" gives x 3600.
        override fun getX(index: Int): Float = (samples[index].first.toLong() - start).toFloat()

        override fun getY(index: Int): Float = samples[index].second.toFloat()
    }

    /**
     * Builds the scrub tooltip view by hand and attaches it, along with a ChartAdapter over
     * chartPoints, to the chart.
     */
    private fun initChartsViewer() {
        @SuppressLint("InflateParams")
        val root = LayoutInflater.from(this).inflate(2131559033, null, false)
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))

        val left = requireView<View>(com.youth.banner.R.id.left)
        val right = requireView<View>(com.youth.banner.R.id.right)
        val tvLinePrice = requireView<TextView>(2131364017)
        val tvLineTime = requireView<TextView>(2131364113)
        val tipsBinding = LayoutChartTipsBinding(root as LinearLayout, left, right, tvLinePrice, tvLineTime)
        binding.sparkChart.run {
            setScrubTipsView(tipsBinding)
            setScrubPointBitmap(BitmapFactory.decodeResource(resources, 2131231683))
            // A scrub value that is not a Pair is ignored. Otherwise the price and the raw time
            // string are shown as they are, unformatted.
            setScrubListener { value ->
                val point = value as? Pair<*, *> ?: return@setScrubListener
                tipsBinding.tvLinePrice.text = point.second.toString()
                tipsBinding.tvLineTime.text = point.first.toString()
            }
            adapter = ChartAdapter(chartPoints)
        }
    }

    /**
     * TransAdapter holds transList itself, so the refill in onGetTransList is what the list
     * displays.
     */
    private fun initTransList() {
        binding.itemList.run {
            layoutManager = LinearLayoutManager(this@QuotationDetailActivity)
            adapter = TransAdapter(transList)
        }
    }

    /**
     * The listener is added before the tabs, so TabLayout's automatic selection of the first tab
     * added reaches onTabSelected and loads the day period.
     */
    private fun initTabs() {
        binding.bottomTabs.removeAllTabs()
        binding.bottomTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val code = ticker?.code ?: return
                setChartState(STATE_LOADING)
                // tab.position indexes periods, so the four tabs below must keep the day, week,
                // month and year order.
                getPresenter().loadQuotation(code, periods[tab.position])
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.bottomTabs.addTab(createTab(binding.bottomTabs.newTab(), getString(R.string.quotation_detail_view_of_day)))
        binding.bottomTabs.addTab(createTab(binding.bottomTabs.newTab(), getString(R.string.quotation_detail_view_of_week)))
        binding.bottomTabs.addTab(createTab(binding.bottomTabs.newTab(), getString(R.string.quotation_detail_view_of_month)))
        binding.bottomTabs.addTab(createTab(binding.bottomTabs.newTab(), getString(R.string.quotation_detail_view_of_year)))

        // Both top tabs are added unselected and the first is then selected explicitly. This runs
        // onTabSelected and sets the initial visibility. Position 0 shows frameContainer and hides
        // chartLayout; any other position does the reverse.
        binding.topTabs.removeAllTabs()
        binding.topTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val showTrans = tab.position == 0
                binding.frameContainer.visibility = if (showTrans) View.VISIBLE else View.GONE
                binding.chartLayout.visibility = if (showTrans) View.GONE else View.VISIBLE
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        val newTab1 = binding.topTabs.newTab().setText(R.string.quotation_detail_recently_label)
        val newTab2 = binding.topTabs.newTab().setText(R.string.quotation_detail_project_detail)
        binding.topTabs.addTab(newTab1, false)
        binding.topTabs.addTab(newTab2, false)
        binding.topTabs.selectTab(newTab1)
    }

    /**
     * Gives the tab a custom view. Its ShadowLayout has its own click listener, which takes the
     * click, so selection is forwarded with newTab.select().
     */
    private fun createTab(newTab: TabLayout.Tab, title: String): TabLayout.Tab {
        @SuppressLint("InflateParams")
        val root = LayoutInflater.from(this).inflate(2131558799, null)
        val shadowLayout = root.findViewById<ShadowLayout>(2131363479)
        root.findViewById<TextView>(androidx.media.R.id.title).text = title
        newTab.customView = root
        shadowLayout.setOnDebouncedClickListener { newTab.select() }
        return newTab
    }

    /**
     * Binds each row from the transaction list it is given: striped background, time, buy or sell
     * by status, price and amount.
     */
    class TransAdapter(private val transList: List<QuotationTrans>) : RecyclerView.Adapter<TransAdapter.TransViewHolder>() {
        class TransViewHolder(val itemBinding: ConstraintTextBinding) : RecyclerView.ViewHolder(itemBinding.root)

        @SuppressLint("SimpleDateFormat")
        override fun onBindViewHolder(holder: TransViewHolder, position: Int) {
            val data = transList[position]
            /**
             * Odd positions get a light fill and even positions stay transparent, which stripes
             * the rows.
             */
            val isOdd = (position % 2 != 0)
            holder.itemBinding.root.setBackgroundColor(if (isOdd) Color.parseColor("#FCFCFC") else Color.TRANSPARENT)
            /**
             * A SimpleDateFormat created without a locale uses the default locale and time zone.
             */
            holder.itemBinding.fourthText.text = SimpleDateFormat("HH:mm:ss").format(data.tranTime)
            /**
             * Only the exact status "IN" counts as a buy. Every other value is shown as a sell in
             * the red colour.
             */
            if (data.status == "IN") {
                holder.itemBinding.thirdText.setTextColor(Color.parseColor("#50BB9D"))
                holder.itemBinding.thirdText.text = holder.itemBinding.thirdText.context.getString(R.string.quotation_detail_status_buy)
            } else {
                holder.itemBinding.thirdText.setTextColor(Color.parseColor("#ED5D5D"))
                holder.itemBinding.thirdText.text = holder.itemBinding.thirdText.context.getString(R.string.quotation_detail_status_sell)
            }
            holder.itemBinding.secondText.text = NumberFormatUtil.formatDecimal(data.price, data.pricePrecision)
            /**
             * Trailing zeros are stripped and plain notation is used. For example, 1.500 shows as
             * 1.5 and 1E+3 shows as 1000.
             */
            holder.itemBinding.firstText.text = data.valueBigDecimal.stripTrailingZeros().toPlainString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // The row is inflated through data binding with the parent passed but not attached,
            // since RecyclerView attaches the row itself.
            val itemBinding = DataBindingUtil.inflate<ConstraintTextBinding>(
                inflater,
                2131558832,
                parent,
                false,
                DataBindingUtil.getDefaultComponent()
            )
            return TransViewHolder(itemBinding)
        }

        override fun getItemCount(): Int = transList.size
    }
}
