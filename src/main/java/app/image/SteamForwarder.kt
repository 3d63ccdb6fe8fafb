/*
 * Forwards stream events into a PublishSubject. In mode 0 the value is taken as a Throwable: it is
 * printed, then true is emitted and the subject completes. Any other mode passes the value on as a
 * StompMessage.
 */
package app.image

import io.reactivex.subjects.PublishSubject
import ua.naiksoftware.stomp.dto.StompMessage
import io.reactivex.functions.Consumer

internal class SteamForwarder(
    private val steam: PublishSubject<Any>,
    private val mode: Int
) : Consumer<Any> {
    override fun accept(t: Any?) {
        when (mode) {
            0 -> {
                (t as Throwable).printStackTrace()
                steam.onNext(true)
                steam.onComplete()
            }
            else -> {
                steam.onNext(t as StompMessage)
            }
        }
    }
}
