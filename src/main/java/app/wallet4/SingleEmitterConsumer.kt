package app.wallet4

// type 0 forwards the loaded list, any other type forwards the error
class SingleEmitterConsumer<T>(val emitter : sa.f_2<T>, val type : Int) : xa.c_2<T>{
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
