/*
 * Fills a vote income row from a LockTransactionInfo, putting the sender in one text view and the
 * quantity with a leading plus sign in another. The time is parsed from an ISO string to
 * milliseconds by AppUtils and then formatted back for display.
 */
package io.solvotec.application.view.sollaza.activity

import android.widget.TextView
import app.exchange.LockTransactionInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.util.AppUtils

class VoteIncomeAdapter(data: ArrayList<LockTransactionInfo>) : BaseQuickAdapter<LockTransactionInfo, BaseViewHolder>(2131558861, data) {
    override fun convert(holder: BaseViewHolder?, item: LockTransactionInfo?) {
        // A null item, or a null holder, leaves the row as it was.
        val data = item ?: return
        holder?.also {
            val headImgIv = it.getView<TextView>(2131363144)
            val holderTv = it.getView<TextView>(2131361911)
            val timeTv = it.getView<TextView>(androidx.media.R.id.time)

            headImgIv.text = data.from
            timeTv.text = AppUtils.formatDateTimeSeconds(AppUtils.parseIsoDateTimeMillis(data.time))
            // For a quantity of 1.5, the text reads +1.5.
            holderTv.text = "+${data.quantity}"

        }
    }
}
