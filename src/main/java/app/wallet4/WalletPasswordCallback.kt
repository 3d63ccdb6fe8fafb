package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.rxconsumers.ContractConsumer
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.SimpleWallet

/**
 * Once a password is entered, shows a loading dialog and runs the contract against the wallet.
 * Cancelling does nothing.
 */
class WalletPasswordCallback(val presenter: SimpleWalletPresenter, val wallet: WalletTable, val contract: SimpleWallet.Contract) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        LoadingDialog(presenter.view?.context, "SimpleAuthorize").apply { showLoading() }
        val flowable = sa.g_2.d(androidx.camera.core.j0_2(wallet, contract, presenter, password), 2)
                .s(qb.a_2.c)
                .m(ta.a_2.a())
        val disposable = flowable.p(ContractConsumer(presenter, contract, 18), WalletErrorHandlers.ON_ERROR,
                za.a_2.c, db.s_2.INSTANCE)
        // Added to the presenter so the work is disposed along with it.
        presenter.addDisposable(disposable)
    }

    override fun cancel() {
    }
}
