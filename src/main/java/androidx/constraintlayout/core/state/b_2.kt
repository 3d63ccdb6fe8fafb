/*
 * Packs many unrelated callbacks into one class, where the integer tag a chooses what each
 * interface method does. Each method switches on a with a when block, and any tag without its own
 * case runs the else branch. The implemented interfaces include an Interpolator, a Bundle creator,
 * a listener event, an Rx consumer, mapper and subscribe source, and an extractor factory. So one
 * instance answers every interface, but only its tag's branch in each method is meaningful. The
 * companion keeps one shared instance per tag, and the caller must pick the one whose tag fits the
 * interface it needs.
 */
package androidx.constraintlayout.core.state

import android.net.Uri
import android.os.Bundle
import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Consumer as ValueConsumer
import collections.EmptyLists
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
import decoding.DecoderModule
import extractor.ExtractorFactory
import extractor.ExtractorModule
import fallback.DefaultModule
import handling.EventHandler
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import parsing.ModuleProvider
import parsing.ParserModule
import player.BundleSerializable
import app.callback.ClippingConfig
import player.ErrorCause
import app.callback.ErrorFactory
import app.callback.FloatPairParams
import app.callback.GlobalConstants
import app.callback.IntTripleParams
import app.callback.MediaMetadataHolder
import player.MetadataInfo
import player.Playback
import app.callback.TimeoutParams
import player.TrackFormat
import primary.PrimaryModule
import primitives.IntArrays
import rating.ParcelableRating
import reactive.Receiver
import reactive.ReceiverOnSubscribe
import app.util.dataOrNull
import com.soldedex.iso.netcore.base.BaseRes
import app.callback.AccountRouter
import app.sort2.ExtraKeys
import selection.OverrideSet
import session.SessionEventHub
import app.dispatch2.ClipRequest
import streaming.StreamModule
import streams.ListObservable
import util.BundleUtils
import app.callback.Callback
import util.Checks
import com.google.android.exoplayer2.util.ListenerSet as ListenerGroup
import android.view.animation.Interpolator

/**
 * The tag a is the class's only state and never changes, so shared instances can be reused freely;
 * e.g. b_2(0).accept(x) matches no case and goes to the btc TransferPresenter error path.
 */
