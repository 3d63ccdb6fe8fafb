package app.dispatch

/**
 * The listener that ActionDispatcher's and WordsImportFunction's invoke(listener) hand their events
 * to (as PlayerAnalyticsListener is for the other merged callbacks). Every event is a no-op unless an implementer
 * overrides it. No file of the project implements it.
 */
interface EventListener {
    fun onStarted() {}
    fun onUpdated() {}
    fun onCompleted() {}
    fun onCleared() {}
    fun onPaused() {}
    fun onResumed() {}
    fun onReset() {}
    fun onReleased() {}
    fun onStopped() {}
    fun onDispatch() {}
}
