package app.vote

import app.biometric.BiometricPasswordHelper
import app.concurrent.AppSchedulers
import app.dispatch.TaskDispatcher
import app.functions.EmptyCallbacks
import app.looper.MainThreadScheduler
import app.rx.AsyncStream
import app.subject.BufferedSubject
import app.dispatch3.ErrorOrSuccessConsumer
import app.dispatch3.UnfreezeResultConsumer
import io.solvotec.application.tron.activity.ResourcesTronActivity

/**
 * Unfreeze Resource Confirmation Listener
 * Handles the unfreeze balance flow
 */
class UnfreezeConfirmListener(
    private val activity: ResourcesTronActivity
) : BiometricPasswordHelper.PasswordListener {

    /**
     * Unlike freeze, no amount or receiver is read. Only the password and resource type are sent.
     */
    override fun password(password: String) {
        // Get resource type
        val resource = if (activity.isBandwidthMode) {
            "BANDWIDTH"
        } else {
            "ENERGY"
        }

        val viewModel = activity.viewModel

        // Show loading
        viewModel.showLoading()

        // Run the unfreeze in the background and deliver its result on the main thread
        val uiSafePublish = BufferedSubject<Any>(BufferedSubject.Buffer())

        // Work runs on the compute dispatcher. Results come back on the main thread before they
        // reach the view model.
        AsyncStream.create(
            TaskDispatcher(
                viewModel,
                password,
                resource,
                5
            )
        )
            .runOn(AppSchedulers.computeDispatcher)
            .deliverOn(MainThreadScheduler.get())
            .subscribe(uiSafePublish)

        val disposable = uiSafePublish
            .listen(
                ErrorOrSuccessConsumer(
                    viewModel,
                    0
                ),
                UnfreezeResultConsumer(
                    viewModel,
                    1
                ),
                EmptyCallbacks.emptyAction,
                EmptyCallbacks.emptyConsumer
            )

        // The view model keeps the disposable so the subscription can be disposed later.
        viewModel.addSubscription(disposable)
    }

    /**
     * Loading starts only after a password is given, so cancelling leaves nothing to reset.
     */
    override fun cancel() {
    }
}
