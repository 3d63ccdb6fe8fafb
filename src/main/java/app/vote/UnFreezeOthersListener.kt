/*
 * Once the password is entered, shows loading and runs UnfreezeBalanceObservable on the
 * computation pool with the resource type and receiver address given at construction. Results
 * return on the main thread through a ReplaySubject to UnfreezeConsumer, errors go to EventRouter,
 * and the disposable is registered with the view model. Cancelling the prompt does nothing.
 */
package app.vote

import app.biometric.BiometricPasswordHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject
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

    override fun password(password: String) {
        activity.viewModel.showLoading()

        // Run the unfreeze in the background and deliver its result on the main thread
        val uiSafePublish = ReplaySubject.create<Any>()

        // receiverAddress may be null and is passed on as given.
        Observable.create(
            UnfreezeBalanceObservable(
                activity.viewModel,
                password,
                resourceType,
                receiverAddress
            )
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(uiSafePublish)

        // Subscribing after the chain has started still works because the ReplaySubject replays
        // anything emitted earlier.
        val disposable = uiSafePublish
            .subscribe(
                UnfreezeConsumer(activity.viewModel, 0),
                EventRouter(activity.viewModel, 8),
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        activity.viewModel.addSubscription(disposable)
    }

    override fun cancel() {
        // User cancelled password input, no action needed
    }
}
