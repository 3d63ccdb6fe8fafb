/*
 * Represents a byte string whose content lives across several arrays. Its directory has two
 * halves: the first holds each segment's cumulative end offset, and the second holds where that
 * segment's bytes start inside its array. Whole-string operations walk the segments in order,
 * taking each byte count as the difference between consecutive end offsets. Index-based operations
 * use findSegment to jump to the segment holding a position. The superclass is built with the
 * empty string's data, so every content-dependent method is overridden here, and the text forms go
 * through a flattened copy.
 */
package iobuffer

import iointernal.findSegment
import ioutil.arrayRangeEquals
import ioutil.checkOffsetAndCount
import java.security.MessageDigest

/**
 * An immutable sequence of bytes stored in memory as multiple arrays rather than a single large
 * one.
 */
class SegmentedByteString(
        // directory[i] is the end offset of segments[i] within this byte string, and
        // directory[segments.size + i] is where that segment's bytes begin inside segments[i].
        @Transient
        val segments: Array<ByteArray>, @field:Transient
val directory: IntArray) : ByteString(ByteString.EMPTY.data) {

    /**
     * Feeds each segment's slice to the digest in order, so splitting points do not change the
     * result. For example, with two segments and directory [3, 8, 0, 2], it takes 3 bytes from
     * segment 0 at position 0, then 5 bytes from segment 1 at position 2.
     */
    override fun digest(algorithm: String): ByteString {
        val messageDigest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var s = 0
        var pos = 0
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            messageDigest.update(segments[s], segmentPos, nextSegmentOffset - pos)
            pos = nextSegmentOffset
            ++s
        }
        return ByteString(messageDigest.digest())
    }

    /**
     * The last cumulative end offset is the total length.
     */
    override fun size(): Int {
        return directory[segments.size - 1]
    }

    /**
     * Any ByteString of the same size and content is equal, whether it is flat or segmented,
     * because the bytes are compared segment by segment through rangeEquals.
     */
    override operator fun equals(other: Any?): Boolean {
        return if (other === this) {
            true
        } else other is ByteString
                && other.size() == size()
                && rangeEquals(other, size())
    }

    /**
     * The result is cached in hash, where zero means not yet computed, so content that hashes to 0
     * is recomputed on every call. Bytes are mixed in order with multiplier 31 across all
     * segments.
     */
    override fun hashCode(): Int {
        var result = hash
        if (result != 0) return result
        result = 1

        val segmentCount = segments.size
        var s = 0
        var pos = 0
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]

            val segment = segments[s]
            // Covers the segment's byte count starting at its position. With position 2 and 5
            // bytes, it visits indices 2 to 6.
            for (i in segmentPos until nextSegmentOffset - pos + segmentPos) {
                result = 31 * result + segment[i]
            }

            pos = nextSegmentOffset
            ++s
        }

        hash = result
        return result
    }

    /**
     * Bounds-checks i against the total size, then maps it into an array. With directory [3, 8, 0,
     * 2], i = 4 falls in segment 1 at offset 3, so it reads segments[1][4 - 3 + 2].
     */
    override fun getByte(i: Int): Byte {
        checkOffsetAndCount(directory[segments.size - 1].toLong(), i.toLong(), 1L)
        val segment = findSegment(this, i)
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        return segments[segment][i - segmentOffset + segmentPos]
    }

    /**
     * No single array holds the content, so this returns a fresh flattened copy.
     */
    override fun internalArray(): ByteArray = toByteArray()

    override fun rangeEquals(
            offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // An out-of-range offset or count on either side returns false instead of throwing.
        if (offset < 0 || offset > size() - byteCount
                || otherOffset < 0 || otherOffset > other.size - byteCount) {
            return false
        }
        var segmentIndex = findSegment(this, offset)
        var pos = offset
        var otherPos = otherOffset
        val end = offset + byteCount
        while (pos < end) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // Compares up to this segment's end or the range end, whichever is smaller. After the
            // first segment, pos sits at a segment start, so later passes begin at each segment's
            // position.
            val count = Math.min(end, segmentOffset + segmentSize) - pos
            if (!arrayRangeEquals(segments[segmentIndex], pos - segmentOffset + segmentPos, other, otherPos,
                            count)) {
                return false
            }
            otherPos += count
            pos += count
            ++segmentIndex
        }
        return true
    }

    /**
     * Compares this string's first byteCount bytes with the start of other. Each segment slice is
     * handed to other's array-based rangeEquals, so other's own bounds check rejects a shorter
     * other.
     */
    override fun rangeEquals(other: ByteString, byteCount: Int): Boolean {
        if (size() - byteCount < 0) return false
        var segmentIndex = findSegment(this, 0)
        var pos = 0
        var otherPos = 0
        val end = byteCount
        while (pos < end) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            val count = Math.min(end, segmentOffset + segmentSize) - pos
            if (!other.rangeEquals(otherPos, segments[segmentIndex], pos - segmentOffset + segmentPos,
                            count)) {
                return false
            }
            otherPos += count
            pos += count
            ++segmentIndex
        }
        return true
    }

    /**
     * Every text form converts a flattened copy.
     */
    override fun hex(): String = toByteString().hex()

    override fun toAsciiLowercase(): ByteString = toByteString().toAsciiLowercase()

    override fun base64(): String = toByteString().base64()

    override fun toString(): String = toByteString().toString()

    /**
     * Copies each segment's slice end to end into one new array of size() bytes.
     */
    override fun toByteArray(): ByteArray {
        val bytes = ByteArray(size())
        val segmentCount = segments.size
        var pos = 0
        var s = 0
        var targetOffset = 0
        while (s < segmentCount) {
            val segmentPos = directory[segmentCount + s]
            val nextSegmentOffset = directory[s]
            val byteCount = nextSegmentOffset - pos
            segments[s].copyInto(bytes, targetOffset, segmentPos, segmentPos + byteCount)
            targetOffset += byteCount
            pos = nextSegmentOffset
            ++s
        }
        return bytes
    }

    /**
     * Appends byteCount bytes to buffer without copying them. Each slice becomes a Segment over
     * the same array, marked shared and not owner, which also makes SegmentPool.recycle skip it.
     */
    override fun write(buffer: Buffer, byteCount: Int) {
        val end = byteCount
        var segmentIndex = findSegment(this, 0)
        var i = 0
        while (i < end) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // Takes bytes up to the segment's end or byteCount, whichever is smaller. With
            // directory [3, 8, 0, 2], byteCount 8 and i = 3, this is 5 bytes, spanning positions 2
            // to 7 of segments[1].
            val useTake = Math.min(end, segmentOffset + segmentSize) - i
            val newSegment = Segment(
                    segments[segmentIndex],
                    segmentPos - segmentOffset + i,
                    segmentPos - segmentOffset + i + useTake,
                    true /* shared */,
                    false /* owner */)

            // An empty buffer gets the new segment as a one-node circular list that points to
            // itself. Otherwise the segment is pushed after the tail, which is head.prev.
            if (buffer.head == null) {
                newSegment.prev = newSegment
                newSegment.next = newSegment.prev
                buffer.head = newSegment.next
            } else {
                val cursor = buffer.head
                cursor!!.prev!!.push(newSegment)
            }

            i += useTake
            ++segmentIndex
        }

        // The buffer size grows once, after all slices are linked.
        buffer.size += byteCount.toLong()
    }

    /**
     * Returns a copy as a non-segmented byte string.
     */
    fun toByteString(): ByteString = ByteString(toByteArray())
}
