package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

class WalletCreatePasswordCallback(private val flow: WalletCreatePresenter) : BiometricPasswordHelper.PasswordListener {

    /**
     * The entered password is stored in pwd before createWallet runs; cancelling leaves
     * everything unchanged.
     */
    override fun password(password: String) {
        flow.pwd = password
        flow.walletHelper?.show()
        flow.walletHelper?.setMessage(AppUtils.getApplication().getString(R.string.btc_account_creating))
        flow.createWallet()
    }

    override fun cancel() {}
}
