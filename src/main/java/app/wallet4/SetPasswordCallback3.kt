/*
 * Callback for the set-password command: either outcome closes the "setPassword" dialog. On
 * failure, it shows the message. On success, it saves the entered password state, marks the backup
 * info as password-protected, stores the password as passTips, and uploads the given accounts.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import backup.BackupAccount

class SetPasswordCallback3(private val presenter: PasswordPresenter, private val password: String, private val accounts: List<BackupAccount>) : CommandDispatcher.Callback() {
    override fun onFailure(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("setPassword")
        ToastHelper.instance.showToast(message)
    }

    override fun onSuccess(result: Any?) {
        DialogManager.getInstance().dismissByTag("setPassword")
        presenter.getBackupState().passwordState.savedValue = presenter.getBackupState().passwordState.inputValue

        // If backupHelper2 or its nested info is null, these two assignments are skipped, but the
        // upload still runs.
        presenter.backupHelper2?.backupAccountInfo?.backupInfo?.hasBackupPass = true
        presenter.backupHelper2?.backupAccountInfo?.backupInfo?.passTips = password

        presenter.uploadWallets(accounts)
    }
}
