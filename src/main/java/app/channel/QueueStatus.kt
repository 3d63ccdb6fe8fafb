package app.channel

object QueueStatus {
    /**
     * Each marker is a single shared instance, created once when this object is first accessed.
     */
    @JvmField val empty: oe.t_2 = oe.t_2("EMPTY")
    @JvmField val offerSuccess: oe.t_2 = oe.t_2("OFFER_SUCCESS")
    @JvmField val offerFailed: oe.t_2 = oe.t_2("OFFER_FAILED")
    @JvmField val pollFailed: oe.t_2 = oe.t_2("POLL_FAILED")
    @JvmField val enqueueFailed: oe.t_2 = oe.t_2("ENQUEUE_FAILED")
    @JvmField val onCloseHandlerInvoked: oe.t_2 = oe.t_2("ON_CLOSE_HANDLER_INVOKED")
}
