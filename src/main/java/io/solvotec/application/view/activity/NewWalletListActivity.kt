/*
 * Shows the user's wallets in a draggable list under a search bar and marks the current wallet by
 * showing a drag handle on its row. WalletSearchPresenter, built by createPresenter, supplies
 * results through setWalletData. That method refills walletList, switches between the empty and
 * non-empty layouts, and refreshes the adapter, which shares the same walletList instance.
 * Reordering has two steps: onDragStart records the wallet, then onDragEnd moves it, renumbers
 * pos, and saves a copy of the list on an io thread. The activity is added to ActivityRegistry in
 * onCreate and removed in onDestroy.
 */
package io.solvotec.application.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.NewWalletListView
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.uicore.widget.FontEditText
import com.soldedex.iso.uicore.widget.FontTextView
import io.solvotec.application.R
import app.tron.BaseMvpActivity
import drag.DragListener
import app.comparator.ActivityRegistry
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import app.listener.ActivityClickListener
import app.listener.ActivityClickListener2
import app.listener.MultiClickListener
import app.wallet4.WalletSearchPresenter
import app.wallet4.booleanConsumerA
import app.wallet4.errorPrinterA
import app.ui.binding.SearchBarBinding
import io.reactivex.schedulers.Schedulers
import callbacks.MultiCallback
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @description: 钱包切换(new)
 */
@Route(path = "/main/activity/new/wallet/list")
class NewWalletListActivity : BaseMvpActivity<NewWalletListView, WalletSearchPresenter>(), NewWalletListView {

    /**
     * Id of the wallet whose row shows the drag handle. It comes from the "wallet_id" extra in
     * onCreate (default 0) or from setNowWalletId, and stays null only until onCreate runs.
     */
    private var selectedWalletId: Int? = null
    /**
     * Holds the networkId of the first wallet from the last non-empty result. An empty result
     * leaves the previous value in place.
     */
    var networkId: Int? = null
    /**
     * Set by onDragStart and read with !! in onDragEnd, so a drag end is only handled after a drag
     * start has recorded the wallet.
     */
    private var selectedWallet: WalletTable? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    private var dragPosition: Int = 0
    /**
     * The adapter is given this same instance, so clear and addAll in setWalletData and the moves
     * in onDragEnd change the adapter's data directly. Assigning a new list here would disconnect
     * the two.
     */
    private val walletList = ArrayList<WalletTable>()

