/*
 * Process-wide ticker state held as LiveData: the full list, the selected ticker, and a cache of
 * lists keyed by code. tickersFor creates a code's LiveData on the first request. It then starts
 * one background DataLoader run and subscribes a SwitchListener, built with that LiveData, on the
 * main thread. Later calls return the cached instance.
 */
package app.comparator

import androidx.lifecycle.MutableLiveData
import app.listener.DispatchCallbackB
import app.listener.SwitchListener
import app.wallet4.DataLoader
import com.soldedex.iso.dbcore.table.record.TickerBean
import java.util.concurrent.ConcurrentHashMap

object TickerRepository {

    var disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    val tickerCache = ConcurrentHashMap<String, MutableLiveData<List<TickerBean>>>()
    var selectedTicker = MutableLiveData<TickerBean>()
    var tickers = MutableLiveData<ArrayList<TickerBean>>()

    /**
     * Gathers each ticker's code from the current list. The set is empty while the list has no
     * value, and duplicate codes collapse into one entry.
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
        // Null, empty or whitespace-only codes get no LiveData and start no load.
        if (code.isNullOrBlank()) {
            return null
        }
        // The LiveData is cached before its load starts, so only the first request for a code
        // triggers a DataLoader run.
        if (!tickerCache.containsKey(code)) {
            val liveData = MutableLiveData<List<TickerBean>>()
            tickerCache[code] = liveData
            val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
            io.reactivex.Observable.create(DataLoader(code, 4))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
            disposables.add(
                subject.subscribe(
                    SwitchListener(liveData, 21),
                    DispatchCallbackB(7),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
            )
        }

        return tickerCache[code]
    }
}
