/*
 * Three singleton throwables in a sealed hierarchy separate from ControlSignal.
 */
package app.signal

sealed class ErrorSignal : Throwable() {
    object Rejected : ErrorSignal()
    object Expired : ErrorSignal()
    object Aborted : ErrorSignal()
}
