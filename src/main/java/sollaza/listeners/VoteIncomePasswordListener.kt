/*
 * Receives the entered password from BiometricPasswordHelper and runs ActionDispatcher with it on
 * the io scheduler for VoteIncomeActivity. Loading is shown first. Results reach
 * CancelResultConsumer and errors reach LoadConsumer on the main thread.
 */
package sollaza.listeners

import app.biometric.BiometricPasswordHelper
import app.callback.ActionDispatcher
import app.wallet5.CancelResultConsumer
import app.wallet5.LoadConsumer
import io.solvotec.application.view.sollaza.activity.VoteIncomeActivity
import io.reactivex.internal.functions.Functions

class VoteIncomePasswordListener(private val activity: VoteIncomeActivity) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {

        activity.viewModel.let { viewModel ->

            viewModel.showLoading()

            val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
            // The work runs on the io scheduler, then switches scheduler before it reaches
            // the subscriber.
            io.reactivex.Observable.create(ActionDispatcher(viewModel, password, 23))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)

            // The second subscribe argument is the error callback, so LoadConsumer handles
            // failures. The view model keeps the subscription.
            viewModel.addSubscription(subject.subscribe(CancelResultConsumer(viewModel, 0), LoadConsumer(viewModel, 0),
                    Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        }

    }

    /**
     * Cancelling does nothing, so no loading is shown and no work starts.
     */
    override fun cancel() {

    }

}
