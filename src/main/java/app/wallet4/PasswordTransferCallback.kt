/*
 * After the password is entered, shows a loading dialog and runs a TaskDispatcher Flowable for the
 * wallet, password and transfer on the IO scheduler. Results go to CallbackDispatcher2 on the main
 * thread and errors go to errorPrinterA. Cancelling does nothing.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.SimpleWallet
import app.dialog3.LoadingDialog
import app.dispatch.CallbackDispatcher2
import app.dispatch.TaskDispatcher

class PasswordTransferCallback(
    @JvmField val presenter: SimpleWalletPresenter,
    @JvmField val wallet: WalletTable,
    @JvmField val transfer: SimpleWallet.Transfer
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        LoadingDialog(presenter.view?.getContext(), "SimpleTransfer").show()

        // The subscription is registered with the presenter's disposables; BUFFER keeps every item
        // and RequestMax requests them all at once, so none are dropped.
        presenter.addDisposable(
            io.reactivex.Flowable
                .create(
                    TaskDispatcher(wallet, password, transfer, 4),
                    io.reactivex.BackpressureStrategy.BUFFER
                )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                )
                .subscribe(
                    CallbackDispatcher2(presenter, transfer, 28),
                    errorPrinterA,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
                )
        )
    }

    override fun cancel() {

    }
}
