package app.wallet.api

import sa.f_2
import xa.c_2

class EmitterConsumer(
    private val emitter: f_2<Any?>,
    private val type: Int
) : c_2<Any?> {
    override fun accept(o: Any?) {
        when (type) {
            0 -> { // throwable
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
