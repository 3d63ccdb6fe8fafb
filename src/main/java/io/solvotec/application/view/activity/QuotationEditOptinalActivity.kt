/*
 * Lets the user reorder a list of tickers by dragging rows vertically. On every resume, and
 * whenever refreshData is called, the list is refilled from TickerRepository.tickers and the
 * adapter is redrawn. The adapter is built over the same tickerList instance, so the list is
 * always changed in place rather than replaced. ItemMoveCallback swaps entries in tickerList as a
 * row is dragged and restyles the held row, while the adapter formats each ticker's price, change
 * rate and pair symbol. Row touches go to an item touch listener, and the empty view's button and
 * the header open a search screen.
 */
package io.solvotec.application.view.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.transition.Fade
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.NavigationClickListener
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.jeremyliao.liveeventbus.LiveEventBus

import java.util.Collections

import io.solvotec.application.R
import app.activity.BaseActivity2
import app.util.ActivityStack
import app.util.CurrencySettings
import app.image.NumberFormatUtil
import app.comparator.TickerRepository
import app.ui.binding.ItemListBaseBinding
import app.listener.ActivityClickListener2
import app.listener.OptionalRemoveClickListener
import config.AgreementConfig
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.image.ImageLoader

/**
 * 编辑自选页面
 */
@Route(path = "/main/activity/quotation/optinal/edit")
class QuotationEditOptinalActivity : BaseActivity2() {

    /**
     * Must be declared before tickerAdapter: property initializers run in declaration order, and
     * the adapter takes this list as its data.
     */
    val tickerList: ArrayList<TickerBean> = ArrayList()
    /**
     * Set to true once a drag begins in ItemMoveCallback.
     */
    var moving = false

    override val binding: ItemListBaseBinding by lazy {
        ItemListBaseBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(this, R.color.white))
        window.enterTransition = Fade()
        tickerAdapter.openLoadAnimation()

