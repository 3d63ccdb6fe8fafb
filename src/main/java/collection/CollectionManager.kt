package collection

import androidx.lifecycle.MutableLiveData
import app.comparator.TickerRepository
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soldedex.iso.dbcore.table.record.TickerBean

/**
 * The collected (optional) tickers: the list TickerRepository keeps, which the quotation screens show.
 * Changes are set again on the live data and announced on "optinalcollect", as the optional list does.
 */
object CollectionManager {

    val collections: MutableLiveData<ArrayList<TickerBean>>
        get() = TickerRepository.tickers

    fun addCollection(entry: TickerBean) {
        collections.value?.add(entry)
        changed()
    }

    /** Drops the collected ticker with the entry's code. */
    fun deleteCollection(entry: TickerBean) {
        collections.value?.removeAll { it.code == entry.code }
        changed()
    }

    private fun changed() {
        collections.value = collections.value
        LiveEventBus.get("optinalcollect", Boolean::class.java).post(true)
    }
}
