/*
 * Calls the account-deletion API on an IO thread and hands the result, on the main thread, to a
 * MultiCallback for the presenter; errors go to errorPrinterG.
 */
package app.wallet4

import app.api2.ApiServiceHolder
import callbacks.MultiCallback
import io.reactivex.android.schedulers.AndroidSchedulers

class ApiLoadAction(private val presenter: UserCentrePresenter) : () -> Unit {

    override fun invoke() {
        val disposable = ApiServiceHolder.getApiService()
            .deleteAccount()
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                MultiCallback(presenter, 23),
                errorPrinterG
            )
        // Registering the subscription with the presenter lets the presenter dispose of it.
        presenter.addDisposable(disposable)
    }
}
