package app.dispatch2

// The library parts of EmptyCookieJar, moved here unchanged: okhttp's CookieJar.NO_COOKIES, ExoPlayer's
// EmptySampleStream, kotlinx-coroutines StateFlow internals (fuseStateFlow, NONE/PENDING symbols, the NULL
// sentinel of MutableStateFlow) and a packet command / result check that no file declares. Kotlin code outside
// kotlinx-coroutines can't reference those internals, and no app code uses these members (it reads only
// EmptyCookieJar.ready and xorChecksum), so this file is left out of the build (README).

import channels.OverflowPolicy
import decoder.InputBuffer
import device.PacketCommand
import flow.MutableStateStream
import flow.StateStream
import flow.StateStreamImpl
import flow.Stream
import flow.StreamFusion
import http.Cookie
import http.CookieJar
import http.HttpUrl
import kotlin.coroutines.CoroutineContext
import player.FormatHolder
import sentinel.NullSentinel
import symbol.Marker
import validation.ResultCheck

/**
 * Every override is a fixed no-op answer: no cookies are stored or returned, reads always hit end
 * of stream, and only result code 0 passes.
 */
object EmptyCookieJarLibraryKinds : SampleSource, PacketCommand, ResultCheck, CookieJar {
    @JvmField
    val NONE = Marker("NONE")

    @JvmField
    val PENDING = Marker("PENDING")

    // Capacities 0, 1 and -2 combined with DROP_OLDEST leave the stream as it is
    @JvmStatic
    fun <T> fuseStateStream(
        stream: StateStream<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: OverflowPolicy
    ): Stream<T> {
        // The stream is returned as is only when both hold; capacity 0 with any other policy still
        // goes through fuseShared.
        if ((capacity !in 0..1 && capacity != -2) || onBufferOverflow != OverflowPolicy.DROP_OLDEST) {
            return StreamFusion.fuseShared(stream, context, capacity, onBufferOverflow)
        }
        return stream
    }

    // Always reports the end of the stream
    override fun readData(formatHolder: FormatHolder, buffer: InputBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    // Null values are stored as a sentinel
    @JvmStatic
    fun newMutableStateStream(value: Any?): MutableStateStream<Any?> {
        return StateStreamImpl<Any?>(value ?: NullSentinel.NULL)
    }

    override fun commandId(): Int = 0

    override fun buildPacket(index: Int): ByteArray {
        // The packet is always 20 bytes with only the first three set; index is not used.
        val bytes = ByteArray(20)
        bytes[0] = -2
        bytes[1] = 8
        bytes[2] = 0
        return bytes
    }

    override fun maybeThrowError() {
    }

    override fun isReady(): Boolean = true

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun skipData(position: Long): Int = 0

    override fun loadForRequest(url: HttpUrl) = emptyList<Cookie>()

    override fun isSuccess(code: Int): Boolean = code == 0
}
