/*
 * Runs once the password prompt succeeds: on the IO dispatcher it deletes the wallet's data rows,
 * sets the current wallet id, forces the presenter's wallet table to reload and then dispatches an
 * import action with that presenter. Cancelling the prompt does nothing.
 */
package io.solvotec.application.view.activity

import androidx.lifecycle.lifecycleScope
import app.biometric.BiometricPasswordHelper
import app.util.AppUtils
import app.wallet4.ImportWalletAction
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteWalletCallback(
    private val activity: PowerManageActivity,
    private val walletData: WalletDataTable
) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        activity.lifecycleScope.launch(Dispatchers.IO) {
            DBHelper.getInstance().walletDataDao().deleteAll(walletData)
            // Order matters: the forced reload below reads the database only after the delete and
            // the id change.
            DBHelper.getInstance().setNowWalletId(walletData.walletId)
            val presenter = PowerManageActivity.presenterOf(activity)
            presenter.walletTable.queryWalletDataForce()
            AppUtils.runOnDispatcher(ImportWalletAction(presenter))
        }
    }

    override fun cancel() {
        // ignore
    }
}
