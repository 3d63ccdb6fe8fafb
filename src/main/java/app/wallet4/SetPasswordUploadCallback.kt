/*
 * Handles the result of uploading a backup password. On error it closes the setPassword dialog and
 * shows the message. On success it records the password as the backup password, marks the account
 * info as having one along with its hint, closes the dialog, and then uploads the given accounts.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import backup.BackupAccount

class SetPasswordUploadCallback(
    private val owner: WalletCloudBackupPresenter,
    private val passTips: String,
    private val accounts: List<BackupAccount>,
) : CommandDispatcher.Callback() {

    override fun onError(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("setPassword")
        ToastHelper.getInstance().showText(message)
    }

    override fun onSuccess(data: Any?) {
        // Copies the entered password into backupPassword only once the server has accepted it.
        owner.backupHelper.state.backupPassword = owner.backupHelper.state.password
        owner.accountInfo?.run {
            backupAccountInfo?.backupInfo?.hasBackupPass = true
            backupAccountInfo?.backupInfo?.passTips = this@SetPasswordUploadCallback.passTips
        }
        DialogManager.getInstance().dismissByTag("setPassword")
        // Account upload starts only after the state and account info are updated.
        owner.uploadAccounts(accounts)
    }
}
