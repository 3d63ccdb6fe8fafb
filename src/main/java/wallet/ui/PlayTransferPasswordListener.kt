/*
 * Runs a transfer once the password prompt returns a password. It shows the progress task, runs
 * backgroundTransfer on an IO thread and delivers the result on the main thread.
 */
package wallet.ui

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.sdk.PlayTransferActivity

class PlayTransferPasswordListener(private val activity: PlayTransferActivity) :BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        activity.transferTask.show()
        val flowable = io.reactivex.Flowable.create<String>({
            it.onNext(activity.backgroundTransfer(password))
        }, io.reactivex.BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        // Results that parseTransferResult rejects are dropped. Errors go to onTransferError,
        // completion does nothing, and the subscription requests items without bound.
        val disposable: io.reactivex.disposables.Disposable = flowable.filter { result: String -> activity.parseTransferResult(result) }
                .subscribe({ activity.onTransferResult(it) }, { activity.onTransferError(it) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        activity.addDisposable(disposable)
    }

    /**
     * A cancelled prompt triggers no action here.
     */
    override fun cancel() {
    }
}
