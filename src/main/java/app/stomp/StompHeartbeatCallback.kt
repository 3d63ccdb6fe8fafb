package app.stomp

/**
 * Receives each event of a socket stream (implemented by SwitchListener, CompositeCallback and
 * MultiCallback, which hand the event on to the emitter they wrap).
 */
interface StompHeartbeatCallback {
    fun onEvent(event: Any)
}
