/*
 * Dismiss handler for a cloud backup dialog: type 0 closes the screen, and any other type has the
 * presenter download the account list again.
 */
package app.wallet4

import android.content.DialogInterface

class CloudBackupDismissListener(var presenter: CloudBackupPresenter, var type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (this.type == 0) {
            presenter.getView()?.finish()
        } else {
            presenter.downloadAccountList()
        }
    }
}
