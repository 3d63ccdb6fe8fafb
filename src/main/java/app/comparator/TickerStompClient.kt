package app.comparator

import app.listener.DispatchCallbackB
import app.listener.TickerQrSubscriber
import app.wallet.api.ApiUrls
import com.soldedex.iso.dbcore.table.record.TickerBean
import android.os.Handler
import android.os.Looper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent

/**
 * The market web socket: a STOMP client whose ticker topics refresh the tickers that
 * [TickerRepository] holds (the optional list, or the list of one chain type).
 */
object TickerStompClient {

    val instance: TickerStompClient get() = this

    /** Set while a connection opens; the lifecycle consumer (DispatchCallbackB kind 8) clears it. */
    @Volatile
    var connecting = false

    private var client: StompClient? = null
    private var lifecycle: Disposable? = null
    private val subscriptions = CompositeDisposable()

    /** The type last asked for, subscribed again when the socket opens. */
    private var type: String? = null

    private val url get() = ApiUrls.baseUrl.replaceFirst("http", "ws") + "market/ws"

    fun isConnected() = client?.isConnected == true

    fun connect() {
        if (connecting || isConnected()) return
        connecting = true
        val stomp = Stomp.over(Stomp.ConnectionProvider.OKHTTP, url)
        client = stomp
        lifecycle = stomp.lifecycle()
            .doOnNext { if (it.type == LifecycleEvent.Type.OPENED) type?.let(::subscribeTickers) }
            .subscribe(DispatchCallbackB(8), DispatchCallbackB(7))
        stomp.connect()
    }

    fun disconnect() {
        unsubscribeAll()
        lifecycle?.dispose()
        client?.disconnect()
        client = null
        connecting = false
    }

    /** Each ticker of [code] that arrives goes to [onTicker]. */
    fun subscribeTopic(code: String, onTicker: (TickerBean) -> Unit) {
        val stomp = client ?: return
        subscriptions.add(
            stomp.topic("/topic/ticker/$code").map(TickerQrSubscriber(code))
                .subscribe({ onTicker(it) }, DispatchCallbackB(7))
        )
    }

    /** Subscribes every ticker of [type] ("optional" or a chain type) held by TickerRepository. */
    fun subscribeTickers(type: String) {
        this.type = type
        if (!isConnected()) return
        val tickers = if (type == "optional") TickerRepository.tickers.value
        else TickerRepository.tickerCache[type]?.value
        tickers?.forEach { subscribeTopic(it.code) { ticker -> update(type, ticker) } }
    }

    fun subscribeChain(chain: String) = subscribeTickers(chain)

    fun unsubscribeAll() = subscriptions.clear()

    fun resetSubscriptions() = unsubscribeAll()

    /** Puts [ticker] in place of the held ticker with its code, keeping the user's collected flag and order. */
    private fun update(type: String, ticker: TickerBean) = Handler(Looper.getMainLooper()).post {
        val data = if (type == "optional") TickerRepository.tickers else TickerRepository.tickerCache[type]
        val list = ArrayList(data?.value ?: return@post)
        val index = list.indexOfFirst { it.code == ticker.code }
        if (index < 0) return@post
        ticker.isCollected = list[index].isCollected
        ticker.optinalSort = list[index].optinalSort
        list[index] = ticker
        @Suppress("UNCHECKED_CAST")
        (data as androidx.lifecycle.MutableLiveData<List<TickerBean>>).value = list
    }
}
