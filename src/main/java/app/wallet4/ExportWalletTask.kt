/*
 * Shows a loading dialog over the senior-manage view, then runs the wallet export as a Completable
 * on the io scheduler. Its completion and error handlers run on the main thread.
 */
package app.wallet4

import app.dialog3.LoadingDialog
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.view.SeniorManageView

// Shows a loading dialog and exports the wallet data in the background
class ExportWalletTask(private val presenter: SeniorManagePresenter, private val walletData: WalletDataTable) : () -> Unit {
    override fun invoke() {
        // If the presenter has no view, the dialog is built with a null context.
        val loadingDialog = LoadingDialog((presenter.view as SeniorManageView?)?.getContext(), "export", "")
        loadingDialog.show2()
        val disposable = io.reactivex.Completable.create(EventRouter(walletData, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ActionRunnable2(presenter, 1), exportErrorHandler)
        // The subscription is handed to the presenter so it is held with the presenter's other
        // disposables.
        presenter.addDisposable(disposable)
    }
}
