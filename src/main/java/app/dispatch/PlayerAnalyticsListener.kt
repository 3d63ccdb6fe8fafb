package app.dispatch

/**
 * The listener that the merged callbacks' invoke(listener) hand their events to (the kinds of
 * CallbackDispatcher, CallbackDispatcher2, DispatchTask, KeyExportTask, WalletLoadTask and of
 * app.callback ActionDispatcher/ChainNetworkFetcher). Every event is a no-op unless an
 * implementer overrides it. No file of the project implements it.
 */
interface PlayerAnalyticsListener {
    /** The moment an event refers to (KeyExportTask's first constructor argument). */
    class EventTime

    fun A() {}
    fun B0() {}
    fun C0() {}
    fun D() {}
    fun D0() {}
    fun G0() {}
    fun H() {}
    fun H0() {}
    fun K() {}
    fun K0() {}
    fun L() {}
    fun M0() {}
    fun T() {}
    fun U() {}
    fun Z() {}
    fun f0() {}
    fun h0() {}
    fun i0() {}
    fun j0() {}
    fun p() {}
    fun x0() {}
}
