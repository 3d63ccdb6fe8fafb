package app.wallet4

import io.reactivex.functions.Consumer

// kind 0 passes an error on to the emitter, any other kind a result list
class EmitterConsumer(private val emitter: io.reactivex.Emitter<Any?>, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val throwable = t as Throwable
                emitter.onError(throwable)
                emitter.onComplete()
                throwable.printStackTrace()
            }
            else -> {
                val objects = t as List<Any?>
                emitter.onNext(objects)
                emitter.onComplete()
            }
        }
    }
}
