/*
 * Takes the password delivered by the biometric helper and shows a loading dialog. It then runs a
 * one-element Flowable that WalletExportCallback maps on the io scheduler, and hands the result to
 * WalletTask on the Android main thread. Errors go to printErrorHandler.
 */
package app.wallet4

import app.dialog3.LoadingDialog
import app.image.WalletTask
import app.biometric.BiometricPasswordHelper

class ExportPasswordListener constructor(val mPresenter: SeniorManagePresenter) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        val mLoadingDialog = LoadingDialog(mPresenter.seniorView?.getContext(), "export", "")
        mLoadingDialog.show2()
        val disposable = io.reactivex.Flowable.just(password)
                .flatMap(WalletExportCallback(mPresenter, 4))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(WalletTask(password, 4), ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        // The subscription is handed to the presenter instead of being kept here.
        mPresenter.addDisposable(disposable)
    }

    override fun cancel() {

    }

}
