/*
 * Routes a backup-screen click by kind: 0 starts the first cloud backup through the presenter, and
 * any other value toggles the account adapter.
 */
package app.listener

import android.view.View
import app.wallet4.WalletCloudBackupPresenter
import io.solvotec.application.view.activity.BackupLocalWalletActivity

class BackupWalletActionListener(
    private val activity: BackupLocalWalletActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            (activity.presenter as WalletCloudBackupPresenter).startFirstBackup()
        } else {
            val accountAdapter = activity.accountAdapter
            // Compares against the adapter's own open state, so an open adapter closes and any
            // other state opens it.
            if (accountAdapter.currentState() == accountAdapter.openState) {
                accountAdapter.close()
            } else {
                accountAdapter.open()
            }
        }
    }
}
