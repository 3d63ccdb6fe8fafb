package app.comparator

import androidx.lifecycle.MutableLiveData
import app.listener.DispatchCallbackB
import app.listener.SwitchListener
import app.wallet4.DataLoader
import com.soldedex.iso.dbcore.table.record.TickerBean
import java.util.concurrent.ConcurrentHashMap

object TickerRepository {

    var disposables: ua.b_2 = ua.b_2()
    val tickerCache = ConcurrentHashMap<String, MutableLiveData<List<TickerBean>>>()
    var selectedTicker = MutableLiveData<TickerBean>()
    var tickers = MutableLiveData<ArrayList<TickerBean>>()

    /**
     * Empty set when no tickers are loaded; duplicate codes collapse into one.
     */
    fun tickerCodes(): Set<String> {
        val codes = mutableListOf<String>()
        tickers.value?.let {
            for (ele in it) {
                codes.add(ele.code)
            }
        }

        return codes.toSet()
    }

    fun tickersFor(code: String?): MutableLiveData<List<TickerBean>>? {
        // Null, empty or whitespace-only codes get null and are never cached.
        if (code.isNullOrBlank()) {
            return null
        }
        if (!tickerCache.containsKey(code)) {
            val liveData = MutableLiveData<List<TickerBean>>()
            // Stored before the load starts, so a repeat call for this code returns the same
            // instance and starts no second load.
            tickerCache[code] = liveData
            val subject = rb.d<Any>(rb.d.c_2<Any>())
            sa.p_2.d(DataLoader(code, 4))
                .q(qb.a_2.c)
                .l(ta.a_2.a())
                .c(subject)
            disposables.b(
                subject.o(
                    SwitchListener(liveData, 21),
                    DispatchCallbackB.dAppEosConnectHandler,
                    za.a_2.c,
                    za.a_2.d
                )
            )
        }

        return tickerCache[code]
    }
}
