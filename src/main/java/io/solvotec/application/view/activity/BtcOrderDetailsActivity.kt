/*
 * Shows one order's details as two RecyclerView lists, one of input addresses and one of output
 * addresses, plus header views that the IBtcOrderDetailsView getters hand out by interface name.
 * setbtcOrderdetailsBeans stores the loaded bean, appends its inputs and outputs to the list
 * instances the adapters were built with, refreshes both adapters and starts a background Flowable
 * whose results are filtered and consumed on the main thread. tokenTable is never assigned in this
 * class, yet it picks the row icon, the amount symbol and network id, and which Flowable branch
 * runs.
 */
package io.solvotec.application.view.activity

import com.chad.library.adapter.base.BaseViewHolder
import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.tron.BaseDynamicMvpActivity
import app.ui.binding.RecyclerPanelBinding
import app.dialog3.ActionClickListener
import app.dialog3.ClickDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.BtcOrderdetailsBean
import com.soldedex.iso.plugin.base.util.PagerTokenAccuracyFormatUtil
import com.soldedex.iso.plugin.base.view.IBtcOrderDetailsView
import io.solvotec.application.R
import app.listener.ActivityClickListener
import app.listener.BitmapNotDestroyedFilter
import app.listener.BtcOrderBitmapConsumer
import app.listener.BtcQrSubscriber
import app.util.updateAuditVisibility
import app.wallet4.MultiTaskSubscriber

@Route(path = "/main/activity/btcOrder/details")
class BtcOrderDetailsActivity : BaseDynamicMvpActivity(), IBtcOrderDetailsView {
    private val viewBinding by lazy { RecyclerPanelBinding.inflate(layoutInflater) }
    override var orderId: String = ""
    override var tokenTable: TokenTable? = null
    override var wallet: WalletTable? = null
    /**
     * Starts as an empty bean so getbtcOrderdetailsBeans never returns null, even before
     * setbtcOrderdetailsBeans has been called.
     */
    private var btcOrderdetailsBeans: BtcOrderdetailsBean = BtcOrderdetailsBean()
    /**
     * Returns the same non-null field as getbtcOrderdetailsBeans, typed as nullable.
     */
    val btcOrderDetailsBean: BtcOrderdetailsBean? get() = btcOrderdetailsBeans
    private var inputAdaress: ArrayList<BtcOrderdetailsBean.AddressType> = arrayListOf()
    private var outputAdaress: ArrayList<BtcOrderdetailsBean.AddressType> = arrayListOf()
    /**
     * These lines depend on the list fields above them being initialised first. Each adapter keeps
     * a reference to its list, so the later addAll calls plus notifyDataSetChanged are enough to
     * show new rows.
     */
    private val inputAdapter = InputAddressAdapter(inputAdaress)
    private val outputAdapter = OutputAddressAdapter(outputAdaress)


    override fun initData() {
        setStatusBarColor(ContextCompat.getColor(this, com.soldedex.iso.dbcore.R.color.white))

        // updateAuditVisibility is applied to the transfer row before any data arrives.
        binding.llTransferClick.updateAuditVisibility()
        binding.bottomList.layoutManager = LinearLayoutManager(this)
        // The input adapter goes to bottomList and the output adapter to topList, so the outputs
        // are shown above the inputs.
        binding.bottomList.adapter = inputAdapter

        binding.topList.layoutManager = LinearLayoutManager(this)
        binding.topList.adapter = outputAdapter

        binding.arrowImage.setOnClickListener(ActivityClickListener(this, 0))
    }

    @SuppressLint("CheckResult")
    override fun setbtcOrderdetailsBeans(data: BtcOrderdetailsBean) {
        // Entries are appended to the existing lists without clearing them first. A second call
        // therefore adds its addresses after those from the first call.
        this.btcOrderdetailsBeans = data
        inputAdaress.addAll(data.inputs)
        outputAdaress.addAll(data.outputs)
        inputAdapter.notifyDataSetChanged()
        outputAdapter.notifyDataSetChanged()

        // A tokenTable id of 4 selects the first branch. Any other id, or a null tokenTable,
        // selects the second. The branches differ only in the int passed to the emitter, filter
        // and consumer, and in the error handler.
        if (tokenTable?.id == 4) {
            // The emitter runs on the io scheduler and results are delivered on the main thread.
            // RequestMax requests without limit, so BUFFER keeps every emission. The returned
            // Disposable is not kept, which is why CheckResult is suppressed on this method.
            io.reactivex.Flowable.create(BtcQrSubscriber(this, 0), io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(BitmapNotDestroyedFilter(0, this))
                .subscribe(BtcOrderBitmapConsumer(0, this), MultiTaskSubscriber.BTC_ORDER_ERROR_HANDLER_B, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        } else {
            // This is the same pipeline as above with mode 1 and the DAPP_LOADING_ERROR_HANDLER
            // error handler.
            io.reactivex.Flowable.create(BtcQrSubscriber(this, 1), io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .filter(BitmapNotDestroyedFilter(1, this))
                .subscribe(BtcOrderBitmapConsumer(1, this), MultiTaskSubscriber.DAPP_LOADING_ERROR_HANDLER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        }
    }


    inner class InputAddressAdapter(data: ArrayList<BtcOrderdetailsBean.AddressType>) : com.chad.library.adapter.base.BaseQuickAdapter<BtcOrderdetailsBean.AddressType, BaseViewHolder>(R.layout.item_btc_details, data) {
        /**
         * Binds one input row. The icon is only set for token ids 4 and 6. For any other id the
         * view keeps its existing drawable, which on a recycled row can come from an earlier bind.
         */
        override fun convert(helper: BaseViewHolder, item: BtcOrderdetailsBean.AddressType?) {
            val hashId = helper.getView<ImageView>(R.id.imgRight)
            val address = helper.getView<TextView>(R.id.tv_title)
            val account = helper.getView<TextView>(R.id.tvAccount)
            val accountKind = helper.getView<TextView>(R.id.tvBtcMoney)
            val views = helper.getView<LinearLayout>(R.id.llBtcclick)
            if (tokenTable != null && tokenTable?.id == 4) {
                hashId.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@BtcOrderDetailsActivity,
                        R.drawable.ic_dg_icon
                    )
                )
            } else if (tokenTable != null && tokenTable?.id == 6) {
                hashId.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@BtcOrderDetailsActivity,
                        R.drawable.ic_doge_icon
                    )
                )
            }
            // The !! throws a NullPointerException if item or its address is null. A true second
            // value shows the account label. False hides it with INVISIBLE, so the label still
            // takes up its layout space.
            if (item?.address?.second!!) {
                account.visibility = View.VISIBLE
            } else {
                account.visibility = View.INVISIBLE
            }
            address.text = item.address.first
            // The formatter receives the amount with the symbol appended, and the symbol is
            // appended again to its result. tokenTable?.networkId!! throws if tokenTable is null.
            accountKind.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${item.money} ${tokenTable?.symbol}", tokenTable?.networkId!!)} ${tokenTable?.symbol}"
            // Input rows use ActionClickListener with code 13. Output rows use ClickDispatcher
            // with code 12.
            views.setOnClickListener(ActionClickListener(this@BtcOrderDetailsActivity, item, 13))
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }
    }

