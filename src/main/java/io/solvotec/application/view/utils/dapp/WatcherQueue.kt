package io.solvotec.application.view.utils.dapp

import event.DAppEventListener
import event.EventCenter
import java.util.ArrayDeque

/**
 * Hands queued DApp requests one at a time to [EventCenter] under [key]; the next one goes out
 * when the listener that took the last one posts [finishKey].
 */
class WatcherQueue(private val key: String, private val finishKey: String) : DAppEventListener {

    private val pending = ArrayDeque<Any>()
    private var busy = false

    init {
        EventCenter.register(this)
    }

    @Synchronized
    fun put(request: Any?) {
        if (request == null) return
        pending.add(request)
        if (!busy) next()
    }

    override fun onEvent(key: String?) {
        if (key == finishKey) {
            synchronized(this) {
                busy = false
                next()
            }
        }
    }

    private fun next() {
        val request = pending.poll() ?: return
        busy = true
        EventCenter.post(key, request)
    }

    /** Drops what is still queued and stops listening. */
    @Synchronized
    fun interrupt() {
        pending.clear()
        EventCenter.unregister(this)
    }
}
