/*
 * Marks a ticker as collected. It appends the invoked ticker to the shared TickerRepository list,
 * posts true on the "optinalcollect" bus, flags the held ticker and then runs the callback.
 */
package app.listener

import app.comparator.TickerRepository
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.jeremyliao.liveeventbus.LiveEventBus

class CollectTickerAction(
        private val ticker: TickerBean,
        private val callback: () -> Unit
) : (TickerBean) -> Unit {
    override fun invoke(it: TickerBean) {
        it.isCollected = true
        // When the LiveData holds no list, nothing is added.
        TickerRepository.tickers.value?.add(it)
        LiveEventBus.get("optinalcollect", Boolean::class.java).post(true)
        ticker.isCollected = true
        callback()
    }
}
