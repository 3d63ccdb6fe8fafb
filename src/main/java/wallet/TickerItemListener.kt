/*
 * Serves a ChainQuotationFragment's pull-to-refresh, which reloads chain data, and its long press
 * on a ticker row, which shows a one-label popup above that row. The label offers add or cancel
 * depending on whether TickerRepository.tickers already holds a ticker with the same code. The
 * label's click goes to an ActionClickListener of kind 1, which receives the found ticker or null,
 * the pressed ticker, the fragment and a holder for the dialog.
 */
package wallet

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.ui.binding.LabelRowBinding
import kotlin.jvm.internal.Ref
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as ItemClickListener
import app.popup.AlertDialogHolder
import app.dialog.ActionClickListener
import com.chad.library.adapter.base.BaseQuickAdapter as BaseListAdapter
import app.comparator.TickerRepository

class TickerItemListener(val outer: ChainQuotationFragment) : ItemClickListener, BaseListAdapter.OnItemLongClickListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        outer.loadChainData()
    }

    override fun onItemLongClick(adapter: BaseListAdapter<*, *>?, itemView: View, position: Int): Boolean {
        // position indexes outer.list directly, so the list must be in adapter order; an
        // out-of-range position throws.
        val data: TickerBean = outer.list[position]
        val popView: View = LayoutInflater.from(outer.getActivity()).inflate(2131558976, null, false)
        val labelText = ViewBindings.findChildViewById<FontTextView>(popView, 2131364246)
        // If the label is missing from the inflated layout, this throws with the view's resource
        // name.
        if (labelText == null) {
            val resourceName = popView.resources.getResourceName(2131364246)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The popup root must be a LinearLayout, or this cast throws.
        val binding = LabelRowBinding(popView as LinearLayout, labelText)
        //确定显示是添加自选还是删除自选
        var existTicker: TickerBean? = null
        @Suppress("UNCHECKED_CAST")
        val optionals = TickerRepository.tickers.value as ArrayList<TickerBean>?
        if (optionals != null) {
            for (existTicker0 in optionals) {
                // Tickers are matched by code, and the first match wins.
                if (existTicker0.code == data.code) {
                    existTicker = existTicker0
                    break
                }
            }
        }
        if (existTicker == null) {
            binding.labelText.setText(outer.getText(R.string.quotation_add_optional))
        } else {
            binding.labelText.setText(outer.getText(R.string.quotation_cancle_optional))
        }
        // The holder stays empty until after the dialog is shown, so the label's listener must
        // read element when clicked, not when created.
        val dialogRef = Ref.ObjectRef<AlertDialogHolder>()
        // The fragment must be attached, because a null activity makes this non-null cast throw.
        val decorView = outer.getActivity()?.window?.decorView as FrameLayout
        // The popup is measured within the window's bounds to get its width before it is shown,
        // which the centering below needs.
        binding.rootView.measure(
                View.MeasureSpec.makeMeasureSpec(decorView.measuredWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(decorView.measuredHeight, View.MeasureSpec.AT_MOST))
        val popWidth: Int = binding.rootView.getMeasuredWidth()
        binding.labelText.setOnClickListener(ActionClickListener(existTicker, data, outer, dialogRef, 1))
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        val builder: AlertDialogHolder.Builder = AlertDialogHolder.Builder(outer.requireActivity())
        builder.setView(binding.rootView)
        builder.params.theme = 2131951905
        val alertDialog: AlertDialogHolder = builder.build()
        // x centres the popup on the row. A row at x=0 that is 1080 wide, with a popup 300 wide,
        // gives 0 + 540 - 150 = 390. y is the row's top minus half its height, so a top of 800 and
        // a height of 120 gives 740.
        alertDialog.showAt(itemView, 0, location[0] + (itemView.width / 2) - (popWidth / 2), location[1] - itemView.height / 2)
        dialogRef.element = alertDialog
        // Returning true marks the long press as handled.
        return true
    }


}
