/*
 * Shows a list of transfer records and keeps polling the status of records that are still pending.
 * setRecords copies a new list into the adapter's backing list, and notifyIfReady redraws only
 * when the view exists, the page is visible and new data is waiting. Each bind draws the
 * counterpart, time, amount and status of one record. It also subscribes ETH records awaiting
 * confirmation to a polling stream for their transaction hash, and packaging records to one shared
 * progress stream. Both kinds of stream are cached in TransferRecordCache and tracked in the
 * adapter's CompositeDisposable. setLatestNonce deletes superseded pending records from the
 * database, and onDestroy disposes all item subscriptions and empties the caches.
 */
package wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.BaseFragment
import app.click.SwitchClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.TransferStatus
import com.soldedex.iso.plugin.base.util.FormatUtils
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.ITransferRecordView
import com.soldedex.iso.uicore.widget.FontTextView
import app.ui.binding.LoadingStateBinding
import app.ui.binding.ScrollPanelBinding
import app.dialog.ClickHandler
import app.wallet4.ErrorDispatcher as SubscribeHandlers
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dispatch.CallbackDispatcher2 as CustomRecordQuery
import app.adapter.AdapterHolder
import app.wallet4.ErrorDispatcher
import sync.TransferRecordConsumer
import app.util.Logger2
import app.util.AppUtils.toJsonString
import app.wallet3.WalletLoader as ChainProgressQuery
import app.wallet3.TransferRecordCache
import wallet.TransferRecordQuery

/**
 * Registers the fragment with the router under this path.
 */
@Route(path = "/main/fragment/transfer/record")
class TransferRecordFragment : BaseFragment() {

    // Status page read from the arguments; selects the click handlers of the items
    private var recordStatusFilter = DEFAULT_VALUE

    /**
     * Three gates checked together by notifyIfReady: the view has been set up, the page is
     * visible, and setRecords has supplied data that has not been drawn yet.
     */
    private var viewReady = false
    private var visibleToUser = false
    private var hasLoadedRecords = false
    var lastLoadTime: Long = 0

    /**
     * Must be set before any pending ETH record is bound or setLatestNonce runs, since both read
     * its network; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var nowWallet: WalletTable

    var onItemClickListener: ITransferRecordView.OnItemClickListener? = null

    var onItemClickMoreListener: ITransferRecordView.OnItemClickMoreListener? = null

    var onLongClickListener: ITransferRecordView.OnLongClickListener? = null

    val itemWidth = 336
    val itemHeight = 336
    val itemPaddingStart = 16
    val itemPaddingTop = 16

    val pageSize = 6

    /**
     * The adapter holds this same list, so setRecords changes it in place instead of replacing the
     * reference.
     */
    private val records = arrayListOf<TransferRecordTable>()

    /**
     * Starts at zero until setLatestNonce supplies a value; updateItemStatus compares it with each
     * pending record's nonce.
     */
    private var latestNonce = BigInteger.ZERO