    /**
     * Inflates search_bar and looks up each required child by its resource id. If a child is
     * missing, missingView throws a NullPointerException that names the resource. Only the views
     * passed to SearchBarBinding are kept.
     */
    override val binding: SearchBarBinding by lazy {
        val view = layoutInflater.inflate(R.layout.search_bar, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val clearButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131361934)
            ?: missingView(2131361934)
        val leftContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131361953)
            ?: missingView(2131361953)
        val titleText = ViewBindings.findChildViewById<FontTextView>(view, 2131362119)
            ?: missingView(2131362119)
        val actionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362232)
            ?: missingView(2131362232)
        val searchIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362281)
            ?: missingView(2131362281)
        val searchInput = ViewBindings.findChildViewById<FontEditText>(view, 2131362433)
            ?: missingView(2131362433)
        val extraActionLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362659)
            ?: missingView(2131362659)
        val emptyLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363174)
            ?: missingView(2131363174)
        val resultList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
            ?: missingView(2131363286)
        val emptyText = ViewBindings.findChildViewById<FontTextView>(view, 2131363299)
            ?: missingView(2131363299)
        val noResultLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363365)
            ?: missingView(2131363365)
        val actionButton = ViewBindings.findChildViewById<AppCompatImageButton>(view, 2131363449)
            ?: missingView(2131363449)
        // This lookup only checks that the view exists; the result is discarded, and the Toolbar
        // lookup below works the same way.
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363458)
            ?: missingView(2131363458)
        val searchLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363459)
            ?: missingView(2131363459)
        val titleLayout = ViewBindings.findChildViewById<RelativeLayout>(view, 2131363620)
            ?: missingView(2131363620)
        ViewBindings.findChildViewById<Toolbar>(view, 2131363627)
            ?: missingView(2131363627)
        val footerText = ViewBindings.findChildViewById<FontTextView>(view, 2131363983)
            ?: missingView(2131363983)
        // The root view is cast to RelativeLayout, so a layout with a different root type throws
        // ClassCastException here.
        SearchBarBinding(
            view as RelativeLayout, clearButton, leftContainer, titleText, actionLayout,
            searchIcon, searchInput, extraActionLayout, emptyLayout, resultList, emptyText,
            noResultLayout, actionButton, searchLayout, titleLayout, footerText
        )
    }

    /**
     * The cast hands walletList itself to the adapter as its data, not a copy. Each row uses the
     * item_pager_token_with_drag layout.
     */
    private val walletAdapter: BaseQuickAdapter<Any, BaseViewHolder> =
        object : BaseQuickAdapter<Any, BaseViewHolder>(
            R.layout.item_pager_token_with_drag,
            walletList as MutableList<Any>?
        ) {
            override fun convert(helper: BaseViewHolder, obj: Any?) {
                // A null row item fails at the item!! below.
                val item = obj as WalletTable?
                val tvPagerTokenNumTitle: FontTextView? =
                    helper.getView<FontTextView>(R.id.tvPagerTokenNumTitle)//标题
                val itemPagerTokenSelect: FontTextView? =
                    helper.getView<FontTextView>(R.id.itemPagerTokenSelect)
                val tvPagerTokenNum: FontTextView? =
                    helper.getView<FontTextView>(R.id.tvPagerTokenNum)//金额
                val blockchainName: FontTextView? =
                    helper.getView<FontTextView>(R.id.blockchainName)//blockchain name
                val ivDrag: AppCompatImageView? =
                    helper.getView<AppCompatImageView>(R.id.ivDrag)

                val defaultShowLin: LinearLayout? = helper.getView<LinearLayout>(R.id.defaultShowLin)
                // The wallet's network id is passed to Token.getByNetworkId together with
                // Token.BTC. The token it returns decides which wallet token's balance is shown.
                val mainToken =
                    Token.getByNetworkId(item!!.networkId, Token.BTC)
                tvPagerTokenNumTitle?.text = item.walletName
                itemPagerTokenSelect?.text = item.accountName
                // The balance is set only from the token matching this wallet's id and the
                // network's main token; if none matches, tvPagerTokenNum is left empty.
                tvPagerTokenNum?.text = ""
                // If several wallet tokens match, the last one in walletTokens sets the text.
                item.walletTokens.forEach { walletToken ->
                    if (item.id == walletToken.walletId && mainToken.id == walletToken.tokenId) {
                        tvPagerTokenNum?.text =
                            PagerTokenAccuracyFormatUtil.newWalletListActivityPageTokenNum(
                                walletToken.balance,
                                item.networkId
                            )
                    }
                }
                // 显示当前链名称
                if (item.networkId == Network.SOLLAZA.id) {
                    blockchainName?.text = Token.SOLLAZA.symbol
                } else if (item.networkId == Network.HECO.id) {
                    blockchainName?.text = Token.HECO.symbol
                } else {
                    blockchainName?.text = item.network.chainName
                }

                // Only the row whose id equals selectedWalletId shows ivDrag. With the default id
                // 0, only a wallet with id 0 gets the handle.
                if (null == selectedWalletId || selectedWalletId != item.id) {
                    ivDrag?.visibility = View.GONE
                } else {
                    ivDrag?.visibility = View.VISIBLE
                }

                // startsWith holds whether the balance text contains a decimal point. Only then is
                // the fractional part restyled.
                val startsWith = tvPagerTokenNum?.text?.toString()?.contains(".")

                if (startsWith!!) {
                    val numStr = tvPagerTokenNum!!.text?.toString()?.trim()
                    val numArr = numStr?.split(".")
                    val spannableString = SpannableString(tvPagerTokenNum.text)
                    val absoluteSizeSpan = AbsoluteSizeSpan(35)

                    // The span runs from just after the first '.' to the end of the trimmed text,
                    // set to 35 px. For example, "12.3456" splits into "12" and "3456", so the
                    // span covers indices 3 to 7, which is "3456".
                    spannableString.setSpan(absoluteSizeSpan, numArr!![0].length + 1,

                        numStr!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvPagerTokenNum.text = spannableString
                }

                // Each row's defaultShowLin gets a ClickActionDispatcher built from this activity,
                // the row's wallet, and code 18.
                defaultShowLin?.setOnClickListener(
                    ClickActionDispatcher(
                        this@NewWalletListActivity,
                        item,
                        18
                    )
                )

            }
        }

    companion object {
        /**
         * Used as the selected id when the launching intent has no "wallet_id" extra.
         */
        const val DEFAULT_WALLET_ID = 0
    }

    /**
     * Only request code 200 with RESULT_OK closes this activity; other codes and results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            200 -> {

                when (resultCode) {
                    RESULT_OK -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transparencyBar(this)

        ActivityRegistry.addActivity(this)

        selectedWalletId = intent.getIntExtra("wallet_id", DEFAULT_WALLET_ID)

        // The adapter is attached once here; later data changes go through walletList and
        // notifyDataSetChanged.
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.adapter = walletAdapter

        binding.actionButton.setOnClickListener(
            ActivityClickListener(
                this,
                20
            )
        )

        // Drag events from the adapter. onDragStart must run before onDragEnd because onDragEnd
        // reads selectedWallet with !!.
        val dragListener: DragListener = object : DragListener {
            override fun onDragEnd(position: Int) {
                dragPosition = position
                // The wallet is removed by value and inserted at the drop index. Then every pos is
                // rewritten to match its list index. For example, moving the wallet at index 3 to
                // index 0 leaves it with pos 0, and the wallets that were at 0 to 2 get pos 1 to
                // 3.
                walletList.remove(selectedWallet!!)
                walletList.add(dragPosition, selectedWallet!!)
                for (i in walletList.indices) {
                    walletList[i].pos = i
                }
                // A copy is saved so later changes to walletList do not affect the list being
                // persisted.
                val savedList = ArrayList(walletList)
                // MultiCallback (code 14) runs on Schedulers.io, and its Boolean results and
                // errors go to booleanConsumerA and errorPrinterA on the main thread. The
                // subscription requests without limit and is handed to the presenter through
                // addDisposable.
                presenter.addDisposable(Flowable.just(savedList)
                    .flatMap(MultiCallback(savedList, 14) as io.reactivex.functions.Function<Any?, org.reactivestreams.Publisher<Boolean>>)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        booleanConsumerA,
                        errorPrinterA,
                        Functions.EMPTY_ACTION,
                        FlowableInternalHelper.RequestMax.INSTANCE
                    )
                )
            }

            override fun onDragStart(position: Int) {
                selectedWallet = walletList[position]
            }

            // Movement during a drag needs no handling; only the start and end positions matter.
            override fun onDragMoving() {
            }
        }

        // Left container and containerB clicks are routed to listeners built from this activity
        // and codes 20 and 24.
        binding.leftContainer.setOnClickListener(
            ActivityClickListener2(
                this,
                20
            )
        )

        binding.containerB.setOnClickListener(
            MultiClickListener(
                this,
                24
            )
        )

        // The helper must be built and attached before enableDragItem, which takes it with !!.
        itemTouchHelper = ItemTouchHelper(ItemDragAndSwipeCallback(walletAdapter))
        // No swipe listener is set, so only drag events reach this activity.
        walletAdapter.swipeListener = null
        itemTouchHelper?.attachToRecyclerView(binding.resultList)

        walletAdapter.enableDragItem(itemTouchHelper!!)

        // The drag listener is assigned after drag is enabled.
        walletAdapter.dragListener = dragListener

    }

    override fun onDestroy() {
        // Removed from the registry before the base class tears down.
        ActivityRegistry.removeActivity(this)
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    override fun setWalletData(list: MutableList<WalletTable>) {
        walletList.clear()
        walletList.addAll(list)
        if (walletList.isEmpty()) {
            binding.resultList.visibility = View.GONE
            binding.containerA.visibility = View.VISIBLE
            binding.layoutL.visibility = View.VISIBLE
            binding.wrapper.visibility = View.GONE
            binding.emptyText.text =
                resources.getString(
                    com.soldedex.iso.dbcore.R.string.new_wallet_txt_no,
                    binding.searchInput.text?.toString()?.trim()
                )

            // 没有搜索到信息
            binding.titleText.text = binding.searchInput.text?.toString()
                ?.trim() + getString(com.soldedex.iso.dbcore.R.string.no_search_result)
        } else {
            binding.wrapper.visibility = View.VISIBLE
            binding.layoutL.visibility = View.GONE
            networkId = walletList[0].networkId
            //有数据时
            binding.resultList.visibility = View.VISIBLE
            binding.containerA.visibility = View.GONE
            binding.titleText.text = getString(com.soldedex.iso.dbcore.R.string.no_search_result)
        }

        // A full refresh is needed because the contents were replaced all at once.
        walletAdapter.notifyDataSetChanged()
    }

    /**
     * These accessors give NewWalletListView callers fixed views from the binding: btnCancel
     * returns footerText, btnDelete returns searchIcon, btnSearch returns clearButton, and
     * etSearch returns searchInput.
     */
    override fun btnCancel(): FontTextView {
        return binding.footerText
    }

    override fun btnDelete(): AppCompatImageView {
        return binding.searchIcon
    }

    override fun btnSearch(): AppCompatImageButton {
        return binding.clearButton
    }

    override fun etSearch(): FontEditText {
        return binding.searchInput
    }

    override fun finishActivity() {
        finish()
    }

    /**
     * Builds a new WalletSearchPresenter on each call.
     */
    override fun createPresenter(): WalletSearchPresenter {
        return WalletSearchPresenter()
    }

    override fun searchLayout(): RelativeLayout {
        return binding.rowN
    }

    /**
     * Only stores the id; rows change their drag handle the next time they are bound, for example
     * after setWalletData calls notifyDataSetChanged.
     */
    override fun setNowWalletId(walletId: Int) {
        this.selectedWalletId = walletId
    }

    override fun titleLayout(): RelativeLayout {
        return binding.rowO
    }
}
