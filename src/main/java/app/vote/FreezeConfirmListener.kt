/*
 * After the password is entered, reads the amount, receiver and bandwidth-or-energy choice from
 * the resource screen and runs FreezeBalanceObservable off the main thread. Its result is replayed
 * on the main thread to UnfreezeResultConsumer, with errors going to ResourceLoadObservable, and
 * the subscription is registered with the view model. Cancelling the prompt does nothing.
 */
package app.vote

import app.biometric.BiometricPasswordHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
import app.dispatch3.FreezeBalanceObservable
import app.dispatch3.ResourceLoadObservable
import app.dispatch3.UnfreezeResultConsumer
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.constant.Token
import io.solvotec.application.tron.activity.ResourcesTronActivity
import kotlin.math.pow

/**
 * Freeze Resource Confirmation Listener
 * Handles the freeze balance flow
 */
class FreezeConfirmListener(
    private val activity: ResourcesTronActivity
) : BiometricPasswordHelper.PasswordListener {

    /**
     * The amount text is scaled by 10 to the TRON precision, so with a precision of 6, "1.5" would
     * become 1500000; toLong drops any fraction left beyond that precision.
     */
    override fun password(password: String) {
        // Convert input amount to chain value
        val resourceValue = AmountFormatUtil
            .multiply("${activity.binding.editAmount.text}".trim(), 10.0.pow(Token.TRON.precision))
            .stripTrailingZeros()
            .toLong()

        // Taken from the receiver field, which may be blank because the click handler requires it
        // only when the receiver switch is on.
        val ownerAddress = "${activity.binding.editReceiver.text}".trim()
        // The resource type is sent as the literal string "BANDWIDTH" or "ENERGY".
        val resource = if (activity.isBandwidthMode) {
            "BANDWIDTH"
        } else {
            "ENERGY"
        }

        val viewModel = activity.viewModel

        // Show loading
        viewModel.showLoading()

        // Run the freeze in the background and deliver its result on the main thread
        val uiSafePublish = ReplaySubject.create<Any>()

        // The freeze runs on the computation pool and its emissions move to the main thread; the
        // ReplaySubject buffers them, so events emitted before the subscription below still reach
        // it.
        Observable.create(
            FreezeBalanceObservable(
                viewModel,
                password,
                ownerAddress,
                resourceValue,
                resource
            )
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uiSafePublish)

        // The first consumer takes results and the second takes errors; the completion and
        // on-subscribe callbacks are no-ops.
        val disposable = uiSafePublish
            .subscribe(
                UnfreezeResultConsumer(
                    viewModel,
                    0
                ),
                ResourceLoadObservable(viewModel),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        viewModel.addSubscription(disposable)
    }

    override fun cancel() {
    }
}