    // Inflates the fragment layout and binds its views
    override val binding: ScrollPanelBinding by lazy {
        val view = LayoutInflater.from(activity).inflate(2131558731, null, false)
        // Holds the id being looked up at each step, so the exception below names the first
        // required child that is absent.
        var missingId = 2131362795
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362795)
        if (iconView != null) {
            missingId = 2131362977
            val sectionOne = ViewBindings.findChildViewById<LinearLayout>(view, 2131362977)
            if (sectionOne != null) {
                missingId = 2131362998
                val sectionTwo = ViewBindings.findChildViewById<LinearLayout>(view, 2131362998)
                if (sectionTwo != null) {
                    missingId = 2131363062
                    val sectionThree = ViewBindings.findChildViewById<LinearLayout>(view, 2131363062)
                    if (sectionThree != null) {
                        missingId = 2131363286
                        val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
                        if (itemList != null) {
                            missingId = 2131364089
                            val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131364089)
                            if (titleText != null) {
                                // The root must be a FrameLayout, otherwise the cast throws before
                                // the binding is built.
                                return@lazy ScrollPanelBinding(
                                    view as FrameLayout, iconView, sectionOne, sectionTwo, sectionThree,
                                    itemList, titleText
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Backed directly by records; each row is bound as a LoadingStateBinding in bindItem.
     */
    private val adapter = object : AdapterHolder<TransferRecordTable, ViewDataBinding>(
        records, -1, 2131558854
    ) {

        // Collects every item subscription so disposeRequests can stop them even if their rows are
        // never rebound; set to null after disposal and recreated on the next subscribe.
        var disposables: io.reactivex.disposables.CompositeDisposable? = io.reactivex.disposables.CompositeDisposable()

        override fun bindItem(
            binding: ViewDataBinding,
            pos: Int,
            record: TransferRecordTable,
            holder: AdapterHolder.BaseViewHolder,
            position: Int
        ) {
            Logger2.logDebug("getRecordTransaction", "bindViewItemData position=$pos ")
            val itemBinding = binding as LoadingStateBinding
            // The tag on textFive holds the (success, fail) subscription pair, so a recycled view
            // brings the handles from its earlier binds; they are disposed before this record is
            // bound. A new subscription is made only when the stored one is null or already disposed.
            val disposableInTag = itemBinding.textFive.tag as Pair<io.reactivex.disposables.Disposable?, io.reactivex.disposables.Disposable?>?
            disposableInTag?.first?.dispose()
            disposableInTag?.second?.dispose()
            // Mutable holders, so the consumers built below keep a reference to the slot that the
            // subscribe result is written into afterwards.
            val disposableForSuccess = Ref.ObjectRef<io.reactivex.disposables.Disposable?>()
            disposableForSuccess.element = disposableInTag?.first
            val disposableForFail = Ref.ObjectRef<io.reactivex.disposables.Disposable?>()
            disposableForFail.element = disposableInTag?.second
            // Network.EOS is passed as the fallback when the record's network id does not resolve.
            val sourceNetwork = Network.getByNetWorkId(record.networkId, Network.EOS)
            val baseChainId = sourceNetwork.baseChainId
            // Only ETH records awaiting confirmation use the per-transaction query. Packaging
            // records on the five listed chains take the next branch, and any other record clears
            // the tag.
            if ((baseChainId == BaseChain.ETH.id) && (record.status == TransferStatus.WaitConfirm.ordinal)) {
                val currentSuccess = disposableForSuccess.element
                // Any handle taken from the tag was disposed just above, so a rebound row
                // subscribes again.
                if (currentSuccess == null || currentSuccess.isDisposed) {
                    // For an outgoing record the wallet's own account is the sender; for an
                    // incoming one it is the receiver.
                    val from = if (record.out) record.self else record.other
                    val to = if (record.out) record.other else record.self
                    val chainName = Network.getByNetWorkId(record.networkId, Network.EOS).chainName
                    // Inside this branch the base chain is ETH, so nonce is always the record's
                    // nonce and tokenId is always null.
                    val nonce = if (sourceNetwork.baseChainId == BaseChain.ETH.id) record.nonce else null
                    val tokenId = if (sourceNetwork.baseChainId == BaseChain.EOS.id) record.tokenId else null
                    val contract = record.contract
                    val txId = record.trxId
                    val walletNetwork = nowWallet.network
                    // One shared polling stream per transaction hash, every 5 seconds
                    var recordObservable = TransferRecordCache.recordCache[txId]
                    // The first row bound for a hash builds the stream, and later rows reuse it;
                    // share() lets them all hang off one interval.
                    if (recordObservable == null) {
                        // Custom networks map each tick through CustomRecordQuery. Other networks
                        // flatMap the tick into TransferRecordQuery and wrap the parsed response
                        // in an Optional, because an RxJava 2 stream cannot emit null.
                        recordObservable = if (walletNetwork.custom) {
                            io.reactivex.Observable.interval(5L, java.util.concurrent.TimeUnit.SECONDS).map(CustomRecordQuery(walletNetwork, txId, 5))
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share()
                        } else {
                            io.reactivex.Observable.interval(5L, java.util.concurrent.TimeUnit.SECONDS)
                                    .flatMap(TransferRecordQuery(tokenId, from, to, contract, txId, chainName, nonce))
                                    .map<Any?> { java.util.Optional.ofNullable(TransferRecordCache.parseResponse(it as com.soldedex.iso.netcore.api3.ApiResponse<*>)) }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share()
                        }
                        TransferRecordCache.recordCache[txId] = recordObservable!!
                    }
                    // Errors go to TIMER_ERROR, and completion and onSubscribe do nothing. The
                    // consumer receives the record, adapter, position, fragment and its own handle
                    // slot.
                    disposableForSuccess.element = recordObservable!!.subscribe(
                        TransferRecordConsumer(record, this, pos, this@TransferRecordFragment, disposableForSuccess),
                        ErrorDispatcher.TIMER_ERROR,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )

                    // Saved so the next bind of this recycled view disposes it first; the fail
                    // slot keeps the old handle or null.
                    itemBinding.textFive.tag = Pair(disposableForSuccess.element, disposableForFail.element)
                    if (disposables == null) {
                        disposables = io.reactivex.disposables.CompositeDisposable()
                    }
                    // Adding the handle to the composite lets onDestroy stop it even if the row is
                    // never bound again.
                    disposables?.add(disposableForSuccess.element!!)
                }
            } else if ((sourceNetwork.baseChainId == BaseChain.ETH.id || sourceNetwork.baseChainId == BaseChain.BTC.id || sourceNetwork.baseChainId == BaseChain.EOS.id
                    || sourceNetwork.baseChainId == BaseChain.TRON.id || sourceNetwork.baseChainId == BaseChain.IOST.id) && (record.status == TransferStatus.Packaging.ordinal )) {
                val currentFail = disposableForFail.element
                // As in the ETH branch, a handle from the tag is already disposed here, so a new
                // subscription is made.
                if (currentFail == null || currentFail.isDisposed) {
                    val networkId = record.networkId
                    // The adapter has a single progress stream. The first Packaging record to bind
                    // fixes its network id and period, and later records reuse that stream until
                    // disposeRequests clears the cache. For example, if a BTC record binds first,
                    // every row polls every 60 seconds.
                    var token = TransferRecordCache.service
                    if (token == null) {
                        // Polls every 60 seconds on BTC, every 5 seconds elsewhere
                        val period = if (networkId == Network.BTC.id) 60L else 5L
                        token = io.reactivex.Observable.interval(period, java.util.concurrent.TimeUnit.SECONDS).flatMap(ChainProgressQuery(networkId, 0) as io.reactivex.functions.Function<Long, io.reactivex.ObservableSource<Any>>)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).share()
                        TransferRecordCache.service = token
                    }
                    // Errors go to STOMP_ERROR. TransferProgressConsumer receives the fragment,
                    // record, network, adapter, position and its own handle slot.
                    disposableForFail.element = token!!.subscribe(
                        TransferProgressConsumer(this@TransferRecordFragment, record, sourceNetwork, this, pos, disposableForFail),
                        SubscribeHandlers.STOMP_ERROR,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )

                    itemBinding.textFive.tag = Pair(disposableForSuccess.element, disposableForFail.element)
                    if (disposables == null) {
                        disposables = io.reactivex.disposables.CompositeDisposable()
                    }
                    disposables?.add(disposableForFail.element!!)
                }

            } else {
                // This record does not poll, so the tag stops carrying the handles disposed above.
                itemBinding.textFive.tag = null
            }
            // All three branches draw the same fields and differ only in their listeners. The
            // default filter 0 falls to the last branch.
            when (recordStatusFilter) {
                -1 -> {
                    updateItemStatus(itemBinding, record)

                    itemBinding.textOne.text = FormatUtils.transferRecordFormatAccountName(record.other, record.networkId)
                    itemBinding.textFive.text = formatTime(record.time)
                    if (record.out) {
                        itemBinding.textThree.setTextColor(Color.parseColor("#007AFF"))
                        itemBinding.iconView.setImageResource(2131231872)
                    } else {
                        itemBinding.textThree.setTextColor(Color.parseColor("#00CBBE"))
                        itemBinding.iconView.setImageResource(2131231871)
                    }
                    // The amount gets a "-" prefix for an outgoing record and a "+" prefix for an
                    // incoming one, followed by the quantity formatted for the record's network.
                    itemBinding.textThree.text = "${if (record.out) "-" else "+"}${PagerTokenAccuracyFormatUtil.recordPageTokenNumList(record.quantity, record.networkId)}"

                    // Filter -1 uses SwitchClickListener with 5 and RecordLongClickListener.
                    holder.itemView.setOnClickListener(
                        SwitchClickListener(this@TransferRecordFragment, pos, record, 5)
                    )

                    holder.itemView.setOnLongClickListener(
                        RecordLongClickListener(this@TransferRecordFragment, pos, record)
                    )
                }
                1 -> {
                    updateItemStatus(itemBinding, record)

                    itemBinding.textOne.text = FormatUtils.transferRecordFormatAccountName(record.other, record.networkId)
                    itemBinding.textFive.text = formatTime(record.time)
                    if (record.out) {
                        itemBinding.textThree.setTextColor(Color.parseColor("#007AFF"))
                        itemBinding.iconView.setImageResource(2131231872)
                    } else {
                        itemBinding.textThree.setTextColor(Color.parseColor("#00CBBE"))
                        itemBinding.iconView.setImageResource(2131231871)
                    }
                    itemBinding.textThree.text = "${if (record.out) "-" else "+"}${PagerTokenAccuracyFormatUtil.recordPageTokenNumList(record.quantity, record.networkId)}"

                    // Filter 1 passes 0 to both record handlers.
                    holder.itemView.setOnClickListener(
                        RecordClickHandler(this@TransferRecordFragment, pos, record, 0)
                    )

                    holder.itemView.setOnLongClickListener(
                        RecordLongClickHandler(this@TransferRecordFragment, pos, record, 0)
                    )
                }
                else -> {
                    updateItemStatus(itemBinding, record)

                    itemBinding.textOne.text = FormatUtils.transferRecordFormatAccountName(record.other, record.networkId)
                    itemBinding.textFive.text = formatTime(record.time)
                    if (record.out) {
                        itemBinding.textThree.setTextColor(Color.parseColor("#007AFF"))
                        itemBinding.iconView.setImageResource(2131231872)
                    } else {
                        itemBinding.textThree.setTextColor(Color.parseColor("#00CBBE"))
                        itemBinding.iconView.setImageResource(2131231871)
                    }
                    itemBinding.textThree.text = "${if (record.out) "-" else "+"}${PagerTokenAccuracyFormatUtil.recordPageTokenNumList(record.quantity, record.networkId)}"

                    // Every other filter passes 1 to both record handlers.
                    holder.itemView.setOnClickListener(
                        RecordClickHandler(this@TransferRecordFragment, pos, record, 1)
                    )

                    holder.itemView.setOnLongClickListener(
                        RecordLongClickHandler(this@TransferRecordFragment, pos, record, 1)
                    )
                }
            }

            // These two listeners are set the same way whatever the filter.
            itemBinding.titleText.setOnClickListener(ClickHandler(record, 12))
            itemBinding.subtitleText.setOnClickListener(DispatchClickListener(record, 2))
        }

        // Sets the visibility of the status text, progress bar and operation container from the
        // record's status.
        fun updateItemStatus(itemBinding: LoadingStateBinding, record: TransferRecordTable) {
            Logger2.logDebug("getRecordTransaction", "bindViewItemData record=${record.toJsonString()} ")
            val statusVal = TransferStatus.getBy(record.status)
            // Statuses outside these four change nothing, so a recycled row keeps whatever an
            // earlier bind left.
            when (statusVal) {
                // A failed record shows the failure text, which is disabled, and hides the
                // progress bar and operations.
                TransferStatus.Fail -> {
                    itemBinding.textFour.visibility = View.VISIBLE
                    itemBinding.progressBar.visibility = View.GONE
                    itemBinding.rightContainer.visibility = View.GONE
                    itemBinding.textFour.setTextColor(Color.parseColor("#F95151"))
                    itemBinding.textFour.text = getString(R.string.wallet_transfer_failure)
                    itemBinding.textFour.isEnabled = false
                }
                // A successful record hides all three status views.
                TransferStatus.Success -> {
                    itemBinding.textFour.visibility = View.GONE
                    itemBinding.progressBar.visibility = View.GONE
                    itemBinding.rightContainer.visibility = View.GONE
                }
                TransferStatus.WaitConfirm -> {
                    itemBinding.textFour.visibility = View.VISIBLE
                    // Throws if the fragment is detached from its context.
                    itemBinding.textFour.setTextColor(ContextCompat.getColor(context!!, 2131100184))
                    itemBinding.textFour.text = getString(R.string.wallet_package_in_progress)
                    itemBinding.textFour.isEnabled = true
                    itemBinding.progressBar.visibility = View.GONE

                    // Only the pending ETH transfer holding the latest nonce shows its operations
                    val sourceNetwork = Network.getByNetWorkId(record.networkId, Network.EOS)
                    // An unparseable nonce gives null and never matches, so its row stays hidden.
                    // For example, with latestNonce 12, a record with nonce "12" shows its
                    // operations and one with "11" does not.
                    itemBinding.rightContainer.visibility = if( (sourceNetwork.baseChainId == BaseChain.ETH.id) && (!nowWallet.network.custom)
                        && (latestNonce == record.nonce.toBigIntegerOrNull()) ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // The progress bar shows record.progress, which the progress stream's consumer can
                // update.
                TransferStatus.Packaging -> {
                    itemBinding.textFour.visibility = View.VISIBLE
                    itemBinding.progressBar.visibility = View.VISIBLE
                    itemBinding.rightContainer.visibility = View.GONE
                    itemBinding.textFour.setTextColor(ContextCompat.getColor(context!!, 2131100184))
                    itemBinding.textFour.text = getString(R.string.wallet_confirmation_in_progress)
                    itemBinding.textFour.isEnabled = true
                    itemBinding.progressBar.progress = record.progress
                }
                else -> {}
            }
        }

    }

    /**
     * Two calls to setRecords on this fragment cannot interleave their clear and addAll.
     */
    @Synchronized
    fun setRecords(records: ArrayList<TransferRecordTable>, isNetError: Boolean, hasNetworkResponse: Boolean) {
        Logger2.logDebug("TransferRecord", "$recordStatusFilter TransferRecordFragment records.size=${records.size}")
        this.records.clear()
        this.records.addAll(records)

        // Marks the data as pending a refresh whenever the list contents are replaced.
        hasLoadedRecords = true

        // While detached, only the list is replaced; hasLoadedRecords stays true, so the next
        // notifyIfReady still redraws.
        if (activity != null) {
            updateEmptyView(isNetError)
            notifyIfReady()
        }
    }

    fun disposeRequests() {
        val ad = adapter

        // The composite is set to null after dispose because a disposed CompositeDisposable
        // disposes anything added later; bindItem builds a new one when it finds null.
        val d = ad.disposables
        if (d != null && !d.isDisposed) {
            d.dispose()
            ad.disposables = null
        }

        // Clearing the caches makes later binds build new interval streams instead of reusing the
        // old ones.
        TransferRecordCache.service = null
        TransferRecordCache.recordCache.clear()
    }

    /**
     * Uses relative text for records less than a day old. For example, a difference of 12,000,000
     * ms is over one hour, so it shows 3 plus hours_ago, and 90,000 ms shows 1 plus m_ago.
     * Anything up to one minute, including a time in the future, shows just_now.
     */
    fun formatTime(time: Long): String {
        val hour = (60 * 60 * 1000).toLong()
        val day = 24 * hour
        val month = day * 31

        val now = Date().time

        val t = now - time

        // Absolute local date and minute, used for every record older than one day.
        val tm = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(time))

        return when {
            t > 12 * month -> tm
            t > month -> tm
            t > day -> tm
            t > hour -> "${(t / hour).toInt()}${resources.getString(R.string.hours_ago)}"
            t > 60 * 1000 -> "${(t / (60 * 1000)).toInt()}${resources.getString(R.string.m_ago)}"
            else -> resources.getString(R.string.just_now)
        }
    }

    fun notifyIfReady() {
        if (viewReady && visibleToUser && hasLoadedRecords) {
            Logger2.logDebug("TransferRecord", "$recordStatusFilter TransferRecordFragment notifyDataSetChanged")
            adapter.notifyDataSetChanged()
            // Cleared so later visibility changes do not redraw the same data again.
            hasLoadedRecords = false
        }
    }

    /**
     * Acts only when attached and the list is empty. A network error and any other error each get
     * their own icon and message.
     */
    fun showErrorState(isNetError: Boolean) {
        if (activity != null) {
            if (records.isEmpty()) {
                if (isNetError) {
                    binding.sectionTwo.visibility = View.VISIBLE
                    binding.sectionThree.visibility = View.GONE
                    binding.iconView.setImageResource(2131231268)
                    binding.titleText.text = getString(R.string.net_error_transfer_record)
                } else {
                    binding.sectionTwo.visibility = View.VISIBLE
                    binding.sectionThree.visibility = View.GONE
                    binding.iconView.setImageResource(2131231269)
                    binding.titleText.text = getString(R.string.unknown_error_transfer_record)
                }
            }
        }
    }

    /**
     * With records present, both panels are hidden. An empty list without a network error shows
     * the no-record message. An empty list with a network error leaves the panels as they were.
     */
    fun updateEmptyView(isNetError: Boolean) {
        if (records.isNotEmpty()) {
            binding.sectionTwo.visibility = View.GONE
            binding.sectionThree.visibility = View.GONE
        } else if (!isNetError) {
            binding.sectionTwo.visibility = View.VISIBLE
            binding.sectionThree.visibility = View.GONE
            binding.iconView.setImageResource(2131231267)
            binding.titleText.text = getString(R.string.no_transfer_record)
        }
    }

    /**
     * Writes the record on the IO dispatcher within lifecycleScope, so the write is cancelled if
     * the lifecycle is destroyed first; the list is not redrawn.
     */
    fun saveRecord(record: TransferRecordTable) {
        lifecycleScope.launch(Dispatchers.IO) {
            val db = DBHelper.getInstance().db

            db.transferRecordDao().update(record)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops every item subscription and forgets the cached streams.
        disposeRequests()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing key yields 0, the same as DEFAULT_VALUE.
        arguments?.let {
            recordStatusFilter = it.getInt("recordStatusKey", 0)
        }

        val layoutManager = LinearLayoutManager(activity)
        binding.itemList.layoutManager = layoutManager

        binding.itemList.adapter = adapter

        binding.sectionOne.setOnClickListener(
            DispatchClickListener(this, 1)
        )

        // Set last; drawing still waits for the next setRecords or visibility change to call
        // notifyIfReady.
        viewReady = true
    }

    /**
     * Sets the nonce that updateItemStatus compares against, then deletes pending records with
     * lower nonces on non-custom networks.
     */
    fun setLatestNonce(nonce: BigInteger) {
        latestNonce = nonce

        if (records.isNotEmpty()) {
            records.forEach {
                if (it.status == TransferStatus.WaitConfirm.ordinal) {
                    // An unparseable nonce counts as zero, so it is lower than any positive latest
                    // nonce.
                    val recordNonce = it.nonce.toBigIntegerOrNull() ?: BigInteger.ZERO
                    if( (recordNonce < nonce) && !nowWallet.network.custom) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            val db = DBHelper.getInstance().db

                            // Deletes only the database row by hash; the in-memory list keeps the
                            // entry. Its operations stay hidden because its nonce no longer equals
                            // latestNonce.
                            db.transferRecordDao().delBy(it.trxId)
                        }
                    }
                }
            }
            // Runs whether or not anything was deleted, and bypasses notifyIfReady, so every
            // pending row rechecks its operations visibility.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Hiding only clears the flag; showing also lets pending data draw.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger2.logDebug("TransferRecord", "$recordStatusFilter TransferRecordFragment setUserVisibleHint=$isVisibleToUser")
        if (isVisibleToUser) {
            visibleToUser = true
            notifyIfReady()
        } else {
            visibleToUser = false
        }
    }

    /**
     * The first call builds the lazy binding if nothing else has.
     */
    fun getViewBinding(): ScrollPanelBinding = binding

    companion object {
        /**
         * The filter used when no arguments are given; bindItem treats it like every filter other
         * than -1 and 1.
         */
        const val DEFAULT_VALUE = 0
    }

}
