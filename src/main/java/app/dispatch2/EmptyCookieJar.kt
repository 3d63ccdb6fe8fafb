package app.dispatch2

/**
 * The cloud-backup readiness flag (ready) and the memory box header checksum (xorChecksum) that the
 * app reads. The shrinker merged library objects into this one (okhttp's no-cookie jar, ExoPlayer's
 * empty sample stream, kotlinx-coroutines StateFlow internals, a packet command and a result check);
 * nothing in the app uses them, so they stand in EmptyCookieJarLibraryKinds.kt, left out of the build.
 */
object EmptyCookieJar {
    @JvmField
    var ready = false

    // XOR of the first `length` bytes, limited to the array size
    @JvmStatic
    fun xorChecksum(bytes: ByteArray, length: Int): Byte {
        // A length past the array is clamped, and zero or negative gives 0; e.g. bytes 01 03 with
        // length 5 gives 02.
        var end = length
        if (end > bytes.size) {
            end = bytes.size
        }
        var checksum: Byte = 0
        for (index in 0 until end) {
            checksum = (checksum.toInt() xor bytes[index].toInt()).toByte()
        }
        return checksum
    }

    // Big-endian conversion of the given bytes
    @JvmStatic
    fun bytesToInt(vararg bytes: Byte): Int {
        val length = bytes.size
        var result = 0
        for (index in 0 until length) {
            // The 0xff mask stops negative bytes from sign-extending; e.g. 01 FF gives 0x01FF =
            // 511, and no bytes gives 0.
            result = result or ((bytes[index].toInt() and 0xff) shl ((length - index - 1) * 8))
        }
        return result
    }
}
