package iobuffer

import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/**
 * Fails a synchronous I/O operation if it doesn't complete in a predetermined duration.
 *
 * A shared watchdog thread calls [timedOut] on nodes whose time has run out.
 */
open class AsyncTimeout : Timeout() {

    /**
     * True if this node is currently in the queue.
     */
    var inQueue: Boolean = false

    /**
     * The next node in the linked list.
     */
    var next: AsyncTimeout? = null

    /**
     * If scheduled, this is the time that the watchdog should time this out.
     */
    var timeoutAt: Long = 0L

    /**
     * Called when the timeout has been reached without a call to [exit].
     * This method is executed on a shared watchdog thread and may delay other timeouts from being
     * triggered.
     */
    open fun timedOut() {}

    /**
     * Returns an [InterruptedIOException] with the message "timeout", caused by [cause] if it is
     * not null.
     */
    open fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) {
            e.initCause(cause)
        }
        return e
    }

    /**
     * Schedules this node on the watchdog. Each call to enter should be balanced by a call to
     * [exit].
     */
    fun enter() {
        val timeoutNanos = timeoutNanos()
        val hasDeadline = hasDeadline()
        // A node with neither a timeout nor a deadline never enters the queue, so exit() returns
        // false for it.
        if (timeoutNanos == 0L && !hasDeadline) {
            return // No timeout and no deadline? Don't bother with the queue.
        }
        // head and every node's next are guarded by the AsyncTimeout class lock. The watchdog
        // waits and is notified on the same lock.
        synchronized(AsyncTimeout::class.java) {
            // A second enter without exit would link this node twice and break the list.
            check(!inQueue) { "Unbalanced enter/exit" }
            inQueue = true

            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (head == null) {
                // The head is a sentinel that never times out. A watchdog runs exactly while head
                // is non-null.
                head = AsyncTimeout()
                Watchdog().start()
            }

            val now = System.nanoTime()

            // For example, a 5 s timeout and a deadline 2 s away give timeoutAt = now + 2 s.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap
                // around, minOf() is undefined for absolute values, but meaningful for relative ones.
                timeoutAt = now + minOf(timeoutNanos, deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                timeoutAt = deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted order.
            val remainingNanos = timeoutAt - now
            // The list is sorted by remaining time, compared as differences from now so nanoTime
            // wraparound keeps the order. Only an insertion at the front wakes the watchdog, since
            // only that shortens its wait.
            var prev = head!!

            while (true) {
                // Ties go after existing nodes with the same time, so equal timeouts fire in the
                // order they were entered.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    next = prev.next
                    prev.next = this
                    break
                }

                prev = prev.next!!
            }

            // Notify the watchdog thread about the newly scheduled timeout.
            if (prev === head) {
                (AsyncTimeout::class.java as Object).notify()
            }
        }
    }

    /**
     * Returns true if the timeout occurred.
     */
    fun exit(): Boolean {
        // Same lock as enter() and the watchdog, so removal cannot interleave with the watchdog
        // unlinking this node.
        synchronized(AsyncTimeout::class.java) {
            // A node that was never enqueued, or that has already exited, reports no timeout.
            if (!inQueue) return false
            inQueue = false

            // If the watchdog already unlinked this node, the walk ends without finding it and
            // true is returned.
            var prev = head
            while (prev != null) {
                if (prev.next === this) {
                    prev.next = next
                    next = null
                    return false
                }

                prev = prev.next
            }

            // The node wasn't found in the linked list: it must have timed out!
            return true
        }
    }

    /**
     * Daemon, so a pending timeout never keeps the JVM running.
     */
    class Watchdog : Thread("Okio Watchdog") {
        init {
            isDaemon = true
        }

        override fun run() {
            while (true) {
                // InterruptedException is swallowed and the loop continues. The thread ends only
                // through the idle path.
                try {
                    // timedOut() runs outside the lock, so a slow callback does not block enter()
                    // and exit().
                    var timedOut: AsyncTimeout? = null

                    synchronized(AsyncTimeout::class.java) {
                        // awaitTimeout returns head when idle, null when the loop should check
                        // again, or an expired node that is already unlinked.
                        timedOut = awaitTimeout()

                        // The queue is completely empty. Let this thread exit and let another watchdog thread
                        // get created on the next call to enter().
                        if (timedOut === head) {
                            // Clearing head under the lock makes the next enter() build a new
                            // sentinel and start a new watchdog.
                            head = null
                            return
                        }
                    }

                    // Close the timed out node, if one was found.
                    timedOut?.timedOut()
                } catch (ignored: InterruptedException) {
                }
            }
        }
    }

    /**
     * Queue state shared by every AsyncTimeout instance.
     */
    companion object {

        /**
         * The sentinel head of the linked list of pending timeouts, sorted in the order to be
         * triggered. Its [next] is the first pending node. Guarded by the AsyncTimeout class lock.
         */
        var head: AsyncTimeout? = null

        /**
         * Duration for the watchdog thread to be idle before it shuts down, in milliseconds.
         */
        val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)

        /**
         * Duration for the watchdog thread to be idle before it shuts down, in nanoseconds.
         */
        val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

        /**
         * Removes and returns the node at the head of the list, waiting for it to time out if necessary.
         * This returns [head] if there was no node at the head of the list when starting, and
         * there continues to be no node after waiting [IDLE_TIMEOUT_NANOS]. It returns null if a
         * new node was inserted while waiting. Otherwise this returns the node being waited on that has
         * been removed.
         */
        @Throws(InterruptedException::class)
        fun awaitTimeout(): AsyncTimeout? {
            // Get the next eligible node.
            val node = head!!.next

            // The queue is empty. Wait for something to be enqueued.
            if (node == null) {
                val startNanos = System.nanoTime()
                (AsyncTimeout::class.java as Object).wait(IDLE_TIMEOUT_MILLIS)
                // wait() may return early on notify or spuriously. Idleness is confirmed only by
                // an empty list and the full 60 s having passed.
                return if (head!!.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS) {
                    head // The idle timeout elapsed.
                } else {
                    null // The situation has changed.
                }
            }

            // Computed as a difference, which stays correct across nanoTime wraparound.
            val waitNanos = node.timeoutAt - System.nanoTime()

            // The head of the queue hasn't timed out yet. Await that.
            if (waitNanos > 0) {
                // Waiting is made complicated by the fact that we work in nanoseconds,
                // but the API wants (millis, nanos) in two arguments.
                val waitMillis = waitNanos / 1000000L
                // For example, 2,500,000 ns splits into 2 ms and 500,000 ns.
                val waitNanosAdjusted = waitNanos - waitMillis * 1000000L
                (AsyncTimeout::class.java as Object).wait(waitMillis, waitNanosAdjusted.toInt())
                // Returns null after waiting because the front node may have changed, so the
                // caller loops and checks again.
                return null
            }

            // The head of the queue has timed out. Remove it.
            head!!.next = node.next
            // Unlinked here under the lock, so exit() on this node will not find it and reports
            // the timeout.
            node.next = null
            return node
        }
    }
}
