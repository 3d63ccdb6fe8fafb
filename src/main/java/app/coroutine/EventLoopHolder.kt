/*
 * Keeps one event loop per thread, creating a ThreadEventLoop for the calling thread on its first
 * request and reusing it afterward.
 */
package app.coroutine

object EventLoopHolder {

    @JvmField
    val loops = ThreadLocal<EventLoop>()

    @JvmStatic
    fun currentEventLoop() : EventLoop {
        var loop = loops.get()
        if (loop == null) {
            loop = ThreadEventLoop(Thread.currentThread())
            loops.set(loop)
        }
        return loop
    }
}
