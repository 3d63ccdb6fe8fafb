/*
 * Posted to the main-looper Handler, it passes code and message to every listener of the handler,
 * then clears that list so later errors reach none.
 */
package app.cloud.backup

class FailureNotifier(
    val handler: CloudResponseHandler,
    val code: Int,
    val message: String
) : Runnable{
    override fun run() {
        val listeners = handler.listeners
        if (listeners != null) {
            for (listener in listeners) {
                listener.onError(code, message)
            }
        }
        handler.listeners = null
    }
}
