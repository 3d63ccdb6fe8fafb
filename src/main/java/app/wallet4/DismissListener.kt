/*
 * When a dialog closes, type 0 finishes the backup presenter's view; any other type runs
 * checkSyncWalletAlert instead.
 */
package app.wallet4

import android.content.DialogInterface

class DismissListener(
    private val self: WalletCloudBackupPresenter,
    val type: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (type == 0) {
            self.view?.finish()
        } else {
            self.checkSyncWalletAlert()
        }
    }

}
