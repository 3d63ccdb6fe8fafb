/*
 * Five singleton throwables, each a single shared instance, so a case can be matched by identity.
 */
package app.signal

sealed class ControlSignal : Throwable() {
    object Retry : ControlSignal()
    object Closed : ControlSignal()
    object Cancelled : ControlSignal()
    object Timeout : ControlSignal()
    object Interrupted : ControlSignal()
}
