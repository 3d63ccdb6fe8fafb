/*
 * Once the password prompt succeeds, shows a loading dialog and runs WalletLoader for this wallet
 * id on an IO thread through a one-item Flowable. The result is delivered on the main thread to an
 * ActivityConsumer. The subscription is handed to the activity through addDisposable, and
 * cancelling the prompt does nothing.
 */
package io.solvotec.application.view.activity

import app.biometric.BiometricPasswordHelper
import app.consumers.ActivityConsumer
import app.dialog3.LoadingDialog
import app.wallet3.WalletLoader
import app.wallet4.RxActionHandler
import com.soldedex.iso.dbcore.table.WalletDataTable

class ExportPasswordCallback(
    private val handler: PowerManageActivity.PermissionAdapter,
    private val walletData: WalletDataTable
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val activity = handler.activity
        val walletId = walletData.walletId
        LoadingDialog(activity, "export", "").show()
        // Errors go to RxActionHandler's printer, completion runs an empty action, and the
        // upstream is requested without limit.
        val disposable = io.reactivex.Flowable.just("")
            .flatMap(WalletLoader(walletId, 4))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ActivityConsumer(activity, 10),
                RxActionHandler.ERROR_PRINTER_12,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            )
        activity.addDisposable(disposable)
    }

    override fun cancel() {
        // ignore
    }

}
