package androidx.camera.core.impl

import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import app.cloud.backup.CloudResponseHandler
import app.command.CommandDispatcher
import app.concurrent.ExecutorUtils
import app.dialog.GasFeeDialog
import app.dialog2.DialogManager
import app.listener.DAppFragment
import app.listener.ModifyPermissionCallback
import app.listener.PermissionResultCallback
import app.transaction.TransactionType
import app.callback.g0_2
import app.callback.k1_2
import app.callback.l0_2
import app.callback.o0_2
import app.callback.u1_2
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import e3.k_2
import app.wallet2.c_2
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.ModifyPermissionActivity
import java.math.BigInteger
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import t4.a_2
import t4.f0_2
import u4.o_2

/**
 * Event codes 0 to 14 each pick one action, and any other code runs the future branch. Each branch
 * casts element and stateObserver to the pair that code expects, so a mismatched pair throws
 * ClassCastException.
 */
class ActionRunnable(val element: Any?, val stateObserver: Any?, val event: Int) : Runnable {

    override fun run() {
        when (event) {
            0 -> CameraRepository.b(element as CameraRepository, stateObserver as CameraInternal)
            1 -> DeferrableSurface.a(element as DeferrableSurface, stateObserver as String)
            2 -> FragmentStrictMode.b(element as String, stateObserver as Violation)
            3 -> {
                element as g0_2
                stateObserver as l0_2.d
                // H drops by c on every call, and the block below runs only when it reaches
                // exactly 0. Calls that leave it above 0 only record the I, J and K updates.
                element.H -= stateObserver.c
                val playbackState = element.H
                if (stateObserver.d) {
                    // J stays true across calls until it is read and cleared below, so one flagged
                    // call forces the emit check even if later calls leave d false.
                    element.I = stateObserver.e
                    element.J = true
                }
                if (stateObserver.f) {
                    element.K = stateObserver.g
                }
                if (playbackState == 0) {
                    val timelineChanged =
                        stateObserver.b.a
                    // k0 and l0 reset to -1 and 0 only when the stored timeline was non-empty and
                    // the new one is empty.
                    if (!element.j0.a.s() && timelineChanged.s()) {
                        element.k0 = -1
                        element.l0 = 0L
                    }
                    if (!timelineChanged.s()) {
                        val periods =
                            (timelineChanged as k1_2).j.asList()
                        // Periods are copied to element.o by index, so both lists must have the
                        // same length; a_2.d is given that check first.
                        a_2.d(periods.size == element.o.size)
                        for (i in periods.indices) {
                            (element.o[i] as g0_2.d).b =
                                periods[i] as u1_2
                        }
                    }
                    val forceEmitEvent = element.J

                    var playingMediaPeriodChanged = false
                    // Equal to Long.MIN_VALUE + 1. It is passed to w0 unchanged unless J was set
                    // and b or d differs from the stored b or s.
                    var positionDiscontinuityPositionMs = -9223372036854775807L
                    if (forceEmitEvent) {
                        playingMediaPeriodChanged =
                            stateObserver.b.b != element.j0.b || stateObserver.b.d != element.j0.s
                        if (playingMediaPeriodChanged) {
                            // m0 computes the position only for a non-empty timeline where b.a()
                            // is false. Otherwise d is used as given.
                            if (!timelineChanged.s() && !stateObserver.b
                                    .b.a()
                            ) {
                                positionDiscontinuityPositionMs =
                                    element.m0(
                                        timelineChanged,
                                        stateObserver.b.b,
                                        stateObserver.b.d
                                    )
                            } else {
                                positionDiscontinuityPositionMs = stateObserver.b.d
                            }
                        }
                    }
                    // Cleared before w0 so the next batch starts with J false.
                    element.J = false
                    element.w0(
                        stateObserver.b,
                        1,
                        element.K,
                        false,
                        playingMediaPeriodChanged,
                        element.I,
                        positionDiscontinuityPositionMs,
                        -1
                    )
                }
            }
            4 -> {
                // read only for its class-initialization side effect
                f0_2.a
                (element as k_2.a_2).b.j(stateObserver as Exception)
            }
            5 -> {
                element as c_2.e_2
                stateObserver as o0_2
                // When outer.p is 0, nothing is computed or added. When c is true, element is also
                // left out of outer.n. The !! throws NullPointerException if outer.t is null.
                if (element.outer.p == 0) {
                    return
                }
                if (!element.c) {
                    element.b = element.outer.f(
                        element.outer.t!!,
                        element.a,
                        stateObserver,
                        false
                    )
                    element.outer.n.add(element)
                }
            }
            6 -> {
                // the helper always throws
                ThrowHelper.fail(element)
                // Reached only if fail returns.
                throw NullPointerException()
            }
            7 -> {
                f0_2.a
                (element as o_2.a_2).b.b(stateObserver as String)
            }
            8 -> {
                f0_2.a
                (element as o_2.a_2).b.n(stateObserver as Exception)
            }
            9 -> {
                val dAppFragment = element as DAppFragment
                val js = stateObserver as String
                DAppFragment.Companion
                // The script result is dropped because no callback is given. WebView requires this
                // call on its UI thread.
                dAppFragment.getBinding().webView.evaluateJavascript(js, null)
            }
            10 -> {
                val result = element as String
                val activity = stateObserver as IncreasedPermissionActivity
                IncreasedPermissionActivity.DEFAULT_FLAG
                // The dialog tagged "addPermission" is dismissed before the result is handled,
                // whatever the outcome.
                DialogManager.getInstance().dismissByTag("addPermission")
                HandleResultUtils().handle(
                    result,
                    Token.EOS.symbol,
                    activity.getString(
                        R.string.stby_str_failed_operation
                    ),
                    PermissionResultCallback(activity)
                )
            }
            11 -> {
                val activity = element as TorraVelDataManageActivity
                val walletList = stateObserver as List<*>
                TorraVelDataManageActivity.INIT_FLAG
                activity.getBinding().progressBar.progress = 25
                activity.getBinding().progressText.text =
                    activity.resources.getString(
                        R.string.box_data_txt_import, walletList.size.toString(),
                        "（25%）"
                    )
            }
            12 -> {
                val result = element as String
                val activity = stateObserver as ModifyPermissionActivity
                ModifyPermissionActivity.DEFAULT_FLAG
                DialogManager.getInstance().dismissByTag("changePermission")
                HandleResultUtils().handle(
                    result,
                    Token.EOS.symbol,
                    activity.getString(
                        R.string.stby_str_failed_operation
                    ),
                    ModifyPermissionCallback(activity)
                )
            }
            13 -> {
                val dialog = element as GasFeeDialog
                val gasLimit = stateObserver as BigInteger
                // LEGACY transactions show gasLimit with gasPrice. All other types show gasLimit
                // with maxFee.
                if (dialog.mTransaction.type == TransactionType.LEGACY) {
                    val gasPrice: BigInteger = dialog.mTransaction.gasPrice
                    dialog.showLegacyGasFee(gasLimit, gasPrice)
                } else {
                    val maxPriorityFeePerGas: BigInteger = dialog.mTransaction.maxPriorityFee
                    val maxFeePerGasLimit: BigInteger = dialog.mTransaction.maxFee
                    dialog.showEip1559GasFee(
                        gasLimit,
                        maxFeePerGasLimit
                    )
                }
            }
            14 -> {
                val response = element as CloudResponseHandler
                val result = stateObserver
                val listeners = response.listeners
                // Listeners are notified once. The list is then set to null, so running this again
                // notifies nobody, and a null list is skipped.
                if (null != listeners) {
                    for (listener in listeners) {
                        (listener as CommandDispatcher.Callback).onResult(result)
                    }
                }
                response.listeners = null
            }
            else -> {
                // Every code above 14 or below 0 lands here. Any Throwable from call(), including
                // an Error, completes the future exceptionally, so the future is completed on
                // every path.
                val ceFuture = element as CompletableFuture<Any?>
                val callable = stateObserver as Callable<Any?>
                ExecutorUtils.executor
                try {
                    ceFuture.complete(callable.call())
                } catch (t: Throwable) {
                    ceFuture.completeExceptionally(t)
                }
            }
        }
    }

}
