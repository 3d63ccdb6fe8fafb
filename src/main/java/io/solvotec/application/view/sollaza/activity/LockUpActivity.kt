/*
 * Shows a lock-up screen with a total amount, the lock-up detail entries and a paged list of
 * transfer records. initData observes the view model's streams, and init wires pull-to-refresh and
 * load-more, starts a refresh, and puts one header and the record rows into a single RecyclerView
 * through a DelegateAdapter. The header holds its own nested list for the detail entries. Record
 * rows that are still pending on the SOLLAZA network poll every five seconds. Each poll is kept on
 * its holder, on the row's textFive tag and in recordPolls, and recordPolls is disposed when the
 * screen is destroyed.
 */
package io.solvotec.application.view.sollaza.activity

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.plugin.base.util.FormatUtils
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import com.soldedex.iso.plugin.eos.presenter.DispatchingObserver
import sollaza.listeners.RecordQueryObserver
import io.solvotec.application.R
import app.util.AppUtils
import app.util.TextFormatter
import app.util2.CoreUtils
import app.tron.BaseVmActivity
import app.wallet5.LockUpViewModel
import app.dispatch3.EventDispatcher
import app.listener.CompositeCallback
import app.listener.DispatchClickListener
import app.listener.ViewStateObserver
import app.listener.DispatchCallbackB
import app.dialog.ClickHandler
import app.ui.binding.SmartListBinding
import app.ui.binding.ListDataBinding
import app.ui.binding.QuadTextBinding
import app.ui.binding.LoadingStateBinding
import app.ui.holder.BindingViewHolder
import sollaza.listeners.LockUpStateObserver
import sollaza.listeners.LockUpListObserver
import sollaza.listeners.RecordLongClickListener
import app.dialog3.DispatchClickListener as RecordClickListener
import app.util2.CoreUtils.Companion.setOnDebouncedClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reachable through the router path below. The binding, the adapters and the two backing lists
 * belong to this screen, and the nested adapters read the lists directly through the outer
 * instance.
 */
@Route(path = "/main/activity/sollaza/lock/up")
class LockUpActivity : BaseVmActivity<LockUpViewModel>() {

    companion object {
        /**
         * Passed to the observers of lockUpLoaded and pageLoaded, while the two record streams
         * pass 1 instead.
         */
        const val DEFAULT_PAGE = 0
    }

    /**
     * Assigned only in init. Reading it before init runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: com.alibaba.android.vlayout.DelegateAdapter
    val headerAdapter = HeaderAdapter()
    /**
     * Never added to the outer DelegateAdapter. It is attached only to the header's nested
     * listView, so detail rows appear inside the header item.
     */
    private val detailAdapter = DetailAdapter()
    val recordAdapter = RecordAdapter()
    /**
     * Backs both DetailAdapter's item count and the header's choice to show or hide its detail
     * section, so it must be filled before the header is rebound.
     */
    val detailList = ArrayList<SollazaLockUpDetail>()
    /**
     * Indexed by row position in RecordAdapter.onBindViewHolder, so its size and order must match
     * what the adapter was last notified about.
     */
    val recordList = ArrayList<TransferRecordTable>()
    /**
     * Collects every polling subscription started by record rows, so that onDestroy can stop all
     * of them at once.
     */
    private val recordPolls = io.reactivex.disposables.CompositeDisposable()

    /**
     * Lazy, so every binding call returns the same inflated binding.
     */
    private val bindingLazy: Lazy<SmartListBinding> = lazy { SmartListBinding.inflate(layoutInflater) }

    /**
     * Registers one observer per view-model stream with this screen as the owner. Each observer
     * receives the screen and an integer argument, and the shown code does not inspect that
     * argument.
     */
    override fun initData() {
        viewModel.lockUpLoaded.observe(
            this,
            LockUpStateObserver(this, DEFAULT_PAGE)
        )
        viewModel.pageLoaded.observe(
            this,
            LockUpListObserver(this, DEFAULT_PAGE)
        )
        viewModel.totalAmount.observe(
            this,
            DispatchingObserver(this, 22)
        )
        viewModel.lockUpDetails.observe(
            this,
            ViewStateObserver(this, 3)
        )
        viewModel.firstPageRecords.observe(
            this,
            LockUpStateObserver(this, 1)
        )
        viewModel.nextPageRecords.observe(
            this,
            LockUpListObserver(this, 1)
        )
    }

