/*
 * Handles a cloud-backup download result for a CloudBackupPresenter. Both outcomes dismiss the
 * loading dialog. A failure shows a toast that hands its dismissal to CloudBackupDismissListener
 * with 0. A success stores the downloaded info, then either reports the local account count when
 * there are no backup accounts or shows the backup accounts.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import backup.ChainTypeBackupDownAccountInfo
import com.soldedex.iso.dbcore.R

class CloudBackupDownloadCallback : CommandDispatcher.Callback {

    private val owner: CloudBackupPresenter

    constructor(owner: CloudBackupPresenter) : super() {
        this.owner = owner
    }

    override fun onFailure(code: Int, message: String) {
        // loadingDialog must be set before this callback runs, or the non-null assertion throws.
        owner.loadingDialog!!.dismiss()
        ToastHelper.getInstance().show(
            AppUtils.getApplication().getString(R.string.wallet_backup_data_load_fail),
            ToastHelper.ToastType.INFO, 1,
            CloudBackupDismissListener(owner, 0))
    }

    override fun onSuccess(data: Any?) {
        owner.loadingDialog!!.dismiss()
        // Null data only dismisses the dialog and leaves pendingChainInfo unchanged.
        if (data != null) {
            val info = data as ChainTypeBackupDownAccountInfo
            owner.pendingChainInfo = info
            if (info.chainTypeBackupAccounts.isEmpty()) {
                owner.getView()?.onEmptyAccounts(info.chainTypeLocalAccounts.size)
            } else {
                owner.showAccounts(info.chainTypeBackupAccounts)
            }
        }
    }
}
