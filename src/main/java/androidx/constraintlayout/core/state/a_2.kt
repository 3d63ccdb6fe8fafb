/*
 * Implements several unrelated callback interfaces in one class, and the integer tag fixed at
 * construction picks the behaviour of every callback method. The companion object holds one shared
 * instance for each tag from 0 to 29, and callers pass whichever instance matches the role they
 * need. accept forwards a value or error to a presenter or helper method, apply converts or
 * executes a value, b rebuilds an object from a Bundle, d supplies a one-element array of i3.h_2,
 * and getInterpolation delegates to Transition. Each method checks only the tags it lists, and any
 * other tag falls into its else branch. The class holds no mutable state, so the shared instances
 * can be reused.
 */
package androidx.constraintlayout.core.state

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Layout
import android.util.SparseBooleanArray
import app.callback.h_2
import app.callback.i1_2
import app.callback.o0_2
import app.callback.o_2
import app.callback.u1_2
import app.callback.v0_2
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.DAppInjectFile
import com.soldedex.iso.netcore.bean.ExchangeKeyBean
import com.soldedex.iso.plugin.base.evm.presenter.`ConfirmTransferPresenter$initWalletFinish$3$1`
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
import com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.GasSettingCustomPresenter
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import app.dispatch2.n0_2
import app.wallet.api.DAppInjectScriptHelper
import app.keyexchange.KeyExchangeUtils
import okio.buffer
import okio.source
import app.wallet2.j
import i3.l_2
import java.io.File
import logging.LogUtils
import app.api.ApiCall
import app.sort2.k_2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import y4.l0_2
import p3.e_2 as P3Extractor
import android.view.animation.Interpolator

/**
 * Shared implementation of several callback interfaces; the behaviour of each
 * instance is selected by [a].
 */
