/*
 * Gathers unrelated static helpers in the companion of a class that also serves Gson as an object
 * constructor and implements CheckerListener with empty callbacks. The helpers cover hash mixing,
 * argument and overflow checks, Flow buffering and collection, sRGB colour blending, rectangle and
 * point conversion, RxJava error delivery, network detection, hex dumps, click throttling and
 * lenient string formatting. They share only two pieces of mutable state: the singleton field and
 * the last-click timestamp. No method requires another to be called first.
 */
package app.util2

import android.content.Context
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import app.click.DebounceClickListener
import app.image.CheckerListener
import com.google.gson.internal.ObjectConstructor
import io.reactivex.Observer
import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.atomic.AtomicInteger
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first as firstMatching
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.internal.FusibleFlow

/**
 * Each construct call returns a new, empty LinkedHashMap, so a map built through it keeps its
 * entries in insertion order; onConfirm and cancel do nothing.
 */
class CoreUtils : ObjectConstructor<Any>, CheckerListener {
    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    override fun onConfirm() {

    }

    override fun cancel() {

    }
    companion object {
        /**
         * This is a public mutable field, so code can also assign it directly; getInstance creates
         * an instance only while it is null.
         */
        @JvmField
        var instance: CoreUtils? = null
        @JvmStatic
        fun getInstance(): CoreUtils {
            // The null check runs once outside the lock and again inside it, so two threads that
            // both see null create only one instance between them.
            if (instance == null) {
                synchronized(CoreUtils::class.java) {
                    if (instance == null) {
                        instance = CoreUtils()
                    }
                }
            }
            return instance!!
        }
        /**
         * Only NETWORK_NULL affects isNetworkConnected's result; the other three values only tell
         * the connected cases apart.
         */
        private const val NETWORK_NULL = 1
        private const val NETWORK_WIFI = 3
        private const val NETWORK_MOBILE = 2
        private const val NETWORK_OTHER = 4
        /**
         * Shared by every isFastClick caller in the process; zero means no click has been recorded
         * yet.
         */
        @JvmField
        var lastClickTime: Long = 0L
        @JvmStatic
        fun hash(obj: Any?): Int {
            return scramble(obj?.hashCode() ?: 0)
        }
        // Spreads the bits of a hash code with the Murmur3 mixing constants
        @JvmStatic
        fun scramble(hashCode: Int): Int {
            return Integer.rotateLeft(hashCode * -0x3361d2af, 15) * 0x1b873593
        }
        @JvmStatic
        fun longHash(value: Long): Int {
            return (value xor (value ushr 32)).toInt()
        }
        @JvmStatic
        fun checkPositive(x: Int, description: String): Int {
            require(x > 0) { "$description > 0 required but it was $x" }
            return x
        }
        @JvmStatic
        @OptIn(InternalCoroutinesApi::class)
        fun <T> buffer(
            flow: Flow<T>,
            capacity: Int
        ): Flow<T> {
            // Channel.BUFFERED and Channel.CONFLATED are the only negative capacities let through;
            // any other negative value throws IllegalArgumentException here.
            require(capacity >= 0 || capacity == Channel.BUFFERED || capacity == Channel.CONFLATED) {
                "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
            }
            var capacity = capacity
            var onBufferOverflow = BufferOverflow.SUSPEND
            // CONFLATED becomes a rendezvous buffer that drops the oldest value
            when (capacity) {
                Channel.CONFLATED -> {
                    capacity = 0
                    onBufferOverflow = BufferOverflow.DROP_OLDEST
                }
            }
            // A FusibleFlow merges the new buffer settings into its own channel instead of adding
            // a second buffering stage.
            return when (flow) {
                is FusibleFlow -> flow.fuse(EmptyCoroutineContext, capacity, onBufferOverflow)
                else -> flow.buffer(capacity, onBufferOverflow)
            }
        }
        @JvmStatic
        suspend fun <T> Flow<T>.collectWith(action: suspend (value: T) -> Unit) {
            buffer(map { value: T -> action(value) }, 0).collect { }
        }
        @JvmStatic
        fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
            // Equal endpoints return at once for any fraction; fraction is not clamped, so values
            // outside 0..1 extrapolate.
            if (startValue == endValue) {
                return startValue
            }
            val startA = (startValue shr 24 and 255) / 255.0f
            val startR = srgbToLinear((startValue shr 16 and 255) / 255.0f)
            val startG = srgbToLinear((startValue shr 8 and 255) / 255.0f)
            val startB = srgbToLinear((startValue and 255) / 255.0f)
            val endR = srgbToLinear((endValue shr 16 and 255) / 255.0f)
            val endG = srgbToLinear((endValue shr 8 and 255) / 255.0f)
            val endB = srgbToLinear((endValue and 255) / 255.0f)
            var a: Float =
                ((endValue shr 24 and 255) / 255.0f - startA) * fraction + startA
            val r: Float = (endR - startR) * fraction + startR
            val g: Float = (endG - startG) * fraction + startG
            val b: Float = (endB - startB) * fraction + startB
            a = a * 255.0f
            val srgbR = linearToSrgb(r) * 255.0f
            val srgbG = linearToSrgb(g) * 255.0f
            val srgbB = linearToSrgb(b) * 255.0f
            return Math.round(a) shl 24 or (Math.round(srgbR) shl 16) or (Math.round(srgbG) shl 8) or Math.round(
                srgbB
            )
        }
        @JvmStatic
        fun srgbToLinear(srgb: Float): Float {
            return if (srgb <= 0.04045f) srgb / 12.92f else Math.pow(
                ((srgb + 0.055f) / 1.055f).toDouble(),
                2.4f.toDouble()
            ).toFloat()
        }
        @JvmStatic
        fun linearToSrgb(linear: Float): Float {
            return if (linear <= 0.0031308f) linear * 12.92f else (Math.pow(
                linear.toDouble(),
                0.4166666567325592
            ) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }
        @JvmStatic
        fun checkNoOverflow(condition: Boolean, methodName: String, a: Long, b: Long) {
            if (!condition) {
                throw ArithmeticException(
                    ("overflow: " + methodName + "("
                            + a + ", " + b + ")")
                )
            }
        }
        @JvmStatic
        fun checkRoundingNecessary(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }
        @JvmStatic
        fun checkNonNegativeExponent(x: Int): Int {
            require(x >= 0) { "exponent ($x) must be >= 0" }
            return x
        }
        @JvmStatic
        fun boundsOf(points: FloatArray): RectF {
            val bounds = RectF(
                Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
                Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY
            )
            // Starting at index 1 means a trailing odd element has no partner and is skipped.
            for (i in 1 until points.size step 2) {
                val px = Math.round(points[i - 1] * 10.0f) / 10.0f
                val py = Math.round(points[i] * 10.0f) / 10.0f
                bounds.left = if (px < bounds.left) px else bounds.left
                bounds.top = if (py < bounds.top) py else bounds.top
                bounds.right = if (px > bounds.right) px else bounds.right
                bounds.bottom = if (py > bounds.bottom) py else bounds.bottom
            }
            // With fewer than two elements the bounds stay at +∞/−∞, and sort swaps them, so the
            // result is (−∞, −∞, +∞, +∞).
            bounds.sort()
            return bounds
        }
        @JvmStatic
        fun toPoints(bounds: RectF): FloatArray {
            // Corners in order top-left, top-right, bottom-right, bottom-left, as x,y pairs;
            // boundsOf gives the rectangle back from this array, apart from its one-decimal
            // rounding.
            return floatArrayOf(
                bounds.left,
                bounds.top,
                bounds.right,
                bounds.top,
                bounds.right,
                bounds.bottom,
                bounds.left,
                bounds.bottom,
            )
        }
        @JvmField
        val attrsB =
            intArrayOf(
                2130969064,
                2130969065,
                2130969066,
                2130969067,
                2130969068,
                2130969069,
                2130969070,
                2130969071,
                2130969072,
                2130969073,
                2130969074,
                2130969075,
                2130969076,
                2130969077,
                2130969078,
                2130969079,
                2130969080,
            )
        @JvmField
        val attrsD =
            intArrayOf(2130969783, 2130969784, 2130969785, 2130969786)
        @JvmField
        val attrsE =
            intArrayOf(
                2130968621,
                2130968622,
                2130969003,
                2130969004,
                2130969005,
                2130969135,
                2130969136,
                2130969309,
                2130969813,
                2130969814,
                2130969815,
            )
        @JvmField
        val attrsF =
            intArrayOf(
                2130969352,
                2130969407,
                2130969408,
                2130969409,
                2130969420,
                2130969421,
                2130969422,
                2130969423,
                2130969425,
                2130969431,
            )
        @JvmStatic
        fun handleError(s: Observer<*>, e: Throwable, wip: AtomicInteger, error: AtomicThrowable) {
            if (error.addThrowable(e)) {
                if (wip.getAndIncrement() == 0) {
                    s.onError(error.terminate())
                }
            } else {
                RxJavaPlugins.onError(e)
            }
        }
        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            // A null context, a missing service or a non-ConnectivityManager service all lead to
            // NETWORK_NULL, giving false.
            val ctx: Context? = if (context != null) context.applicationContext else null
            val connectivity = if (ctx != null)
                ctx.getSystemService(Context.CONNECTIVITY_SERVICE)
            else null
            val connectivityManager = if (connectivity is ConnectivityManager)
                connectivity
            else null
            val networkType = if (connectivityManager != null) {
                val cap = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // A network with neither Wi-Fi nor cellular transport counts as connected only if
                // it has VPN transport.
                when {
                    cap == null -> NETWORK_NULL
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     -> NETWORK_WIFI
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NETWORK_MOBILE
                    !cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)     -> NETWORK_NULL
                    else                                                      -> NETWORK_OTHER
                }
            } else NETWORK_NULL
            return networkType != NETWORK_NULL
        }

        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            val stringBuilder: StringBuilder =
                StringBuilder()
            for (oneByte in bytes) {
                stringBuilder.append(String.format("%02X ", oneByte))
            }
            return stringBuilder.toString()
        }

        // A click less than 600 ms after the previous one counts as fast
        @JvmStatic
        fun isFastClick(): Boolean {
            // The timestamp is updated even when the click is fast, so clicks every 500 ms stay
            // fast indefinitely; the first call, with lastClickTime 0, is not fast.
            val now = System.currentTimeMillis()
            val isFast = now - lastClickTime < 600L
            lastClickTime = now
            return isFast
        }

        // Replaces each %s in the template with the next argument; leftover arguments are appended in brackets
        @JvmStatic
        fun lenientFormat(template: String, vararg args: Any?): String {
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            var i = 0
            for (index in values.indices) {
                val arg = values[index]
                if (arg == null) {
                    values[index] = "null"
                } else {
                    // A toString that throws is logged at WARNING and shown as
                    // "<ClassName@identityHash threw ExceptionName>" rather than aborting the
                    // format.
                    try {
                        values[index] = arg.toString()
                    } catch (e: Exception) {
                        val className = arg.javaClass.name
                        val identityHash = Integer.toHexString(System.identityHashCode(arg))
                        val capacity = identityHash.length + className.length + 1
                        val objectToString =
                            StringBuilder(capacity).append(className).append('@').append(identityHash).toString()
                        val logger = Logger.getLogger("com.google.common.base.Strings")
                        logger.log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e)
                        val exceptionName = e.javaClass.name
                        val length = objectToString.length + 9
                        values[index] = StringBuilder(exceptionName.length + length).append("<").append(objectToString).append(" threw ").append(exceptionName)
                            .append(">").toString()
                    }
                }
            }
            val builder = StringBuilder(values.size * 16 + template.length)
            var templateStart = 0
            // Stops when arguments run out or no %s is left; any %s left over stays in the output
            // as literal text.
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)
            if (i < values.size) {
                builder.append(" [")
                builder.append(values[i])
                for (rest in i + 1 until values.size) {
                    builder.append(", ")
                    builder.append(values[rest])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        @JvmStatic
        fun View.setOnDebouncedClickListener(body: () -> Unit) {
            val lastClick = Ref.LongRef()
            lastClick.element = -1L
            setOnClickListener(DebounceClickListener(lastClick, 1000L, body))
        }

        @JvmStatic
        fun List<View>.setOnDebouncedClickListeners(body: () -> Unit) {
            val lastClick = Ref.LongRef()
            lastClick.element = -1L
            val listener = DebounceClickListener(lastClick, 1000L, body)
            for (view in this) {
                view.setOnClickListener(listener)
            }
        }

        @JvmStatic
        fun tokenName(token: Int): String {
            // Codes 19, 0 and anything above 23 fall through to "Unknown".
            return when (token) {
                1  -> "error"
                2  -> "int"
                3  -> "float"
                4  -> "string"
                5  -> "iso8601"
                6  -> "true"
                7  -> "false"
                8  -> "null"
                9  -> "new"
                10 -> "("
                11 -> ")"
                12 -> "{"
                13 -> "}"
                14 -> "["
                15 -> "]"
                16 -> ","
                17 -> ":"
                18 -> "ident"
                20 -> "EOF"
                21 -> "Set"
                22 -> "TreeSet"
                23 -> "undefined"
                else -> "Unknown"
            }
        }

        @JvmStatic
        fun checkNotNull(name: String?,obj: Any?) {
            if (obj == null)
                throw NullPointerException(name + " should not be null")
        }
        @JvmStatic
        fun <T> toFlow(channel: ReceiveChannel<T>): Flow<T> =
            channel.consumeAsFlow()
        @JvmStatic
        suspend fun <T> collectSafely(collector: FlowCollector<T>, flow: Flow<T>) {
            // A throwing collector rethrows its stored exception instead of collecting
            collector.emitAll(flow)
        }
        @JvmStatic
        suspend fun <T> Flow<T>.first(predicate: suspend (T) -> Boolean): T {
            // An empty flow and a flow with no matching element both end with
            // NoSuchElementException.
            return firstMatching(predicate)
        }
    }
}
