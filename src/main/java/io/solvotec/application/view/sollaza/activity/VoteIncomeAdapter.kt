package io.solvotec.application.view.sollaza.activity

import android.widget.TextView
import app.exchange.LockTransactionInfo
import recycler.BaseRecyclerAdapter
import recycler.ItemViewHolder
import app.util.AppUtils

/**
 * One row layout per LockTransactionInfo in the list.
 */
class VoteIncomeAdapter(data: ArrayList<LockTransactionInfo>) : BaseRecyclerAdapter(2131558861, data) {
    override fun bindItem(holder: ItemViewHolder?, item: Any?) {
        // A null item leaves the row unbound; a non-null item of another type throws
        // ClassCastException.
        val data = item as LockTransactionInfo? ?: return
        holder?.also {
            val headImgIv = it.findView(2131363144) as TextView
            val holderTv = it.findView(2131361911) as TextView
            val timeTv = it.findView(androidx.media.R.id.time) as TextView

            headImgIv.text = data.from
            timeTv.text = AppUtils.formatDateTimeSeconds(AppUtils.parseIsoDateTimeMillis(data.time))
            // Quantity is shown with a leading plus, e.g. "12.5" becomes "+12.5".
            holderTv.text = "+${data.quantity}"

        }
    }
}