        binding.listView.layoutManager = LinearLayoutManager(this)
        tickerAdapter.bindToRecyclerView(binding.listView)
        // The empty view must be set after bindToRecyclerView and before onCreate later looks up
        // its addOptinal button; if that view is not a Button, the cast throws ClassCastException.
        tickerAdapter.setEmptyView(R.layout.view_no_data1, binding.listView)
        ItemTouchHelper(ItemMoveCallback()).attachToRecyclerView(binding.listView)
        binding.listView.addOnItemTouchListener(OptionalRemoveClickListener(this))
        binding.headerBinding.root.setOnClickListener(NavigationClickListener.OPEN_QUOTATION_SEARCH_FROM_EDIT)
        binding.titleText.setOnClickListener(ActivityClickListener2(this, 22))
        binding.iconImage.setOnClickListener(NavigationClickListener.OPEN_QUOTATION_SEARCH_FROM_EDIT_EMPTY)
        // The observation is tied to this activity's lifecycle, so events are handled only while
        // the activity is active.
        LiveEventBus.get<Any?>("optinalcollect")
            .observe(this, ObserverHandler(this, 26))
        binding.iconImage.setOnClickListener(AgreementConfig.iconClickListener)
        (tickerAdapter.emptyView.findViewById(R.id.addOptinal) as Button)
            .setOnClickListener(ClickRouter.openQuotationSearchAlt)
    }

    /**
     * Reloading on every resume picks up any change to the repository while this screen was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        refreshList()
    }


    /** Reloads the list (ObserverHandler kind 26, on "optinalcollect"). */
    fun refreshData() = refreshList()

    private fun refreshList() {
        tickerList.clear()
        // If the repository holds no value yet, the list stays empty and the adapter's empty view
        // is shown.
        TickerRepository.tickers.value?.let { tickerList.addAll(it) }
        tickerAdapter.notifyDataSetChanged()
    }

    inner class ItemMoveCallback : ItemTouchHelper.Callback() {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Any non-idle state counts; because swiping is disabled in getMovementFlags, in
            // practice this is a drag.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                moving = true
                viewHolder?.itemView?.setBackgroundColor(
                    ContextCompat.getColor(
                        this@QuotationEditOptinalActivity,
                        R.color.swipe_menu_delete
                    )
                )
                // Adds 5dp of vertical padding so the held row stands out; clearView sets the
                // padding back to zero.
                viewHolder?.itemView?.setPadding(
                    0, ActivityStack.dp2px(this@QuotationEditOptinalActivity, 5f),
                    0, ActivityStack.dp2px(this@QuotationEditOptinalActivity, 5f)
                )
            }
            super.onSelectedChanged(viewHolder, actionState)

        }

        /**
         * Runs when the drag ends and restores the resting look: no padding and a white
         * background.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setPadding(0, 0, 0, 0)
            viewHolder.itemView.setBackgroundColor(Color.WHITE)
        }

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Allows only up and down dragging; the swipe flags are 0, so onSwiped is never
            // triggered.
            return makeMovementFlags(ItemTouchHelper.DOWN or ItemTouchHelper.UP, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
        ): Boolean {

            val fromPosition = viewHolder.bindingAdapterPosition
            val targetPosition = target.bindingAdapterPosition
            // Shifts the dragged item one step at a time so the items in between keep their order.
            // Dragging from 1 to 3 swaps 1 with 2 and then 2 with 3, so the item ends at index 3
            // and the old items at 2 and 3 move up by one.
            if (fromPosition < targetPosition) {
                // 分别把中间所有的item的位置重新交换
                for (i in fromPosition until targetPosition) {
                    Collections.swap(tickerList, i, i + 1)
                }
            } else {
                // Dragging from 3 to 1 swaps 3 with 2 and then 2 with 1, so the item ends at index
                // 1 and the old items at 1 and 2 move down by one.
                for (i in fromPosition downTo targetPosition + 1) {
                    Collections.swap(tickerList, i, i - 1)
                }
            }
            // Returning true tells ItemTouchHelper the move was accepted; notifyItemMoved animates
            // the row without rebinding the list.
            tickerAdapter.notifyItemMoved(fromPosition, targetPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

    }

    val tickerAdapter: BaseQuickAdapter<TickerBean, BaseViewHolder> =
        object : BaseQuickAdapter<TickerBean, BaseViewHolder>(R.layout.item_quotation_task, tickerList) {
            override fun convert(helper: BaseViewHolder, item: TickerBean) {
                helper.setText(R.id.quotationName, item.fromSymbol)
                helper.setText(
                    R.id.priceText,
                    if ("CNY" == CurrencySettings.getLegalCurrency()) {
                        "¥ ${NumberFormatUtil.formatDecimal(item.currencyPrice, item.getCPrecision())}"
                    } else {
                        "$ ${NumberFormatUtil.formatDecimal(item.currencyPriceUsd, item.getCPrecision())}"
                    }

                )

                // Clamps only the displayed rate to the range -999 to 999, so 1500 shows as 999
                // and -2000 as -999. The branch below tests the unclamped value, which always has
                // the same sign.
                var riseRate = item.riseRate
                if (riseRate > 999) {
                    riseRate = 999.0f
                } else if (riseRate < -999) {
                    riseRate = -999.0f
                }
                // Zero counts as rising and gets a leading plus sign. With isUpsAndDownsEnabled
                // false, gains use the rise color and background; when it is true, the two are
                // swapped for both gains and losses.
                if (item.riseRate >= 0) {
                    helper.setTextColor(
                        R.id.lastPriceText, ContextCompat.getColor(
                            this@QuotationEditOptinalActivity,
                            if (!CurrencySettings.isUpsAndDownsEnabled()) {
                                R.color.rise
                            } else {
                                R.color.fall
                            }
                        )
                    )
                    helper.setBackgroundRes(
                        R.id.priceApreciation, if (!CurrencySettings.isUpsAndDownsEnabled()) {
                            R.drawable.icon_rate_rise_bg
                        } else {
                            R.drawable.icon_rate_fall_bg
                        }
                    )
                    helper.setText(
                        R.id.priceApreciation,
                        "+${NumberFormatUtil.formatDecimal(riseRate, 2)}%"
                    )
                } else {
                    helper.setTextColor(
                        R.id.lastPriceText, ContextCompat.getColor(
                            this@QuotationEditOptinalActivity,
                            if (CurrencySettings.isUpsAndDownsEnabled()) {
                                R.color.rise
                            } else {
                                R.color.fall
                            }
                        )
                    )
                    helper.setBackgroundRes(
                        R.id.priceApreciation, if (CurrencySettings.isUpsAndDownsEnabled()) {
                            R.drawable.icon_rate_rise_bg
                        } else {
                            R.drawable.icon_rate_fall_bg
                        }
                    )
                    helper.setText(
                        R.id.priceApreciation,
                        "${NumberFormatUtil.formatDecimal(riseRate, 2)}%"
                    )

                }
                // The price gets its color from the branch above and is formatted with
                // getPPrecision, which is separate from the currency precision.
                helper.setText(
                    R.id.lastPriceText,
                    NumberFormatUtil.formatDecimal(item.lastPrice, item.getPPrecision())
                )
                helper.setVisible(R.id.image_view, true)

                // A null or empty quote symbol hides the label; otherwise the label shows a slash
                // followed by toSymbol.
                if (TextUtils.isEmpty(item.toSymbol)) {
                    helper.setVisible(R.id.details_fname, false)
                } else {

                    helper.setVisible(R.id.details_fname, true)
                    helper.setText(R.id.details_fname, "/${item.toSymbol}")
                }
                // Registers both views so the adapter reports taps on them as child clicks of the
                // row.
                helper.addOnClickListener(R.id.card_view)
                helper.addOnClickListener(R.id.item_content)
            }
        }

}
