/*
 * Implements eleven callback interfaces in one class whose only state is the read-only kind
 * number, and each overridden method branches on kind to pick its behaviour. The companion object
 * holds one prebuilt instance for every kind from 0 to 29. Callers pass one of these shared
 * objects wherever a bundle decoder, extractor factory, error consumer, response mapper, codec
 * scorer, interpolator or Rx source is expected. A method called with a kind it does not list
 * falls to its else branch, and a few methods ignore kind altogether. No method calls another, and
 * none keeps mutable state.
 */
package androidx.constraintlayout.core.state

import android.os.Bundle
import attributes.PlaybackAttributes
import app.wallet3.TransferRecordCache
import codec.AudioCodecInfo
import codec.CodecFilter
import collect.MimeResolver
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.presenter.BaseTransferRecordPresenter
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import com.soldedex.iso.plugin.bsc.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.bsc.presenter.TransferPresenter
import configured.ConfiguredExtractor
import extractor.Extractor
import extractor.ExtractorFactory
import flagged.FlaggedExtractor
import io.reactivex.functions.Function as Action2
import io.reactivex.functions.Consumer
import java.util.Optional
import app.callback.BundleParcelable
import media.ContactDialog
import media.LoadingDialog
import app.callback.MediaMetadataHolder
import app.callback.PercentageRating
import app.callback.StarRating
import app.callback.TrackGroupList
import playback.PlaybackParameters
import io.reactivex.FlowableOnSubscribe as BitmapSource
import io.reactivex.FlowableEmitter as Emitter
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import selector.CodecSelector
import session.SessionManager
import simple.SimpleExtractor
import standard.DefaultExtractor
import util.Assertions
import util.BundleKeys
import util.BundleUtils
import com.google.android.exoplayer2.util.ListenerSet
import android.view.animation.Interpolator

