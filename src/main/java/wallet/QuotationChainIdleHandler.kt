/*
 * Runs once when the message queue goes idle. It ends refresh and load-more, replaces the
 * fragment's tickers with the given list and sorts them, refreshes the adapter, and then posts
 * notifyChainDialogRefresh.
 */
package wallet

import android.os.MessageQueue
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.dbcore.table.record.TickerBean

class QuotationChainIdleHandler(
    val fragment: ChainQuotationFragment,
    val list: List<TickerBean>
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        fragment.binding.refreshLayout.finishRefresh()
        fragment.binding.refreshLayout.finishLoadMoreWithNoMoreData()
        fragment.list.clear()
        // A null or empty list leaves the fragment's list cleared and unsorted.
        if (!list.isNullOrEmpty()) {
            fragment.list.addAll(list)
            fragment.sortTickers()
        }
        fragment.adapter?.notifyDataSetChanged()
        println("QuotationChainFragment=====$fragment")
        LiveEventBus
            .get("notifyChainDialogRefresh", Boolean::class.java)
            .post(true)
        // Returning false removes the handler after this single run.
        return false
    }
}
