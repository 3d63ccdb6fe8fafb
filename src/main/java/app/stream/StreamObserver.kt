package app.stream

/** Receives the exchange-key answer the DApp STSignature call waits for (DAppSolvoTecPresenter). */
interface StreamObserver<T> {
    fun onNext(value: T)

    fun onError(error: Throwable)

    fun onComplete()
}