    inner class OutputAddressAdapter(data: ArrayList<BtcOrderdetailsBean.AddressType>) : com.chad.library.adapter.base.BaseQuickAdapter<BtcOrderdetailsBean.AddressType, BaseViewHolder>(R.layout.item_btc_details, data) {
        /**
         * Binds one output row the same way as an input row.
         */
        override fun convert(helper: BaseViewHolder, item: BtcOrderdetailsBean.AddressType?) {
            val hashId = helper.getView<ImageView>(R.id.imgRight)
            val address = helper.getView<TextView>(R.id.tv_title)
            val account = helper.getView<TextView>(R.id.tvAccount)
            val accountKind = helper.getView<TextView>(R.id.tvBtcMoney)
            val views = helper.getView<LinearLayout>(R.id.llBtcclick)
            if (tokenTable != null && tokenTable?.id == 4) {
                hashId.setImageDrawable(ContextCompat.getDrawable(this@BtcOrderDetailsActivity, R.drawable.ic_dg_icon))
            } else if (tokenTable != null && tokenTable?.id == 6) {
                hashId.setImageDrawable(ContextCompat.getDrawable(this@BtcOrderDetailsActivity, R.drawable.ic_doge_icon))
            }
            if (item?.address?.second!!) {
                account.visibility = View.VISIBLE
            } else {
                account.visibility = View.INVISIBLE
            }
            // An output with an empty address string is displayed as "OP_RETURN" instead of a
            // blank title.
            address.text = item.address.first.ifEmpty { "OP_RETURN" }
            accountKind.text = "${PagerTokenAccuracyFormatUtil.transferDetailPageTokenNum("${item.money} ${tokenTable?.symbol}", tokenTable?.networkId!!)} ${tokenTable?.symbol}"
            views.setOnClickListener(ClickDispatcher(this@BtcOrderDetailsActivity, item, 12))
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)
        }
    }

    /**
     * This returns a fixed int, while the real view hierarchy comes from the viewBinding property.
     */
    override fun getLayoutId(): Int = 12

    override fun getPresenterPackage(): String= "BtcOrderDetailsPresenter"

    /**
     * The binding is inflated lazily on first access, so initData and every getter below share one
     * inflated instance.
     */
    override val binding: RecyclerPanelBinding get() = viewBinding

    @SuppressLint("CheckResult")





    override fun getbtcOrderdetailsBeans(): BtcOrderdetailsBean {
        return btcOrderdetailsBeans
    }

    override fun getivTransferCodes(): ImageView {
        return binding.ivTransferCode
    }

    /**
     * The getters map interface names onto generically named binding views. llBtcConfirm maps to
     * sectionOne, llBtcSuccess to sectionTwo and llBtcFail to sectionThree, so their order on
     * screen does not follow their status names.
     */
    override fun getllBtcConfirm(): LinearLayout {
        return binding.sectionOne
    }

    override fun getllBtcFail(): LinearLayout {
        return binding.sectionThree
    }

    override fun getllBtcSuccess(): LinearLayout {
        return binding.sectionTwo
    }

    override fun getllTransferClick(): LinearLayout {
        return binding.llTransferClick
    }

    override fun gettvBtcMiner(): TextView {
        return binding.tvBtcMiner
    }

    override fun gettvBtcMoney(): TextView {
        return binding.tvBtcMoney
    }

    /**
     * The text getters are mapped as follows: order number to contentText, transfer order id to
     * statusText, transfer time to countText and order block to timeText.
     */
    override fun gettvBtcOrderNum(): TextView {
        return binding.contentText
    }

    override fun gettvTransferOrderId(): TextView {
        return binding.statusText
    }

    override fun gettvTransferTime(): TextView {
        return binding.countText
    }

    override fun getvBtcOrderBlock(): TextView {
        return binding.timeText
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
