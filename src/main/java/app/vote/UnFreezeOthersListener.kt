package app.vote

import app.biometric.BiometricPasswordHelper
import app.concurrent.AppSchedulers
import app.functions.EmptyCallbacks
import app.looper.MainThreadScheduler
import app.rx.AsyncStream
import app.subject.BufferedSubject
import app.dispatch3.UnfreezeBalanceObservable
import app.dispatch3.UnfreezeConsumer
import app.wallet4.EventRouter
import io.solvotec.application.tron.activity.UnFreezeOthersActivity

/**
 * UnFreeze Others Listener
 * Delegated password confirmation for unfreezing others' resources
 */
class UnFreezeOthersListener(
    private val activity: UnFreezeOthersActivity,
    private val resourceType: String,
    private val receiverAddress: String?
) : BiometricPasswordHelper.PasswordListener {

    /**
     * Loading is shown before the background work starts. The password goes only to the
     * observable.
     */
    override fun password(password: String) {
        activity.viewModel.showLoading()

        // Run the unfreeze in the background and deliver its result on the main thread
        val uiSafePublish = BufferedSubject<Any>(BufferedSubject.Buffer())

        // receiverAddress is passed through unchanged and may be null.
        AsyncStream.create(
            UnfreezeBalanceObservable(
                activity.viewModel,
                password,
                resourceType,
                receiverAddress
            )
        )
            .runOn(AppSchedulers.computeDispatcher)
            .deliverOn(MainThreadScheduler.get())
            .subscribe(uiSafePublish)

        val disposable = uiSafePublish
            .listen(
                UnfreezeConsumer(activity.viewModel, 0),
                EventRouter(activity.viewModel, 8),
                EmptyCallbacks.emptyAction,
                EmptyCallbacks.emptyConsumer
            )

        // The view model keeps the disposable so the subscription can be disposed later.
        activity.viewModel.addSubscription(disposable)
    }

    override fun cancel() {
        // User cancelled password input, no action needed
    }
}
