package io.solvotec.application.view.sollaza.activity

import android.widget.TextView
import app.exchange.LockTransactionInfo
import recycler.BaseRecyclerAdapter
import recycler.ItemViewHolder
import app.util.AppUtils

/**
 * Rows use the same layout and fields as VoteIncomeAdapter.
 */
class VoteIncomeListAdapter(data: ArrayList<LockTransactionInfo>) : BaseRecyclerAdapter(2131558861, data) {
    override fun bindItem(holder: ItemViewHolder?, item: Any?) {
        // Null items are skipped; a non-null item that is not a LockTransactionInfo throws.
        val data = item as LockTransactionInfo? ?: return
        holder?.also {
            val headImgIv = it.findView(2131363144) as TextView
            val holderTv = it.findView(2131361911) as TextView
            val timeTv = it.findView(androidx.media.R.id.time) as TextView

            headImgIv.text = data.from
            // The time string is parsed as an ISO date-time to milliseconds, then formatted for
            // display.
            timeTv.text = AppUtils.formatDateTimeSeconds(AppUtils.parseIsoDateTimeMillis(data.time))
            holderTv.text = "+${data.quantity}"

        }
    }

}
