package app.wallet4

// type 0 forwards the loaded list, any other type forwards the error
class SingleEmitterConsumer<T : Any>(val emitter : io.reactivex.Emitter<T>, val type : Int) : io.reactivex.functions.Consumer<T>{
    override fun accept(t: T) {
        when(type){
            0->{
                emitter.onNext(t)
                emitter.onComplete()
            }
            else->{
                // With a nonzero type, any value that is not a Throwable throws ClassCastException
                // here.
                val e = t as Throwable
                emitter.onError(e)
                emitter.onComplete()
                e?.printStackTrace()
            }
        }
    }
}