class a_2(
    @JvmField val a: Int
) :
    Interpolator, h_2.a_2<h_2>, com.google.android.exoplayer2.util.Consumer<Any?>,
    l_2, ObservableOnSubscribe<ExchangeKeyBean>, io.reactivex.functions.Consumer<Any?>, xa.d<Any?, Any?> {

    /**
     * Casts t to the type the chosen target expects, so a value of the wrong type for this tag
     * fails with a ClassCastException. Tags 17 to 27, except 23, route a Throwable to an error
     * handler, while 15 and 7 handle a list of inject files and a j.a_2.
     */
    override fun accept(t: Any?) {
        when (a) {
            15 -> DAppInjectScriptHelper.checkInjectFiles(t as List<DAppInjectFile>)
            7 -> (t as j.a_2).a()
            17 -> {
                `ConfirmTransferPresenter$initWalletFinish$3$1`.f(t as Throwable)
            }
            18 -> {
                TransferPresenter.onTransferError(t as Throwable)
            }
            19 -> {
                TransferRecordPresenter.onRecordError(t as Throwable)
            }
            20 -> {
                BaseAssetsPresenter.onAssetsError(t as Throwable)
            }
            21 -> {
                BaseAssetsPresenter.synError(t as Throwable)
            }
            22 -> {
                BaseTransferRecordPresenter.onLoadError(t as Throwable)
            }
            24 -> {
                GasSettingCustomPresenter.onCustomGasError(t as Throwable)
            }
            25 -> {
                GasSettingCustomPresenter.onCustomRefreshError(t as Throwable)
            }
            26 -> {
                GasSettingPresenter.onGasError(t as Throwable)
            }
            27 -> {
                GasSettingPresenter.onRefreshError(t as Throwable)
            }
            else -> {
                // Any tag not listed above ends up here, including tags that other methods use,
                // and t is still cast to Throwable.
                GasSettingPresenter.onFetchError(t as Throwable)
            }
        }
    }

    /**
     * Acts as a mapping function: tag 16 runs the ApiCall synchronously and returns its result,
     * tag 23 parses a String, and every other tag unwraps an ApiResponse.
     */
    override fun apply(t: Any?): Any? {
        return when (a) {
            16 -> {
                t as ApiCall
                t.execute()
            }
            23 -> {
                GasSettingCustomPresenter.parseCustomGas(t as String)
            }
            else -> {
                GasSettingPresenter.unwrapResponse(t as ApiResponse<*>)
            }
        }
    }

    /**
     * Rebuilds an h_2 from a Bundle, with the tag choosing which type is decoded; every branch
     * except 2 and the final else dereferences the bundle with !!, so a null bundle there throws a
     * NullPointerException.
     */
    override fun b(bundle: Bundle?): h_2 {
        return when (a) {
            2 -> {
                o_2(bundle)
            }
            3 -> {
                val builder = o0_2.a_2()
                if (bundle != null) {
                    // Sets the class loader before any parcelable is read, so the later
                    // getParcelable calls can resolve their classes.
                    bundle.classLoader = t4.d::class.java.classLoader
                }
                // Missing keys fall back to the matching field of this shared default; with no
                // stored value under d(0), for example, builder.a takes defaultMediaMetadata.a.
                val defaultMediaMetadata = o0_2.U3
                // The !! comes after the null check above, so a null bundle gets past the
                // class-loader step and then throws here.
                builder.a = bundle!!.getString(o0_2.d(0)) ?: defaultMediaMetadata.a
                builder.b = bundle.getString(o0_2.d(1)) ?: defaultMediaMetadata.b
                builder.c = bundle.getString(o0_2.d(2)) ?: defaultMediaMetadata.c
                builder.d = bundle.getInt(o0_2.d(3), defaultMediaMetadata.d_3)
                builder.e = bundle.getInt(o0_2.d(4), defaultMediaMetadata.e)
                builder.f = bundle.getInt(o0_2.d(5), defaultMediaMetadata.f)
                builder.g = bundle.getInt(o0_2.d(6), defaultMediaMetadata.g)
                builder.h = bundle.getString(o0_2.d(7)) ?: defaultMediaMetadata.i
                builder.i = bundle.getParcelable<u3.a_2>(o0_2.d(8)) ?: defaultMediaMetadata.j
                builder.j = bundle.getString(o0_2.d(9)) ?: defaultMediaMetadata.k
                builder.k = bundle.getString(o0_2.d(10)) ?: defaultMediaMetadata.l
                builder.l = bundle.getInt(o0_2.d(11), defaultMediaMetadata.m)
                val arrayList = ArrayList<ByteArray>()
                var i = 0
                // Byte arrays are stored under consecutive keys until the first missing one.
                while (true) {
                    val byteArray = bundle.getByteArray(o0_2.e(i)) ?: break
                    arrayList.add(byteArray)
                    i++
                }
                // The consecutive-key loop above ends at the first gap: if e(0) and e(1) are
                // stored but e(2) is not, the list holds two arrays even when e(3) exists.
                builder.m = arrayList
                // Unlike most fields, n and u have no default and stay null when their key is
                // missing.
                builder.n = bundle.getParcelable<h3.e_2>(o0_2.d(13))
                builder.o = bundle.getLong(o0_2.d(14), defaultMediaMetadata.p)
                builder.p = bundle.getInt(o0_2.d(15), defaultMediaMetadata.q)
                builder.q = bundle.getInt(o0_2.d(16), defaultMediaMetadata.r)
                builder.r = bundle.getFloat(o0_2.d(17), defaultMediaMetadata.s)
                builder.s = bundle.getInt(o0_2.d(18), defaultMediaMetadata.t)
                builder.t = bundle.getFloat(o0_2.d(19), defaultMediaMetadata.z)
                builder.u = bundle.getByteArray(o0_2.d(20))
                builder.v = bundle.getInt(o0_2.d(21), defaultMediaMetadata.p0)
                // The nested bundle is decoded through t4.d.c with u4.b_2.f, and the result is
                // cast to the nullable u4.b_2?.
                builder.w = t4.d.c(u4.b_2.f, bundle.getBundle(o0_2.d(22))) as u4.b_2?
                builder.x = bundle.getInt(o0_2.d(23), defaultMediaMetadata.p2)
                builder.y = bundle.getInt(o0_2.d(24), defaultMediaMetadata.p3)
                builder.z = bundle.getInt(o0_2.d(25), defaultMediaMetadata.O3)
                builder.A = bundle.getInt(o0_2.d(26), defaultMediaMetadata.P3)
                builder.B = bundle.getInt(o0_2.d(27), defaultMediaMetadata.Q3)
                builder.C = bundle.getInt(o0_2.d(28), defaultMediaMetadata.R3)
                builder.D = bundle.getInt(o0_2.d(29), defaultMediaMetadata.S3)
                o0_2(builder)
            }
            4 -> {
                val builder = v0_2.c_2.a_2()
                // A missing start defaults to 0, and the value passed to t4.a_2.a states that the
                // start must be non-negative.
                val startMs = bundle!!.getLong(v0_2.c_2.b(0), 0L)
                t4.a_2.a(startMs >= 0L)
                builder.a = startMs
                // Long.MIN_VALUE is the default and is the one negative end value the check
                // accepts; any other end must be zero or more.
                val endMs = bundle.getLong(v0_2.c_2.b(1), Long.MIN_VALUE)
                t4.a_2.a(endMs == Long.MIN_VALUE || endMs >= 0L)
                builder.b = endMs
                builder.c = bundle.getBoolean(v0_2.c_2.b(2), false)
                builder.d = bundle.getBoolean(v0_2.c_2.b(3), false)
                builder.e = bundle.getBoolean(v0_2.c_2.b(4), false)
                v0_2.d(builder)
            }
            5 -> {
                // The key is Integer.toString(0, 36), which is "0".
                val integerArrayList = bundle!!.getIntegerArrayList(Integer.toString(0, 36))
                if (integerArrayList == null) {
                    // A missing list returns the shared i1_2.a_2.b instance instead of building an
                    // empty one.
                    i1_2.a_2.b
                } else {
                    val array = SparseBooleanArray()
                    for (index in 0 until integerArrayList.size) {
                        // Each stored integer becomes a key mapped to true; the list [3, 7], for
                        // example, produces an array holding keys 3 and 7.
                        array.append(integerArrayList[index], true)
                    }
                    i1_2.a_2(t4.l_2(array))
                }
            }
            6 -> {
                val mediaItemBundle = bundle!!.getBundle(u1_2.d.e(1))
                // A missing media item bundle leaves mediaItem null, and it is passed to window.f
                // unchanged.
                val mediaItem = if (mediaItemBundle != null) v0_2.g.b(mediaItemBundle) as v0_2 else null
                // -9223372036854775807L is Long.MIN_VALUE + 1; it is the default for the three
                // time fields and the duration when they are missing.
                val presentationStartTimeMs = bundle.getLong(u1_2.d.e(2), -9223372036854775807L)
                val windowStartTimeMs = bundle.getLong(u1_2.d.e(3), -9223372036854775807L)
                val elapsedRealtimeEpochOffsetMs = bundle.getLong(u1_2.d.e(4), -9223372036854775807L)
                val isSeekable = bundle.getBoolean(u1_2.d.e(5), false)
                val isDynamic = bundle.getBoolean(u1_2.d.e(6), false)
                val liveConfigurationBundle = bundle.getBundle(u1_2.d.e(7))
                val liveConfiguration = if (liveConfigurationBundle != null) {
                    v0_2.f_2.g.b(liveConfigurationBundle) as v0_2.f_2
                } else {
                    null
                }
                val isPlaceholder = bundle.getBoolean(u1_2.d.e(8), false)
                val defaultPositionMs = bundle.getLong(u1_2.d.e(9), 0L)
                val durationMs = bundle.getLong(u1_2.d.e(10), -9223372036854775807L)
                val firstPeriodIndex = bundle.getInt(u1_2.d.e(11), 0)
                val lastPeriodIndex = bundle.getInt(u1_2.d.e(12), 0)
                val positionInFirstPeriodMs = bundle.getLong(u1_2.d.e(13), 0L)
                val window = u1_2.d()
                // Passes null as the third argument, and the placeholder flag is set after this
                // call.
                window.f(
                    u1_2.d.s, mediaItem, null, presentationStartTimeMs, windowStartTimeMs,
                    elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration,
                    defaultPositionMs, durationMs, firstPeriodIndex, lastPeriodIndex,
                    positionInFirstPeriodMs
                )
                // Set after f so the stored flag, not whatever f leaves, is what the returned
                // window holds.
                window.l = isPlaceholder
                window
            }
            11 -> {
                val parcelableArrayList =
                    bundle!!.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                // Decodes every bundle in the list through n0_2.e, with l0_2.e as the extra
                // argument to t4.d.b, and the cast assumes the result is a List of n0_2.
                val r = t4.d.b(n0_2.e, parcelableArrayList, l0_2.e) as List<n0_2>
                d4.o0_2(*r.toTypedArray())
            }
            12 -> {
                val text = bundle!!.getCharSequence(f4.a_2.c(0))
                val textAlignment = bundle.getSerializable(f4.a_2.c(1)) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(f4.a_2.c(2)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(f4.a_2.c(3))
                val line: Float
                val lineType: Int
                // line and lineType are read only as a pair; if either key is missing, both take
                // their defaults, Int.MIN_VALUE and -Float.MAX_VALUE.
                if (bundle.containsKey(f4.a_2.c(4)) && bundle.containsKey(f4.a_2.c(5))) {
                    line = bundle.getFloat(f4.a_2.c(4))
                    lineType = bundle.getInt(f4.a_2.c(5))
                } else {
                    lineType = Int.MIN_VALUE
                    // -3.4028235E38f equals -Float.MAX_VALUE and is the default for every float
                    // field below except shearDegrees, whose default is 0.
                    line = -3.4028235E38f
                }
                val lineAnchor =
                    if (bundle.containsKey(f4.a_2.c(6))) bundle.getInt(f4.a_2.c(6)) else Int.MIN_VALUE
                val position =
                    if (bundle.containsKey(f4.a_2.c(7))) bundle.getFloat(f4.a_2.c(7)) else -3.4028235E38f
                val positionAnchor =
                    if (bundle.containsKey(f4.a_2.c(8))) bundle.getInt(f4.a_2.c(8)) else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                // Text size and its type are also read as a pair; note that the size comes from
                // key c(10) and its type from c(9).
                if (bundle.containsKey(f4.a_2.c(10)) && bundle.containsKey(f4.a_2.c(9))) {
                    textSize = bundle.getFloat(f4.a_2.c(10))
                    textSizeType = bundle.getInt(f4.a_2.c(9))
                } else {
                    textSizeType = Int.MIN_VALUE
                    textSize = -3.4028235E38f
                }
                val size =
                    if (bundle.containsKey(f4.a_2.c(11))) bundle.getFloat(f4.a_2.c(11)) else -3.4028235E38f
                val bitmapHeight =
                    if (bundle.containsKey(f4.a_2.c(12))) bundle.getFloat(f4.a_2.c(12)) else -3.4028235E38f
                val windowColor: Int
                val hasWindowColor: Boolean
                // Tracks whether a window colour was stored, so the boolean flag below can count
                // only when a colour exists.
                if (bundle.containsKey(f4.a_2.c(13))) {
                    windowColor = bundle.getInt(f4.a_2.c(13))
                    hasWindowColor = true
                } else {
                    windowColor = -16777216
                    hasWindowColor = false
                }
                // Both must hold: if key c(14) is true but no colour is stored under c(13),
                // windowColorSet is false and windowColor keeps its default.
                val windowColorSet = bundle.getBoolean(f4.a_2.c(14), false) && hasWindowColor
                val verticalType =
                    if (bundle.containsKey(f4.a_2.c(15))) bundle.getInt(f4.a_2.c(15)) else Int.MIN_VALUE
                val shearDegrees =
                    if (bundle.containsKey(f4.a_2.c(16))) bundle.getFloat(f4.a_2.c(16)) else 0.0f
                // The argument order differs from the read order: textSizeType comes before
                // textSize here.
                f4.a_2(
                    text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor,
                    position, positionAnchor, textSizeType, textSize, size, bitmapHeight,
                    windowColorSet, windowColor, verticalType, shearDegrees
                )
            }
            else -> {
                // Every tag not listed above, including those used only by other methods, builds a
                // k_2 from a k_2.a_2 of the bundle, which is passed as is and may be null.
                k_2(k_2.a_2(bundle))
            }
        }
    }

    /**
     * Returns a fresh one-element array on each call: tag 8 gives an l3.b_2, tag 9 a p3.e_2, and
     * any other tag an r3.e_2.
     */
    override fun d(): Array<i3.h_2> {
        return when (a) {
            8 -> {
                arrayOf<i3.h_2>(l3.b_2())
            }
            9 -> {
                arrayOf<i3.h_2>(P3Extractor())
            }
            else -> {
                arrayOf<i3.h_2>(r3.e_2())
            }
        }
    }

    /**
     * Ignores the tag; every instance hands the emitter to KeyExchangeUtils.emitExchangeKey, which
     * decides what is emitted and when.
     */
    override fun subscribe(it: ObservableEmitter<ExchangeKeyBean>) = KeyExchangeUtils.emitExchangeKey(it)

    /**
     * Tag 0 maps the input fraction through Transition.d, and any other tag through Transition.h.
     */
    override fun getInterpolation(f: Float): Float {
        return when (a) {
            0 -> {
                Transition.d(f)
            }
            else -> {
                Transition.h(f)
            }
        }
    }

    /**
     * Each field holds the instance whose tag equals its position in the list, from 0 for b up to
     * 29 for S3.
     */
    companion object {
        @JvmField val b = a_2(0)
        @JvmField val c = a_2(1)
        @JvmField val d_3 = a_2(2)
        @JvmField val e = a_2(3)
        @JvmField val f = a_2(4)
        @JvmField val g = a_2(5)
        @JvmField val h = a_2(6)
        @JvmField val i = a_2(7)
        @JvmField val j = a_2(8)
        @JvmField val k = a_2(9)
        @JvmField val l = a_2(10)
        @JvmField val m = a_2(11)
        @JvmField val n = a_2(12)
        @JvmField val o = a_2(13)
        @JvmField val p = a_2(14)
        @JvmField val q = a_2(15)
        @JvmField val r = a_2(16)
        @JvmField val s = a_2(17)
        @JvmField val t = a_2(18)
        @JvmField val z = a_2(19)
        @JvmField val A = a_2(20)
        @JvmField val p0 = a_2(21)
        @JvmField val p1 = a_2(22)
        @JvmField val p2 = a_2(23)
        @JvmField val p3 = a_2(24)
        @JvmField val O3 = a_2(25)
        @JvmField val P3 = a_2(26)
        @JvmField val Q3 = a_2(27)
        @JvmField val R3 = a_2(28)
        @JvmField val S3 = a_2(29)
    }
}
