/*
 * Routes many unrelated callback interfaces through one class. Each instance holds a target object
 * and an integer kind, and each interface method casts target (and usually its own argument) to
 * the types it expects, then hands them to a static handler or to a method on target. Only accept,
 * attachCompleter and test branch on kind; the other methods ignore it, so an instance works only
 * for the interface its creator paired it with. Both fields are fixed at construction, and nothing
 * else is shared between calls.
 */
package androidx.camera.core.impl

import app.util.z_2

import android.os.Bundle
import android.util.Log
import android.view.Display

import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener

import app.callback.i1_2
import app.callback.l0_2
import app.callback.o0_2

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.base.util.TimerUtil
import com.soldedex.iso.plugin.bsc.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.bsc.presenter.`ConfirmTransferPresenter$onBindView$3$1`
import com.soldedex.iso.plugin.btc.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.ApplyAgentPresenter
import com.soldedex.iso.plugin.eos.presenter.AssetsPresenter
import com.soldedex.iso.plugin.eos.presenter.BtcOrderDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmVotePresenter
import com.soldedex.iso.plugin.eos.presenter.DappDetailsPresenter
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorHistoryPresenter
import com.soldedex.iso.plugin.eos.presenter.SelectVotePresenter
import com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter
import com.soldedex.iso.plugin.iost.presenter.FrozenAssetsPresenter

import e5.b0_2

import i3.a_2
import i3.p_2

import java.io.IOException
import java.util.Objects

import kotlin.Pair

import app.api.k_2

import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import io.reactivex.CompletableEmitter
import io.reactivex.ObservableOnSubscribe

import com.google.android.exoplayer2.util.ListenerSet

import io.reactivex.functions.Consumer

/**
 * Shared callback object; [kind] selects which of the wrapped callbacks runs on [target].
 */
