package app.listener

import android.view.View
import app.wallet4.CloudBackupPresenter
import io.solvotec.application.view.activity.BackupCloudWalletActivity

class BackupClickListener(
    private val activity: BackupCloudWalletActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 (retry) reconnects, 1 finishes, and any other value confirms deleting the accounts chosen
        // in the local adapter.
        when (action) {
            0 -> {
                (activity.presenter as CloudBackupPresenter).retryConnection()
            }
            1 -> {
                activity.finish()
            }
            else -> {
                (activity.presenter as CloudBackupPresenter).confirmDeleteAccounts(activity.adapter.getSelectedWallets())
            }
        }
    }
}
