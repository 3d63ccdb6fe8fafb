/*
 * Handles the finish action by kind: 0 finishes the activity, and any other kind hides the left
 * panel and clears the presenter's visibleFlag so the panel and the flag agree.
 */
package app.listener

import android.view.View
import app.wallet4.WalletCloudBackupPresenter
import io.solvotec.application.view.activity.BackupLocalWalletActivity

class BackupWalletFinishListener(
    private val activity: BackupLocalWalletActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            activity.finish()
        } else {
            activity.binding.leftPanel.visibility = View.GONE
            (activity.presenter as WalletCloudBackupPresenter).visibleFlag = false
        }
    }
}