class DispatchCallback : CallbackToFutureAdapter.Resolver<Any?>, FragmentResultListener, l0_2.e_2, ListenerSet.Event<Any?>, com.google.android.exoplayer2.util.Consumer<Any?>,
    a_2.d, i3.l_2, u4.l_2.b_2.a_2, Consumer<Any?>, io.reactivex.functions.Predicate<Any?>, OnRefreshListener, ObservableOnSubscribe<Any?>, io.reactivex.CompletableOnSubscribe {
    /**
     * Read only by accept, attachCompleter and test to pick a branch; the other interface methods
     * never look at it.
     */
    val kind: Int
    /**
     * The object each method casts and passes on; the type it must have depends on the method
     * called and, in the three branching methods, on kind. A wrong type fails with
     * ClassCastException, and a null target fails at every non-nullable cast.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Ignores kind and returns whatever target's f gives for value.
     */
    override fun a(value: Long): Long {
        return (target as p_2).f(value)
    }

    /**
     * Each branch pairs a cast of target with a cast of obj. Any kind without its own branch,
     * including numbers not listed, falls to the TransferRecordPresenter handler, and then target
     * must be that presenter.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            5 -> {
                val error = target as Exception?
                (obj as h3.j.a_2).e(error)
            }
            // The error's message and the tag NetSequence go to z_2.g first; when sequence.b is
            // null the error goes no further.
            9 -> {
                val sequence = target as k_2
                val error = obj as Throwable
                z_2.g(
                    "sequence task finish error with " + error.message,
                    "NetSequence"
                )
                val listener = sequence.b
                if (listener != null) {
                    listener.onError(error)
                }
            }
            12 -> TimerUtil.onTick(target as AppCompatTextView?, obj as jg.c_2?)
            13 -> `ConfirmTransferPresenter$onBindView$3$1`.onTransferResult(
                target as ConfirmTransferPresenter,
                obj as TransferAccountsReturnBean?
            )
            16 -> ImportAccountPresenter
                    .onImportResult(target as ImportAccountPresenter, obj as Int?)
            18 -> ApplyAgentPresenter
                    .onApplyResponse(target as ApplyAgentPresenter, obj as ApiResponse<*>?)
            20 -> BtcOrderDetailsPresenter
                    .onWalletLoaded(target as BtcOrderDetailsPresenter, obj as WalletTable?)
            21 -> ConfirmFrenchPledgePresenter
                    .onWalletLoaded(target as ConfirmFrenchPledgePresenter, obj as WalletTable?)
            22 -> ConfirmVotePresenter
                    .onWalletLoaded(target as ConfirmVotePresenter, obj as WalletTable?)
            23 -> DappDetailsPresenter.onResult(
                target as DappDetailsPresenter,
                obj as Boolean?
            )
            24 -> com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter
                    .onImportResult(target as com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter, obj as Pair<*, *>?)
            26 -> KeyPairGeneratorHistoryPresenter
                    .onRecordsLoaded(target as KeyPairGeneratorHistoryPresenter, obj as List<*>?)
            27 -> SelectVotePresenter
                    .onWalletLoaded(target as SelectVotePresenter, obj as WalletTable?)
            else -> TransferRecordPresenter
                    .onRecordsLoaded(target as TransferRecordPresenter, obj as Pair<*, *>?)
        }
    }

    /**
     * Kind 0 passes target as a LiveDataObservable to LiveDataObservable.d; every other kind casts
     * target to b0_2 and uses Futures.a. The chosen call's return value is returned unchanged.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (kind) {
            0 -> LiveDataObservable.d(target as LiveDataObservable<*>?, completer)
            else -> Futures.a(target as b0_2?, completer)
        }
    }

    /**
     * Always returns an array of exactly one element. decoderFactory.b(format) decides whether
     * that slot comes from f4.j over decoderFactory.a(format) or from d4.j.b_2(format); kind is
     * not consulted.
     */
    override fun d(): Array<i3.h_2?> {
        val format = target as o0_2?
        val extractors = arrayOfNulls<i3.h_2>(1)
        val decoderFactory = f4.i_2.a
        extractors[0] = if (decoderFactory.b(format)) f4.j(decoderFactory.a(format), format) else d4.j.b_2(format)
        return extractors
    }

    /**
     * RxJava calls this for each subscriber of the Completable; the KeyPairGeneratorRecordTable in
     * target and the emitter both go to the presenter's static handler.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        KeyPairGeneratorHistoryPresenter
                .subscribeRecord(target as KeyPairGeneratorRecordTable, emitter)
    }

    /**
     * Ignores kind; target must be a non-null BaseAssetsPresenter, or the cast throws before the
     * refresh is handled.
     */
    override fun onRefresh(layout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        BaseAssetsPresenter
                .onRefresh(target as BaseAssetsPresenter, layout)
    }

    /**
     * ListenerSet calls this once per registered listener, passing that listener as obj; the value
     * held in target goes to each listener's w.
     */
    override fun invoke(obj: Any?) {
        val event = target as u3.a_2?
        (obj as i1_2.c_2).w(event)
    }

    /**
     * The cast to Function2 is not nullable, so a null target throws here; otherwise key and
     * bundle are forwarded unchanged.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.a(
            target as Function2<String?, Bundle?, Unit?>,
            requestKey,
            result
        )
    }

    /**
     * Declaring IOException lets Java callers see it; the AssetsPresenter in target receives the
     * ObservableEmitter.
     */
    @Throws(IOException::class)
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        AssetsPresenter.subscribeAssets(target as AssetsPresenter, emitter)
    }

    /**
     * Kinds 10, 14 and 17 test an Int with the TransferRecordPresenter from their own plugin
     * package. Kind 15 and every unlisted kind test a WalletTable. The handler's Boolean is the
     * predicate's answer.
     */
    override fun test(`object`: Any?): Boolean {
        return when (kind) {
            10 -> com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter.filterRecord(
                target as com.soldedex.iso.plugin.base.evm.presenter.TransferRecordPresenter,
                `object` as Int?
            )
            14 -> com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter.filterRecord(
                target as com.soldedex.iso.plugin.bsc.presenter.TransferRecordPresenter,
                `object` as Int?
            )
            15 -> com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter.filterWallet(
                target as com.soldedex.iso.plugin.btc.presenter.BtcOrderDetailsPresenter, `object` as WalletTable?
            )
            17 -> com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter.filterRecord(
                target as com.soldedex.iso.plugin.btc.presenter.TransferRecordPresenter, `object` as Int?
            )
            else -> FrozenAssetsPresenter
                    .filterWallet(target as FrozenAssetsPresenter, `object` as WalletTable?)
        }
    }

    /**
     * Objects.requireNonNull throws NullPointerException on a null target, so the later !! never
     * meets null.
     */
    override fun g(display: Display?) {
        val helper = target as u4.l_2?
        Objects.requireNonNull(helper)
        // Without a display, both fields get the same fixed value instead of a computed period,
        // and a warning is logged.
        if (display != null) {
            // Refresh period in nanoseconds; the second value is 80% of it.
            helper!!.k = (1000000000.0 / display.refreshRate).toLong()
            // At 60 Hz, k is 16666666 and l is 16666666 * 80 / 100 = 13333332. The product fits
            // easily in a Long before the division.
            helper.l = helper.k * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper!!.k = -9223372036854775807L
            helper.l = -9223372036854775807L
        }
    }
}
