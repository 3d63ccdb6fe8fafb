/*
 * Runs the presenter step chosen by an action code when a dialog is dismissed, then starts face
 * verification for target when one is given.
 */
package app.wallet4

import android.content.DialogInterface

class ActionDismissListener(private val action: Int, private val owner: WalletCloudBackupPresenter, private val target: String?) : DialogInterface.OnDismissListener {

    @Suppress("UNCHECKED_CAST")
    override fun onDismiss(p: DialogInterface?) {
        // Unknown codes do nothing; 8007 acts only when a pending entry for that code exists.
        when (action) {
            8001 -> owner.startFirstBackup()
            8005 -> owner.showSynPasswordAlert()
            8007 -> owner.pendingCallbacks[8007]?.let { owner.backupSelectedAccounts(it as List<backup.BackupAccount>) }
            8008 -> owner.navigateToCloudWallet()
        }
        target?.let { owner.verifyFaceAuth(it, CloudBackupCallback3()) }
    }
}