    /**
     * Sets a white status bar, then wires the icon click and the refresh and load-more callbacks.
     * The adapters are built afterwards, so any page that arrives from the refresh started here
     * lands in adapters that already exist.
     */
    override fun init() {
        setStatusBarColor(ContextCompat.getColor(this, com.soldedex.iso.dbcore.R.color.white))
        binding.iconImage.setOnClickListener(ClickHandler(this, 7))
        binding.refreshLayout.setOnRefreshListener(
            EventDispatcher(this, 16))
        binding.refreshLayout.setOnLoadMoreListener(
            CompositeCallback(this, 6)
        )
        // Starts the first load without a user gesture. onNewIntent calls this again later.
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setEnableLoadMore(true)
        // The same VirtualLayoutManager is handed to the DelegateAdapter and to the RecyclerView,
        // because the delegate adapters' layout helpers only take effect through that manager.
        val layoutManager = VirtualLayoutManager(this)
        adapter = com.alibaba.android.vlayout.DelegateAdapter(layoutManager)
        // Order of addition sets row order: the single header item first, then one row per entry
        // in recordList.
        adapter.addAdapter(headerAdapter)
        adapter.addAdapter(recordAdapter)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
    }

    /**
     * Treats any page shorter than 20 items as the last one. For example, 12 items ends load-more
     * with no more data, while 20 items allows another load.
     */
    fun updateRefreshState(itemCount: Int) {
        if (itemCount < 20) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Produces exactly one item showing the total amount. Its nested list lists the detail
     * entries.
     */
    inner class HeaderAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Set to the most recently bound header holder.
         */
        private var holder: BindingViewHolder<ListDataBinding>? = null

        override fun getItemCount() = 1

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            this.holder = holder as BindingViewHolder<ListDataBinding>
            val binding = holder.binding
            // Falls back to "0.0000" until totalAmount has a value. The 0.66f factor is handed to
            // the span helper unchanged.
            binding.titleText.text = TextFormatter.applyTextSpan(
                viewModel.totalAmount.value ?: "0.0000",
                0.66f
            )
            binding.subtitleText.setOnClickListener(
                DispatchClickListener(this@LockUpActivity, 25)
            )

            // The emptyLayout section is visible only while detailList has entries and is hidden
            // otherwise.
            if (detailList.isNotEmpty()) {
                binding.emptyLayout.visibility = View.VISIBLE
                val detailAdapter: RecyclerView.Adapter<*>? = binding.listView.adapter
                // The first bind with details gives the nested list a manager and the detail
                // adapter. Later binds only notify, so the detail rows change only when the header
                // item itself is rebound.
                if (null == detailAdapter) {
                    // A linear manager lays out every row in the height-less space the page's list measures it in
                    // (a VirtualLayoutManager lays out none there), so the list is as tall as its rows.
                    binding.listView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@LockUpActivity)
                    binding.listView.adapter = this@LockUpActivity.detailAdapter
                } else {
                    this@LockUpActivity.detailAdapter.notifyDataSetChanged()
                }
            } else {
                binding.emptyLayout.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ListDataBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BindingViewHolder(binding)
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = com.alibaba.android.vlayout.layout.SingleLayoutHelper()
    }

    /**
     * Renders one row per detailList entry inside the header's nested list.
     */
    private inner class DetailAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = detailList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as BindingViewHolder<QuadTextBinding>
            val binding = holder.binding
            val lockUpDetail = detailList[position]
            val resources = AppUtils.getApplication()
            // The lock timestamp is parsed to epoch milliseconds and reformatted to minute
            // precision before it is inserted into the localized string.
            binding.fourthText.text = resources.getString(
                com.soldedex.iso.dbcore.R.string.sollaza_lockup_at_time,
                AppUtils.formatDateTimeMinutes(AppUtils.parseIsoDateTimeMillis(lockUpDetail.lockTimestamp))
            )
            // Shows "0.0000 FO" when the entry has no balance.
            binding.firstText.text = lockUpDetail.balance?.quantity ?: "0.0000 FO"
            binding.secondText.setOnDebouncedClickListener(
                LockUpTransferAction(this@LockUpActivity, lockUpDetail)
            )
            // Enabled only once the lock time has passed. A timestamp that parses to a millisecond
            // value before now enables the button, and a future one disables it. The click
            // listener is attached either way.
            binding.thirdText.isEnabled =
                AppUtils.parseIsoDateTimeMillis(lockUpDetail.lockTimestamp) < System.currentTimeMillis()
            binding.thirdText.setOnDebouncedClickListener(
                LockUpConfirmAction(this@LockUpActivity, lockUpDetail)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = QuadTextBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BindingViewHolder(binding)
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = com.alibaba.android.vlayout.layout.LinearLayoutHelper()
    }

