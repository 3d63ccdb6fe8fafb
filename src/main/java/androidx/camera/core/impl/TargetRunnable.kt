/*
 * Runs a no-argument action on target, chosen by act. The actions include notifying a camera open
 * listener, passing target to static methods, refreshing player progress, starting a loading
 * animation, observing wallet data, firing dialog confirm callbacks and invoking a plain function.
 * target must have the type its act expects, or the cast throws ClassCastException.
 */
package androidx.camera.core.impl

import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.widget.ContentLoadingProgressBar
import app.clicks.BtcOrderDetailsBinding
import app.dialog.MessageDialogFragment
import app.dialog3.TextDialogFragment
import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.soldedex.iso.plugin.bsc.presenter.ObserverHandler
import com.soldedex.iso.sdk.WithdrawalActivity
import app.dispatch2.c0_2
import app.wallet2.b_2
import ua.naiksoftware.stomp.HeartBeatTask

class TargetRunnable(val target: Any?, val act: Int) : Runnable {

    override fun run() {
        when (act) {
            0 -> {
                (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            }
            1 -> {
                Carousel.a(target as Carousel)
            }
            2 -> {
                ContentLoadingProgressBar.d(target as ContentLoadingProgressBar)
            }
            3 -> {
                (target as b_2).a(null)
            }
            4 -> {
                val mediaPeriod = target as c0_2
                c0_2.a4
                mediaPeriod.y()
            }
            5 -> {
                val exoTrackSelectionView = target as StyledPlayerControlView
                exoTrackSelectionView.updateProgress()
            }
            6 -> {
                (target as BtcOrderDetailsBinding).loadingAnimation.start()
            }
            7 -> {
                val withdrawalActivity = target as WithdrawalActivity
                // The activity serves as the lifecycle owner, so updates stop once it is
                // destroyed. Each run adds another ObserverHandler.
                withdrawalActivity.walletsLiveData.observe(
                    withdrawalActivity,
                    ObserverHandler(withdrawalActivity, 4)
                )
            }
            8 -> {
                val it = target as TextDialogFragment
                TextDialogFragment.Companion
                // Because of the safe call, a null listener makes this a no-op.
                it.listener?.onClickSure()
            }
            9 -> {
                val it = target as MessageDialogFragment
                MessageDialogFragment.Companion
                // A null onConfirm does nothing instead of throwing.
                it.onConfirm?.invoke()
            }
            10 -> {
                (target as Function0<Unit>).invoke()
            }
            else -> {
                // Every act outside 0 to 10, negatives included, lands here and needs target to be
                // a HeartBeatTask.
                HeartBeatTask.a(target as HeartBeatTask)
            }
        }
    }
}
