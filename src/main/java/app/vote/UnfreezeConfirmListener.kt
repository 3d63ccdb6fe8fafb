/*
 * Once the password is entered, starts an unfreeze of bandwidth or energy, chosen by the
 * activity's bandwidth mode, by running TaskDispatcher off the main thread. Its emissions are
 * replayed on the main thread to ErrorOrSuccessConsumer, with errors going to an
 * UnfreezeResultConsumer, and the disposable is registered with the view model. No amount or
 * receiver is read here. Cancelling does nothing.
 */
package app.vote

import app.biometric.BiometricPasswordHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dispatch.TaskDispatcher
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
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
        val uiSafePublish = ReplaySubject.create<Any>()

        // TaskDispatcher receives the view model, password and resource string; it runs on the
        // computation pool and emits on the main thread into the subject.
        Observable.create(
            TaskDispatcher(
                viewModel,
                password,
                resource,
                5
            )
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uiSafePublish)

        // UnfreezeResultConsumer serves here as the error handler, with a different integer
        // argument than in the freeze flow.
        val disposable = uiSafePublish
            .subscribe(
                ErrorOrSuccessConsumer(
                    viewModel,
                    0
                ),
                UnfreezeResultConsumer(
                    viewModel,
                    1
                ),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        viewModel.addSubscription(disposable)
    }

    override fun cancel() {
    }
}
