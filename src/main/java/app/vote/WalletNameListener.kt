/*
 * After the password is entered, posts status 6 to the view model and runs CreateWalletAction with
 * the wallet name and password through AppUtils.execute; cancel does nothing.
 */
package app.vote

import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import app.dispatch3.CreateWalletAction
import io.solvotec.application.tron.activity.CreateAccountActivity

internal class WalletNameListener(
    private val activity: CreateAccountActivity,
    private val walletName: String
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val viewModel = activity.viewModel
        viewModel.getStatusLiveData().postValue(6)
        AppUtils.execute(CreateWalletAction(walletName, password, viewModel))
    }

    override fun cancel() {
    }
}
