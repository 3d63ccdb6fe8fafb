/*
 * Passes one value to an RxJava emitter: type 0 sends it as an error, and any other type sends it
 * as a List, each followed by completion.
 */
package app.wallet.api

import io.reactivex.Emitter
import io.reactivex.functions.Consumer

class EmitterConsumer(
    private val emitter: Emitter<Any?>,
    private val type: Int
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        when (type) {
            0 -> { // throwable
                // If the value's runtime type does not match the chosen branch, the cast throws
                // ClassCastException.
                val throwable = o as Throwable
                throwable.printStackTrace()
                emitter.onError(throwable)
                emitter.onComplete()
            }
            else -> {
                emitter.onNext(o as List<*>)
                emitter.onComplete()
            }
        }
    }
}
