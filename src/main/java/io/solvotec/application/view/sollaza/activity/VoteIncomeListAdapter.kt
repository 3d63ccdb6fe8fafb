package io.solvotec.application.view.sollaza.activity

import android.widget.TextView
import app.exchange.LockTransactionInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils

/**
 * Rows use the same layout and fields as VoteIncomeAdapter.
 */
class VoteIncomeListAdapter(data: ArrayList<LockTransactionInfo>) : BaseQuickAdapter<LockTransactionInfo, BaseViewHolder>(2131558861, data) {
    override fun convert(holder: BaseViewHolder?, item: LockTransactionInfo?) {
        // Null items are skipped; a non-null item that is not a LockTransactionInfo throws.
        val data = item ?: return
        holder?.also {
            val headImgIv = it.getView<TextView>(2131363144)
            val holderTv = it.getView<TextView>(2131361911)
            val timeTv = it.getView<TextView>(androidx.media.R.id.time)

            headImgIv.text = data.from
            // The time string is parsed as an ISO date-time to milliseconds, then formatted for
            // display.
            timeTv.text = AppUtils.formatDateTimeSeconds(AppUtils.parseIsoDateTimeMillis(data.time))
            holderTv.text = "+${data.quantity}"

        }
    }

}
