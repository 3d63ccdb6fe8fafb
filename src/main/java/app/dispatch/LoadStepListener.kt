package app.dispatch

/** The load steps WalletTaskHandler.invoke runs on its argument: reset alone, or prepare, start and ready. */
interface LoadStepListener {
    fun onReset()
    fun onPrepare()
    fun onStart()
    fun onReady()
}