    /**
     * Renders one row per recordList entry. It also starts and stops five-second polls for pending
     * SOLLAZA records.
     */
    inner class RecordAdapter : com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
        /** The screen the rows belong to (RecordLongClickListener opens its dialogs there). */
        val activity: LockUpActivity get() = this@LockUpActivity

        override fun getItemCount() = recordList.size

        /**
         * The poll handling runs before the display code, so the textFive tag is read before
         * textFive is overwritten with the time text further down.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder as RecordViewHolder<LoadingStateBinding>
            val binding = holder.binding
            val record = recordList[position]

            // Only SOLLAZA records take part in the subscription handling; other networks skip it
            // entirely.
            if (record.networkId == Network.SOLLAZA.id) {
                // 拉取中, 检查一下是否是正在刷新的记录
                val disposable = binding.textFive.tag
                // The tag is null or holds text-free data here. Only a Disposable is adopted, so
                // any other tag leaves the holder's field unchanged.
                if (disposable is io.reactivex.disposables.Disposable) {
                    holder.subscription = disposable
                }
                // 拉取中, 可是现在不是正在刷新的记录
                if (record.status == 1
                    || record.status == 4
                ) {
                    // A new subscription starts when the holder has none, when its old one is
                    // disposed or when it polls another record; one still running for this record is kept.
                    if (holder.subscription?.isDisposed != false || holder.polledRecord !== record) {
                        holder.subscription?.dispose()
                        holder.polledRecord = record
                        // Ticks every five seconds on the io scheduler and delivers on the main
                        // thread. It continues while the takeWhile predicate built from this
                        // record returns true. Each tick passes the tick count to a
                        // RecordQueryObserver for this record and row position, and errors go to
                        // DispatchCallbackB.
                        holder.subscription = io.reactivex.Observable.interval(5L, java.util.concurrent.TimeUnit.SECONDS)
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .takeWhile(CompositeCallback(record, 7)
                        ).subscribe(
                            io.reactivex.functions.Consumer<Long> { RecordQueryObserver(
                                this@LockUpActivity, record, position,
                                this
                            ).onChanged(it) },
                            DispatchCallbackB(2),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
                        ).also { recordPolls.add(it) }
                    }
                    // Stores the current subscription on the view, so the next bind of this view
                    // finds it even through a different holder.
                    binding.textFive.setTag(holder.subscription)
                } else {
                    (binding.textFive.tag as? io.reactivex.disposables.Disposable)?.dispose()
                    // For statuses other than 1 and 4, both the tagged poll and the holder's poll
                    // are stopped.
                    holder.subscription?.dispose()
                }
            }

            // Statuses 2 and 5 use red text, 1 also shows the progress bar, and 0 hides both
            // views. A value outside 0 to 5 changes neither view, so a recycled row keeps whatever
            // state it had before.
            when (record.status) {
                0 -> {
                    binding.textFour.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                }
                1 -> {
                    binding.textFour.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.textFour.setTextColor(ContextCompat.getColor(binding.textFour.context, R.color.color_back))
                    binding.textFour.text =
                        getString(com.soldedex.iso.dbcore.R.string.wallet_confirmation_in_progress)
                    binding.progressBar.progress = record.progress
                }
                2 -> {
                    binding.textFour.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.textFour.setTextColor(Color.parseColor("#F95151"))
                    binding.textFour.text = getString(com.soldedex.iso.dbcore.R.string.wallet_confirmation_failure)
                }
                3 -> {
                    binding.textFour.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.textFour.setTextColor(ContextCompat.getColor(binding.textFour.context, R.color.color_back))
                    binding.textFour.text = getString(com.soldedex.iso.dbcore.R.string.wallet_delayed_trading)
                }
                4 -> {
                    binding.textFour.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.textFour.setTextColor(ContextCompat.getColor(binding.textFour.context, R.color.color_back))
                    binding.textFour.text = getString(com.soldedex.iso.dbcore.R.string.wallet_package_in_progress)
                }
                5 -> {
                    binding.textFour.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.textFour.setTextColor(Color.parseColor("#F95151"))
                    binding.textFour.text = getString(com.soldedex.iso.dbcore.R.string.wallet_transfer_failure)
                }
            }

            binding.textOne.text = FormatUtils.transferRecordFormatAccountName(
                record.other, record.networkId
            )
            // 超过一天显示具体时间，否则显示相对时间
            val time = record.time
            // Durations are in milliseconds. An hour is 3,600,000, a day is 86,400,000, and a
            // month is taken as 31 days.
            val hour = 60 * 60000L
            val day = 24 * hour
            val month = 31 * day
            val elapsed = Date().time - time
            // Formats in the device's default time zone with Locale.ROOT digits, and is used for
            // anything older than a day.
            val timeString = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(Date(time))
            // The year and month branches yield the same text as the day branch. Worked examples:
            // 9,000,000 ms elapsed divides by an hour to "2" plus hours_ago, and 90,000 ms gives
            // "1" plus m_ago. Sixty seconds or less, including a record time in the future, gives
            // just_now.
            binding.textFive.text = when {
                elapsed > 12 * month -> timeString
                elapsed > month -> timeString
                elapsed > day -> timeString
                elapsed > hour -> "${(elapsed / hour).toInt()}" +
                        resources.getString(com.soldedex.iso.dbcore.R.string.hours_ago)
                elapsed > 60000L -> "${(elapsed / 60000L).toInt()}" +
                        resources.getString(com.soldedex.iso.dbcore.R.string.m_ago)
                else -> resources.getString(com.soldedex.iso.dbcore.R.string.just_now)
            }
            // A counterpart of "eosio.stake" always gets the dividend label, colour and icon,
            // whatever the direction. Other records are styled by record.out.
            if (record.other == "eosio.stake") {
                binding.textTwo.text = AppUtils.getApplication().getString(
                    com.soldedex.iso.dbcore.R.string.sollaza_record_type_dividend
                )
                binding.textThree.setTextColor(Color.parseColor("#FBAD3F"))
                binding.iconView.setImageResource(R.mipmap.icon_eosio_stake)
            } else {
                if (record.out) {
                    binding.textTwo.text =
                        AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.sollaza_record_type_transfer)
                    binding.textThree.setTextColor(Color.parseColor("#007AFF"))
                    binding.iconView.setImageResource(R.mipmap.icon_connect_eos_info_out)
                } else {
                    binding.textTwo.text =
                        AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.sollaza_record_type_receive)
                    binding.textThree.setTextColor(Color.parseColor("#00CBBE"))
                    binding.iconView.setImageResource(R.mipmap.icon_connect_eos_info_in)
                }
            }
            // The sign depends only on direction, and the number is formatted for the record's
            // network by the paging accuracy helper.
            binding.textThree.text = (if (record.out) "-" else "+") +
                    "${PagerTokenAccuracyFormatUtil.recordPageTokenNumList(record.quantity, record.networkId)}"

            // Listeners are replaced on every bind, so a recycled row never acts on the record it
            // showed before.
            holder.itemView.setOnClickListener(
                RecordClickListener(record, this, 22)
            )
            holder.itemView.setOnLongClickListener(
                RecordLongClickListener(this, record)
            )
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = LoadingStateBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
            return RecordViewHolder(binding)
        }

        override fun onCreateLayoutHelper(): com.alibaba.android.vlayout.LayoutHelper = com.alibaba.android.vlayout.layout.LinearLayoutHelper()
    }

    /**
     * Keeps the row's live poll and the exact record object it polls, which together decide in
     * onBindViewHolder whether a new poll is needed.
     */
    private inner class RecordViewHolder<T: ViewBinding>(binding: T) : BindingViewHolder<T>(binding) {
        var subscription: io.reactivex.disposables.Disposable? = null
        var polledRecord: TransferRecordTable? = null
    }

    /**
     * A new launch of this already-open screen reloads the data instead of creating another
     * screen.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        binding.refreshLayout.autoRefresh()
    }

    override fun onDestroy() {
        // Stops every poll that rows have started before the base teardown runs. Otherwise ticks
        // would keep reaching a destroyed screen.
        recordPolls.dispose()
        super.onDestroy()
    }

    /**
     * Always yields the same inflated SmartListBinding, so init and the adapters all work on one
     * view tree.
     */
    override val binding: SmartListBinding get() = bindingLazy.value
}
