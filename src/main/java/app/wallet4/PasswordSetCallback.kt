/*
 * Handles the result of setting a cloud backup password. Success copies the input password into
 * the backup state, updates the account's backup info, closes the "setPassword" dialog and backs
 * up the given accounts. Failure closes the dialog and shows the message.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import backup.BackupAccount

internal class PasswordSetCallback(
    private val presenter: WalletCloudBackupPresenter,
    private val password: String,
    private val accounts: List<BackupAccount>
) : CommandDispatcher.Callback() {
    override fun onSuccess(data: Any?) {
        presenter.backupHelper.state.backupPassword = presenter.backupHelper.state.inputPassword
        presenter.accountInfo?.backupAccountInfo?.backupInfo?.hasBackupPass = true
        // The constructor's password string is stored as the backup info's passTips.
        presenter.accountInfo?.backupAccountInfo?.backupInfo?.passTips = password
        DialogManager.getInstance().dismissByTag("setPassword")
        // The backup starts only when the copied password is not null or blank.
        if (!presenter.backupHelper.state.backupPassword.isNullOrBlank()) {
            presenter.backupAccounts(accounts)
        }
    }

    override fun onFailure(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("setPassword")
        ToastHelper.getInstance().showMessage(message)
    }
}
