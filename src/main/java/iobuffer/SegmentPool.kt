package iobuffer

import java.util.concurrent.atomic.AtomicReference

/**
 * A collection of unused segments, necessary to avoid GC churn and zero-fill.
 * This pool is a thread-safe static singleton.
 */
object SegmentPool {
    /**
     * A sentinel segment to indicate that the linked list for this bucket is busy and shouldn't be
     * used. This helps us avoid synchronization in our recycling mechanism, at the cost that we
     * leak segments in a rare race condition.
     */
    val EMPTY = Segment(ByteArray(0), 0, 0, false, false)

    /** The maximum number of bytes to pool.  */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Pool segments in a series of linked lists, bucketed by thread id. */
    val hashBuckets: Array<AtomicReference<Segment?>>

    /**
     * Always a power of two, so hashBucket() can pick a bucket by masking the thread id.
     */
    val HASH_BUCKET_COUNT: Int

    init {
        val processorsToReserve = Runtime.getRuntime().availableProcessors() * 2 - 1
        // With 4 processors, 4*2-1 = 7 and highestOneBit gives 4 buckets. With 6 processors, 11
        // gives 8.
        HASH_BUCKET_COUNT = Integer.highestOneBit(processorsToReserve)

        hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }
    }

    @JvmStatic
    fun recycle(segment: Segment) {
        // Only a segment unlinked from every list may be pooled, because next is reused as the
        // pool link.
        require(segment.next == null && segment.prev == null) {
            "Failed requirement."
        }

        // A shared segment's bytes are referenced elsewhere, so reusing it would overwrite them.
        if (segment.shared) return // This segment cannot be recycled.

        val threadCursor = hashBucket()
        val oldSegment = threadCursor.get()

        if (oldSegment === EMPTY) return // A put is in progress; give up.

        // The first segment's limit tracks the number of pooled bytes.
        val byteCount = oldSegment?.limit ?: 0

        if (byteCount >= MAX_SIZE) return // Pool is full; give up.

        val firstSegment = oldSegment

        segment.next = firstSegment
        segment.pos = 0
        // The new first segment's limit holds the bucket's pooled byte count, and each recycled
        // segment adds 8192 to it.
        segment.limit = byteCount + 8192

        // If we lost a race with a put or a take, give up.
        if (!threadCursor.compareAndSet(firstSegment, segment)) {
            // Failed to CAS, leak it.
            segment.next = null
        }
    }

    /** Returns a pooled segment, or a new segment if the pool is empty or busy.  */
    @JvmStatic
    fun take(): Segment {
        val threadCursor = hashBucket()
        // Swapping in EMPTY marks the bucket busy, so a concurrent recycle or take backs off
        // instead of editing the same list.
        val firstSegment = threadCursor.getAndSet(EMPTY)

        if (firstSegment === EMPTY) return Segment() // Another thread holds this bucket.
        if (firstSegment == null) {
            // The pool is empty.
            threadCursor.set(null)
            return Segment()
        }

        // Take a segment, leaving the rest of the list in place.
        threadCursor.set(firstSegment.next)

        firstSegment.next = null
        // Clears the pooled byte count stored in limit before the segment goes back into use.
        firstSegment.limit = 0

        return firstSegment
    }

    fun hashBucket(): AtomicReference<Segment?> {
        val thread = Thread.currentThread()
        val mask = HASH_BUCKET_COUNT - 1L
        // Threads whose ids share the same low bits share a bucket.
        val hashBucket = (thread.id and mask).toInt()

        return hashBuckets[hashBucket]
    }
}
