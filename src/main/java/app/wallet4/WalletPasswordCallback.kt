/*
 * Takes a password from the biometric helper and uses it to sign a SimpleWallet contract for the
 * given wallet. A loading dialog opens first. SimpleWalletContractSigner then runs as a Flowable
 * source on the io scheduler. Results reach the main thread, going to ContractConsumer with code
 * 18 on success and to authorizeFailHandler on error. The subscription is added to the presenter's
 * disposables, and cancel does nothing.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.callback.ActionDispatcher as ContractConsumer
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.SimpleWallet

class WalletPasswordCallback(val presenter: SimpleWalletPresenter, val wallet: WalletTable, val contract: SimpleWallet.Contract) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        // The dialog is not kept here, so this method cannot dismiss it.
        LoadingDialog(presenter.view?.getContext(), "SimpleAuthorize").apply { show2() }
        // BUFFER holds every emission until the main thread takes it.
        val flowable = io.reactivex.Flowable.create(androidx.camera.core.SimpleWalletContractSigner(wallet, contract, presenter, password), io.reactivex.BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        val disposable = flowable.subscribe(ContractConsumer(presenter, contract, 18), MultiActionHandler.authorizeFailHandler,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)
        presenter.addDisposable(disposable)
    }

    override fun cancel() {
    }
}
