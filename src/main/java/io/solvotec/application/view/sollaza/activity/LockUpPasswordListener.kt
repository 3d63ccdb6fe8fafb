/*
 * Runs the lock-up task for one detail after the password prompt succeeds, showing loading first.
 * The task runs on the io scheduler and its events are delivered on the main thread into a replay
 * subject. ResultHandler subscribes to that subject for next values and StatusHandler for errors.
 */
package io.solvotec.application.view.sollaza.activity

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.dispatch.WalletTaskHandler
import app.wallet5.ResultHandler
import app.wallet5.StatusHandler

class LockUpPasswordListener(
    private val activity: LockUpActivity,
    private val lockUpDetail: SollazaLockUpDetail
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val viewModel = activity.viewModel
        viewModel.showLoading()
        val observableOnSubscribe = WalletTaskHandler(viewModel, password, lockUpDetail, 9)
        // The task's emissions are relayed to the view model's handlers through this observer
        val observer = io.reactivex.subjects.ReplaySubject.create<Any>()
        // The first subscription feeds the subject, and the view model holds both disposables.
        // Because the subject replays, events that arrive before the second subscribe are not
        // lost.
        viewModel.addDisposable(
            io.reactivex.Observable.create(observableOnSubscribe).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({ observer.onNext(it!!) }, { observer.onError(it) }, { observer.onComplete() })
        )
        // Here ResultHandler is the next-value consumer and StatusHandler the error consumer,
        // followed by an empty completion action and an empty subscription consumer.
        viewModel.addDisposable(
            observer.subscribe(ResultHandler(viewModel, 0), StatusHandler(viewModel, 0), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )
    }


    /**
     * Cancelling does nothing, because no loading has been shown before a password is supplied.
     */
    override fun cancel() {
    }

}
