/*
 * Runs a BtcImportTask for the presenter's wallet once the biometric helper supplies a password;
 * cancel does nothing. The task gets the password, the wallet id and the stored mnemonic, and it
 * runs on the IO dispatcher. On failure a toast is shown. On success the presenter reloads the
 * wallet, this wallet's id becomes DBHelper's current wallet id and a success toast is shown.
 */
package app.wallet4

import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.result.thenReturn
import app.result.thenThrowing
import app.transfer.BtcImportTask
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpgradePasswordCallback(private val presenter: SeniorManagePresenter) :
    BiometricPasswordHelper.PasswordListener {

    override fun cancel() {
    }

    override fun password(password: String) {
        // If the view or its lifecycle owner is null, nothing runs.
        presenter.seniorView?.getLifecycleOwner()?.lifecycleScope?.launch {
            val walletData = presenter.walletTable.queryWalletData().first()
            val wid = presenter.walletTable.id
            val mnemonic = walletData.mnemonic.orEmpty()
            val params = BtcImportTask.Params(password, wid, mnemonic)
            val task = BtcImportTask()
            val result = withContext(Dispatchers.IO) { task.execute(params) }
            result.thenThrowing {
                ToastHelper.getInstance().show(R.string.senior_txt_one_click_upgrade_fail)
            }
            result.thenReturn {
                presenter.loadWallet()
                DBHelper.getInstance().nowWalletId = presenter.walletTable.id
                ToastHelper.getInstance().show(R.string.senior_txt_one_click_upgrade_success)
            }
        }
    }
}
