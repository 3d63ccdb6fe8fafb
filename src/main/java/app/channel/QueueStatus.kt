package app.channel

object QueueStatus {
    /**
     * Each marker is a single shared instance, created once when this object is first accessed.
     */
    @JvmField val empty: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("EMPTY")
    @JvmField val offerSuccess: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("OFFER_SUCCESS")
    @JvmField val offerFailed: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("OFFER_FAILED")
    @JvmField val pollFailed: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("POLL_FAILED")
    @JvmField val enqueueFailed: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("ENQUEUE_FAILED")
    @JvmField val onCloseHandlerInvoked: kotlinx.coroutines.internal.Symbol = kotlinx.coroutines.internal.Symbol("ON_CLOSE_HANDLER_INVOKED")
}
