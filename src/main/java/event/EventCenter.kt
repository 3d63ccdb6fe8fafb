package event

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands DApp requests between the bridge, the screen and the presenters: post stores a value under
 * a key and tells every registered listener on the main thread; get reads it back.
 */
object EventCenter {

    private val values = ConcurrentHashMap<String, Any>()
    private val listeners = CopyOnWriteArrayList<DAppEventListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun register(listener: DAppEventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: DAppEventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun post(key: String, value: Any?) {
        if (value == null) values.remove(key) else values[key] = value
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(key)
        } else {
            mainHandler.post { deliver(key) }
        }
    }

    @JvmStatic
    fun get(key: String?): Any? = key?.let { values[it] }

    private fun deliver(key: String) {
        for (listener in listeners) {
            listener.onEvent(key)
        }
    }
}