class b_2(@JvmField val a: Int) : Interpolator, BundleSerializable.Creator, ListenerGroup.Event<Any>, Callback,
    ExtractorFactory, EventHandler, Mapper<Any, Any>, ValueConsumer<Any>, ReceiverOnSubscribe {

    /**
     * The argument must be a Playback.ProgressListener or the cast throws; tag 3 reports an error
     * built from ErrorCause(1) and 1003, and every other tag only calls onUpdate.
     */
    override fun invoke(resp: Any) {
        when (a) {
            3 -> {
                val it = resp as Playback.ProgressListener
                val code = GlobalConstants.CODE
                it.onError(ErrorFactory.create(ErrorCause(1), 1003))
            }
            else -> {
                val it = resp as Playback.ProgressListener
                it.onUpdate()
            }
        }
    }

    /**
     * Tags 9 and 10 expect a SessionEventHub.Dispatcher; 26 and every other tag expect a Throwable
     * and differ only in which presenter's handleError receives it.
     */
    override fun accept(obj: Any) {
        when (a) {
            9 -> (obj as SessionEventHub.Dispatcher).notifyAcquired()
            10 -> (obj as SessionEventHub.Dispatcher).notifyReleased()
            26 -> TransferPresenter.handleError(obj as Throwable)
            else -> com.soldedex.iso.plugin.btc.presenter.TransferPresenter.handleError(obj as Throwable)
        }
    }

    /**
     * Tag 27 subscribes the receiver to the account source, and any other tag to the transfer
     * source, both on the bsc TransferPresenter.
     */
    override fun subscribe(receiver: Receiver) {
        when (a) {
            27 -> com.soldedex.iso.plugin.bsc.presenter.TransferPresenter.subscribeAccount(receiver)
            else -> com.soldedex.iso.plugin.bsc.presenter.TransferPresenter.subscribeTransfer(receiver)
        }
    }

    /**
     * Rebuilds one parcelable type per tag from keys numbered by keyForField, so each field's key
     * index must match the one used when the bundle was written; absent keys fall back to the
     * listed defaults.
     */
    override fun fromBundle(bundle: Bundle): BundleSerializable {
        val DEFAULT_OFFSET = 0
        val DEFAULT_POS = 0
        return when (a) {
            2 -> {
                // With an empty bundle this yields IntTripleParams(0, 0, 0).
                val r = bundle.getInt(IntTripleParams.keyForField(0), DEFAULT_OFFSET)
                val g = bundle.getInt(IntTripleParams.keyForField(1), DEFAULT_POS)
                val b = bundle.getInt(IntTripleParams.keyForField(2), DEFAULT_POS)
                IntTripleParams(r, g, b)
            }
            5 -> {
                // The "" default makes the !! hold when the key is absent.
                val id = bundle.getString(MediaMetadataHolder.keyForField(0), "")!!

                // Nested bundles are optional, and each missing one leaves its DEFAULT, EMPTY or
                // UNSET value.
                var durationUs: MediaMetadataHolder.MediaDuration = MediaMetadataHolder.MediaDuration.DEFAULT
                val durationBundle = bundle.getBundle(MediaMetadataHolder.keyForField(1))
                if (durationBundle != null) {
                    durationUs = MediaMetadataHolder.MediaDuration.CREATOR.fromBundle(durationBundle) as MediaMetadataHolder.MediaDuration
                }

                var defaultMetadata = MetadataInfo.EMPTY
                val metaBundle = bundle.getBundle(MediaMetadataHolder.keyForField(2))
                if (metaBundle != null) {
                    defaultMetadata = MetadataInfo.CREATOR.fromBundle(metaBundle) as MetadataInfo
                }

                val requestMetadata = bundle.getBundle(MediaMetadataHolder.keyForField(3))
                val liveConfiguration = if (requestMetadata != null)
                    MediaMetadataHolder.BaseLiveConfiguration.CREATOR.fromBundle(requestMetadata) as MediaMetadataHolder.LiveConfiguration
                else MediaMetadataHolder.LiveConfiguration.UNSET

                // The constructor takes the live configuration before the duration, the reverse of
                // their key order (3 before 1).
                MediaMetadataHolder(id, liveConfiguration, durationUs, defaultMetadata)
            }
            6 -> {
                // Both values default to 1.0f, so an empty bundle gives FloatPairParams(1.0f,
                // 1.0f).
                val speed = bundle.getFloat(FloatPairParams.keyForField(0), 1.0f)
                val pitch = bundle.getFloat(FloatPairParams.keyForField(1), 1.0f)
                FloatPairParams(speed, pitch)
            }
            7 -> {
                // The check passes only when field 0 holds exactly 2; an absent key reads as -1
                // and fails.
                val keepForeground = bundle.getInt(TimeoutParams.keyForField(0), -1) == 2
                Checks.checkArgument(keepForeground)
                val ccTimeoutMs = bundle.getInt(TimeoutParams.keyForField(1), 5)
                // -1f marks the field as missing: a stored 0.5f picks the two-argument
                // constructor, while an absent key picks the one-argument one.
                val pilotTimeout = bundle.getFloat(TimeoutParams.keyForField(2), -1f)
                if (pilotTimeout == -1f) {
                    TimeoutParams(ccTimeoutMs)
                } else {
                    TimeoutParams(ccTimeoutMs, pilotTimeout)
                }
            }
            8 -> {
                val backoffCriteria = bundle.getInt(ClippingConfig.Period.keyForField(0), DEFAULT_OFFSET)
                val initialIntervalMs = bundle.getLong(ClippingConfig.Period.keyForField(1), -9223372036854775807L)
                val nextRetryMs = bundle.getLong(ClippingConfig.Period.keyForField(2), DEFAULT_OFFSET.toLong())

                // Bundle.getBoolean returns false for an absent key.
                val maxAttempts = bundle.getBoolean(ClippingConfig.Period.keyForField(3))
                val bundle_ = bundle.getBundle(ClippingConfig.Period.keyForField(4))
                var mediaAttemptCount = AccountRouter.NONE
                if (bundle_ != null) {
                    mediaAttemptCount = AccountRouter.CREATOR.fromBundle(bundle_) as AccountRouter
                }

                val spConfig = ClippingConfig.Period()
                // The boolean read from field 3 is passed last, after the router read from field
                // 4, so argument order differs from key order.
                spConfig.set(null, null, backoffCriteria, initialIntervalMs, nextRetryMs, mediaAttemptCount, maxAttempts)
                spConfig
            }
            17 -> {
                val mediaItems = bundle.getParcelableArrayList<Bundle>(ClipRequest.keyForField(0))
                // EmptyLists.EMPTY is passed as the fallback for a missing list.
                val itemList = BundleUtils.fromBundleList(TrackFormat.CREATOR, mediaItems, EmptyLists.EMPTY)
                val callerMetadata = bundle.getString(ClipRequest.keyForField(1), "")
                ClipRequest(callerMetadata!!, (itemList as List<TrackFormat>).toTypedArray())
            }
            18 -> {
                // Field 0 and fields 5 and 6 have no explicit default, so they read as 0L, 0L and
                // false when absent; tracks reads as -1.
                val playbackPosition = bundle.getLong(AccountRouter.Group.keyForField(0))
                val tracks = bundle.getInt(AccountRouter.Group.keyForField(1), -1)
                val adjustable = bundle.getParcelableArrayList<Uri>(AccountRouter.Group.keyForField(2))
                val animResSz = bundle.getIntArray(AccountRouter.Group.keyForField(3))
                val startTimes = bundle.getLongArray(AccountRouter.Group.keyForField(4))
                val delay = bundle.getLong(AccountRouter.Group.keyForField(5))
                val isCrossFade = bundle.getBoolean(AccountRouter.Group.keyForField(6))

                // Null arrays become empty arrays so the Group never gets a null, and the int
                // array is passed before the Uri array despite the key order.
                AccountRouter.Group(
                    playbackPosition, tracks,
                    animResSz ?: IntArray(0),
                    adjustable?.toTypedArray() ?: arrayOf(),
                    startTimes ?: LongArray(0),
                    delay, isCrossFade
                )
            }
            19 -> {
                val group = bundle.getInt(ExtraKeys.Selection.keyForField(0), -1)
                val indices = bundle.getIntArray(ExtraKeys.Selection.keyForField(1))
                val length = bundle.getInt(ExtraKeys.Selection.keyForField(2), -1)

                // An absent group or length reads as -1 and fails this check, and the indices
                // array must also be present.
                Checks.checkArgument(group >= 0 && length >= 0)
                Objects.requireNonNull(indices)
                ExtraKeys.Selection(group, indices!!, length)
            }
            20 -> {
                val queueItem = bundle.getBundle(OverrideSet.Entry.keyForField(0))
                // The nested bundle under field 0 is required, and requireNonNull throws
                // NullPointerException when it is missing.
                Objects.requireNonNull(queueItem)
                val scaleType = ClipRequest.CREATOR.fromBundle(queueItem!!) as ClipRequest

                val unselectable = bundle.getIntArray(OverrideSet.Entry.keyForField(1))
                // With no array the one-argument constructor is used; an empty array gives an
                // empty list, and any other array is viewed through IntArrays.IntListView.
                if (unselectable == null) {
                    OverrideSet.Entry(scaleType)
                } else {
                    OverrideSet.Entry(scaleType, if (unselectable.isEmpty()) Collections.emptyList<Int>() else IntArrays.IntListView(unselectable))
                }
            }
            else -> ParcelableRating(
                bundle.getInt(ParcelableRating.keyForField(0), -1),
                bundle.getInt(ParcelableRating.keyForField(1), -1),
                bundle.getInt(ParcelableRating.keyForField(2), -1),
                bundle.getByteArray(ParcelableRating.keyForField(3)))
        }
    }

    /**
     * Tag 24 expects an ApiResponse and returns its data list; every other tag expects an
     * ArrayList and wraps it in a ListObservable.
     */
    override fun apply(res: Any): Any {
        return when (a) {
            24 -> {
                val apiResponse = res as ApiResponse<*>
                // When dataOrNull yields null, a fresh empty ArrayList is returned, so the mapper
                // never emits null.
                val apiService = (apiResponse as ApiResponse<BaseRes<Any>>).dataOrNull() as MutableList<Any>?
                apiService ?: ArrayList<Any>()
            }
            else -> {
                val list = res as ArrayList<Any>
                Objects.requireNonNull<List<Any>>(list, "source is null")
                ListObservable(list)
            }
        }
    }

    /**
     * Tag 0 uses Transition.c and every other tag uses Transition.g.
     */
    override fun getInterpolation(input: Float): Float {
        return when (a) {
            0 -> Transition.c(input)
            else -> Transition.g(input)
        }
    }

    /**
     * Each call builds a new one-element array with a new module; tags 11 to 15 pick specific
     * modules and all others DefaultModule.
     */
    override fun createModules(): Array<ExtractorModule> {
        return when (a) {
            11 -> arrayOf<ExtractorModule>(PrimaryModule())
            12 -> arrayOf<ExtractorModule>(StreamModule())
            13 -> arrayOf<ExtractorModule>(DecoderModule())
            14 -> arrayOf<ExtractorModule>(ParserModule())
            15 -> arrayOf<ExtractorModule>(ModuleProvider())
            else -> arrayOf<ExtractorModule>(DefaultModule())
        }
    }

    /**
     * Field names do not follow the tags: for instance p2 holds tag 24, and no field uses tag 23.
     */
    companion object {
        @JvmField val b = b_2(0)
        @JvmField val c = b_2(1)
        @JvmField val d_3 = b_2(2)
        @JvmField val e = b_2(3)
        @JvmField val f = b_2(4)
        @JvmField val g = b_2(5)
        @JvmField val h = b_2(6)
        @JvmField val i = b_2(7)
        @JvmField val j_2 = b_2(8)
        @JvmField val k = b_2(9)
        @JvmField val l = b_2(10)
        @JvmField val m = b_2(11)
        @JvmField val n = b_2(12)
        @JvmField val o = b_2(13)
        @JvmField val p = b_2(14)
        @JvmField val q = b_2(15)
        @JvmField val r = b_2(16)
        @JvmField val s = b_2(17)
        @JvmField val t = b_2(18)
        @JvmField val z = b_2(19)
        @JvmField val A = b_2(20)
        @JvmField val p0 = b_2(21)
        @JvmField val p1 = b_2(22)
        @JvmField val p2 = b_2(24)
        @JvmField val p3 = b_2(25)
        @JvmField val O3 = b_2(26)
        @JvmField val P3 = b_2(27)
        @JvmField val Q3 = b_2(28)
        @JvmField val R3 = b_2(29)
    }
}