/** Shared implementation of several callback interfaces; [kind] selects which behaviour each method uses. */
class e_2(@JvmField val kind: Int) : Interpolator, ListenerSet.Event<Any?>, BundleParcelable.Callback<BundleParcelable>, SessionManager.Reference, ExtractorFactory, CodecFilter.Scorer<Any?>, CodecSelector.Predicate, Consumer<Any?>, Action2<Any?, Any?>, BitmapSource<Any?>,
    ObservableOnSubscribe<Any?> {

    /**
     * Since kind is the only field and cannot change, each shared object behaves like a new
     * instance with the same kind.
     */
    companion object {
        @JvmField val FOUR_CASE = e_2(4)
        @JvmField val FIFTEEN_CASE = e_2(15)
        @JvmField val TEN_CASE = e_2(10)
        @JvmField val ZERO_CASE = e_2(0)
        @JvmField val FIVE_CASE = e_2(5)
        @JvmField val EIGHTEEN_CASE = e_2(18)
        @JvmField val THIRTEEN_CASE = e_2(13)
        @JvmField val NINE_CASE = e_2(9)
        @JvmField val TWO_CASE = e_2(2)
        @JvmField val TWENTY_FIVE_CASE = e_2(25)
        @JvmField val ELEVEN_CASE = e_2(11)
        @JvmField val TWELVE_CASE = e_2(12)
        @JvmField val TWENTY_CASE = e_2(20)
        @JvmField val NINETEEN_CASE = e_2(19)
        /** WalletApplication's error consumer for the DApp inject-file check: prints the stack trace. */
        @JvmField val z = NINETEEN_CASE
        @JvmField val TWENTY_TWO_CASE = e_2(22)
        @JvmField val TWENTY_THREE_CASE = e_2(23)
        @JvmField val TWENTY_EIGHT_CASE = e_2(28)
        @JvmField val TWENTY_FOUR_CASE = e_2(24)
        @JvmField val SEVEN_CASE = e_2(7)
        @JvmField val TWENTY_SEVEN_CASE = e_2(27)
        @JvmField val TWENTY_SIX_CASE = e_2(26)
        @JvmField val THREE_CASE = e_2(3)
        @JvmField val SIX_CASE = e_2(6)
        @JvmField val SIXTEEN_CASE = e_2(16)
        @JvmField val FOURTEEN_CASE = e_2(14)
        @JvmField val EIGHT_CASE = e_2(8)
        @JvmField val TWENTY_NINE_CASE = e_2(29)
        @JvmField val SEVENTEEN_CASE = e_2(17)
        @JvmField val TWENTY_ONE_CASE = e_2(21)
        @JvmField val ONE_CASE = e_2(1)
    }

    /**
     * Decodes one bundle into the object chosen by kind. Kinds 3 through 9 each have a branch, and
     * every other kind, such as 10, builds PlaybackParameters. A missing key falls back to the
     * literal default passed to its getter.
     */
    override fun fromBundle(bundle: Bundle): BundleParcelable {
        when (kind) {
            3 -> {
                // Key 0 holds a type tag that must be 0 here; kinds 5 and 7 expect 1 and 3. A
                // missing tag reads as -1 and fails the check. Key 2 is read only when key 1 is
                // true, so {0:0, 1:false} yields LoadingDialog() and {0:0, 1:true, 2:true} yields
                // LoadingDialog(true).
                Assertions.checkArgument(bundle.getInt(LoadingDialog.keyForField(0), -1) == 0)
                return if (bundle.getBoolean(LoadingDialog.keyForField(1), false)) LoadingDialog(bundle.getBoolean(LoadingDialog.keyForField(2), false)) else LoadingDialog()
            }
            // Reads three longs and two floats; a missing long defaults to -9223372036854775807
            // and a missing float to -3.4028235E38f.
            4 -> return MediaMetadataHolder.MediaMetadataExtra(
                bundle.getLong(MediaMetadataHolder.MediaMetadataExtra.keyForField(0), -9223372036854775807L),
                bundle.getLong(MediaMetadataHolder.MediaMetadataExtra.keyForField(1), -9223372036854775807L),
                bundle.getLong(MediaMetadataHolder.MediaMetadataExtra.keyForField(2), -9223372036854775807L),
                bundle.getFloat(MediaMetadataHolder.MediaMetadataExtra.keyForField(3), -3.4028235E38f),
                bundle.getFloat(MediaMetadataHolder.MediaMetadataExtra.keyForField(4), -3.4028235E38f)
            )
            5 -> {
                Assertions.checkArgument(bundle.getInt(PercentageRating.keyForField(0), -1) == 1)
                // -1 doubles as the absent marker: a stored 0.5f gives PercentageRating(0.5f),
                // while a missing key and a stored -1.0f both give PercentageRating().
                val percent = bundle.getFloat(PercentageRating.keyForField(1), -1.0f)
                return if (percent == -1.0f) PercentageRating() else PercentageRating(percent)
            }
            // Arguments 0 and 3 are always null. Key 1 is a nested bundle decoded with
            // MediaMetadataHolder.FACTORY through fromNullableBundle. The other fields default to
            // -1 or -9223372036854775807 when absent.
            6 -> return ContactDialog.Target(
                null,
                bundle.getInt(ContactDialog.Target.keyForField(0), -1),
                BundleUtils.fromNullableBundle(MediaMetadataHolder.FACTORY, bundle.getBundle(ContactDialog.Target.keyForField(1))),
                null,
                bundle.getInt(ContactDialog.Target.keyForField(2), -1),
                bundle.getLong(ContactDialog.Target.keyForField(3), -9223372036854775807L),
                bundle.getLong(ContactDialog.Target.keyForField(4), -9223372036854775807L),
                bundle.getInt(ContactDialog.Target.keyForField(5), -1),
                bundle.getInt(ContactDialog.Target.keyForField(6), -1)
            )
            7 -> {
                // Follows the kind 3 pattern, but requires tag 3.
                Assertions.checkArgument(bundle.getInt(StarRating.keyForField(0), -1) == 3)
                return if (bundle.getBoolean(StarRating.keyForField(1), false)) StarRating(bundle.getBoolean(StarRating.keyForField(2), false)) else StarRating()
            }
            // The list is stored under 0.toString(36), which is the key "0". Each element bundle
            // goes to TrackGroupList.Group.FACTORY, with MimeResolver.EMPTY passed as the third
            // argument.
            8 -> return TrackGroupList(
                BundleUtils.fromBundleList(
                    TrackGroupList.Group.FACTORY,
                    bundle.getParcelableArrayList<Bundle>(0.toString(Character.MAX_RADIX)),
                    MimeResolver.EMPTY
                )
            )
            // Each field is read only when its key exists, so missing keys 0 to 4 give 0, 0, 1, 1
            // and 0 in that order.
            9 -> return PlaybackAttributes(
                if (bundle.containsKey(PlaybackAttributes.keyForField(0))) bundle.getInt(PlaybackAttributes.keyForField(0)) else 0,
                if (bundle.containsKey(PlaybackAttributes.keyForField(1))) bundle.getInt(PlaybackAttributes.keyForField(1)) else 0,
                if (bundle.containsKey(PlaybackAttributes.keyForField(2))) bundle.getInt(PlaybackAttributes.keyForField(2)) else 1,
                if (bundle.containsKey(PlaybackAttributes.keyForField(3))) bundle.getInt(PlaybackAttributes.keyForField(3)) else 1,
                if (bundle.containsKey(PlaybackAttributes.keyForField(4))) bundle.getInt(PlaybackAttributes.keyForField(4)) else 0
            )
            else -> return PlaybackParameters(
                bundle.getInt(PlaybackParameters.keyForField(0), 0),
                bundle.getInt(PlaybackParameters.keyForField(1), 0),
                bundle.getInt(PlaybackParameters.keyForField(2), 0),
                bundle.getFloat(PlaybackParameters.keyForField(3), 1f)
            )
        }
    }

    /**
     * Each call returns a new one-element array holding a new extractor. Kinds 11, 12 and 13 pick
     * specific types, and any other kind, for example 14, gets DefaultExtractor.
     */
    override fun createExtractors(): Array<Extractor> {
        return when (kind) {
            11 -> {
                arrayOf<Extractor>(SimpleExtractor())
            }
            12 -> {
                arrayOf<Extractor>(FlaggedExtractor(0))
            }
            13 -> {
                arrayOf<Extractor>(ConfiguredExtractor(0))
            }
            else -> {
                arrayOf<Extractor>(DefaultExtractor())
            }
        }
    }

    /**
     * Routes an Rx error to the handler chosen by kind; kinds without a branch, such as 28, go to
     * the btc TransferPresenter. The cast throws before any handler runs if the argument is null
     * or not a Throwable.
     */
    override fun accept(throwable: Any?) {
        when (kind) {
            19 -> (throwable as Throwable).printStackTrace()
            22 -> BaseAssetsPresenter.logTokenLoadError((throwable as Throwable))
            23 -> BaseTransferRecordPresenter.showNonceError((throwable as Throwable))
            25 -> GasSettingPresenter.printPackageTimeError((throwable as Throwable))
            26 -> ConfirmTransferPresenter.onError((throwable as Throwable))
            27 -> TransferPresenter.onError((throwable as Throwable))
            else -> com.soldedex.iso.plugin.btc.presenter.TransferPresenter.onError((throwable as Throwable))
        }
    }

    override fun apply(response: Any): Any? {
        return when (kind) {
            // Optional.ofNullable turns a null parse result into an empty Optional, so kind 18
            // never returns null. Every other kind returns parseGasInfo's result unwrapped.
            18 -> {
                Optional.ofNullable(TransferRecordCache.parseResponse((response as ApiResponse<*>)))
            }
            else -> {
                GasSettingPresenter.parseGasInfo((response as ApiResponse<*>))
            }
        }
    }

    /**
     * Ignores kind: every instance casts the argument to ContactDialog.EventListener and calls
     * onUpdate, throwing if the argument is another type.
     */
    override fun invoke(contact: Any?) {
        (contact as ContactDialog.EventListener).onUpdate()
    }

    // Google/Android codecs score highest; the raw MTK audio decoder is skipped below API 26.
    override fun getCodecPriority(codecInfo: Any?): Int {
        // Examples: "OMX.google.aac.decoder" scores 1. "OMX.MTK.AUDIO.DECODER.RAW" scores -1 when
        // SDK_INT is 25 and 0 when it is 26. The prefix test runs first, and the raw-decoder test
        // needs an exact match.
        val name: String = (codecInfo as AudioCodecInfo).name
        return when {
            name.startsWith("OMX.google") || name.startsWith("c2.android") -> 1
            BundleKeys.SDK_INT < 26 && (name == "OMX.MTK.AUDIO.DECODER.RAW") -> -1
            else -> 0
        }
    }

    override fun release() {}

    override fun matchesFourCc(
        format: Int,
        extraContainerMimeType: Int,
        inputFuzzyMaxOperations: Int,
        max: Int,
        outputMatch: Int
    ): Boolean {
        return false
    }

    /**
     * Kind 0 and all other kinds pass the input to two different Transition functions and return
     * that result unchanged.
     */
    override fun getInterpolation(input: Float): Float {
        val columnScale: Float
        when (kind) {
            0 -> {
                columnScale = Transition.a(input)
            }
            else -> {
                columnScale = Transition.e(input)
            }
        }
        return columnScale
    }

    /**
     * Ignores kind: every instance hands the Flowable emitter to the evm TransferPresenter.
     */
    override fun subscribe(emitter: Emitter<Any?>) {
        com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter.onSubscribe(emitter)
    }

    /**
     * Kind 21 uses the evm TransferRecordPresenter and every other kind uses the bsc one; both
     * receive the emitter directly.
     */
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (kind) {
            21 -> {
                TransferRecordPresenter.loadAddressNumber(emitter)
            }
            else -> {
                com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter.queryContactAddressNumber(emitter)
            }
        }
    }
}
