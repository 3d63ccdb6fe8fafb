/*
 * Receives backup account info for a CloudBackupPresenter and stores it on the presenter. It then
 * chooses the next step. Without a backup password, it reports the account count to the view. With
 * a backup password, it prompts for the password, verifies a known password, or downloads the
 * account list if the password is already verified. A failure only dismisses the loading dialog.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.prefs.PreferenceStore
import backup.ChainTypeBackupAccountInfo

class BackupInfoSubscriber(val owner: CloudBackupPresenter) : CommandDispatcher.Callback() {
    override fun onSuccess(o: Any?) {
        owner.accountInfo = o as ChainTypeBackupAccountInfo
        owner.view?.onBackupInfo(owner.accountInfo!!.backupAccountInfo.backupInfo)
        if (!owner.accountInfo!!.backupAccountInfo.backupInfo.hasBackupPass) owner.view
            ?.onEmptyAccounts(owner.accountInfo!!.backupAccountInfo.accounts.size)
        if (owner.accountInfo!!.backupAccountInfo.backupInfo.hasBackupPass) {
            if (!owner.getBackupHelper().state.isPasswordVerified) {
                // The preference defaults to true. With its default value, a known password is
                // checked automatically instead of prompting.
                val autoCloudBackup = PreferenceStore.get("cloud_back_up_auto_password", true)
                // The dialog is shown only when automatic checking is off and no password has been
                // entered in this state.
                if (!(autoCloudBackup as Boolean) && owner.getBackupHelper().state.inputPassword == null) {
                    owner.showBackupPasswordDialog(owner.accountInfo!!.backupAccountInfo.backupInfo.passTips)
                } else {
                    // A password entered by the user takes precedence over the stored one.
                    owner.checkBackupPassword(owner.getBackupHelper().state.inputPassword
                        ?: owner.getBackupHelper().state.password)
                }
            } else {
                owner.downloadAccountList()
            }
        }
    }

    override fun onFailure(code: Int, errorMessage: String) {
        owner.loadingDialog.dismiss()
    }
}
