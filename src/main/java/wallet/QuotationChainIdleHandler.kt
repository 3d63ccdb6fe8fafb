package wallet

import android.os.MessageQueue
import com.jeremyliao.liveeventbus.LiveEventBus

class QuotationChainIdleHandler(
    val fragment: QuotationChainFragment,
    val list: List<ChainToken>
) : MessageQueue.IdleHandler {
    /**
     * Runs once, on the first idle pass of the message queue. Returning false unregisters the
     * handler afterwards.
     */
    override fun queueIdle(): Boolean {
        fragment.binding.refreshLayout.j()
        fragment.binding.refreshLayout.i()
        // Cleared even for an empty or null list, so an empty result empties the shown tickers.
        fragment.tickers.clear()
        if (!list.isNullOrEmpty()) {
            fragment.tickers.addAll(list)
            fragment.sortTickers()
        }
        fragment.adapter?.notifyDataSetChanged()
        println("QuotationChainFragment=====$fragment")
        LiveEventBus
            .get("notifyChainDialogRefresh", Boolean::class.java)
            .post(true)
        return false
    }
}
