/*
 * Runs the lock-up task for a whole list of details once the user's password arrives, showing
 * loading before the task starts. The task runs on the io scheduler, and its events come back on
 * the main thread into a replay subject. A second subscription on that subject hands next values
 * to StatusHandler and errors to LockUpLoader.
 */
package io.solvotec.application.view.sollaza.activity

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.dispatch.TaskDispatcher
import app.wallet5.LockUpLoader
import app.wallet5.StatusHandler

class BatchLockUpPasswordListener(
        private val activity: LockUpActivity,
        private val lockUpDetails: List<SollazaLockUpDetail>
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val viewModel = activity.viewModel
        viewModel.showLoading()
        val observableOnSubscribe = TaskDispatcher(viewModel, password, lockUpDetails, 6)
        // The task's emissions are relayed to the view model's handlers through this observer
        val observer = io.reactivex.subjects.ReplaySubject.create<Any>()
        // This subscription pushes the task's events into the subject, and the view model keeps it
        // among its disposables. Because a ReplaySubject replays what it has received, events
        // emitted before the subscription below still reach the handlers.
        viewModel.addDisposable(
                io.reactivex.Observable.create(observableOnSubscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ observer.onNext(it!!) }, { observer.onError(it) }, { observer.onComplete() })
        )
        // The four-argument subscribe takes, in order: the next-value consumer, the error
        // consumer, an empty completion action and an empty subscription consumer.
        viewModel.addDisposable(
                observer.subscribe(StatusHandler(viewModel, 2), LockUpLoader(viewModel), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }

    /**
     * Dismissing the prompt does nothing, since loading is only shown after a password arrives.
     */
    override fun cancel() {
    }

}
