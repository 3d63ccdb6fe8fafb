/*
 * Acts when a dialog closes, according to mode: mode 0 fetches the cloud backup info again, and
 * any other mode reopens the backup password dialog.
 */
package app.wallet4

import android.content.DialogInterface

class DismissHandler(val owner: WalletCloudBackupPresenter, val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(di: DialogInterface?) {
        when(mode){
            0 ->{
                owner.fetchCloudBackupInfo()
            }
            else ->{
                // If any link in the chain is null, the dialog gets null tips.
                owner.showBackupPasswordDialog(owner.accountInfo?.backupAccountInfo?.backupInfo?.passTips)
            }
        }
    }
}
