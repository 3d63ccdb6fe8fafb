package presenter

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.wallet4.WalletCloudBackupUploadPresenter
import backup.BackupAccount

/**
 * The first backup password of the upload screen was set (ActionDispatcher kind 20): the typed password
 * becomes the backup password and the chosen [accounts] are uploaded; a failure shows the server's message.
 */
class CloudBackupUploadPasswordCallback(
    private val presenter: WalletCloudBackupUploadPresenter,
    private val tips: String,
    private val accounts: List<*>
) : CommandDispatcher.Callback() {
    override fun onSuccess(r: Any?) {
        presenter.backupHelper.state.backupPassword = presenter.backupHelper.state.password
        presenter.backupHelper2?.backupAccountInfo?.backupInfo?.hasBackupPass = true
        presenter.backupHelper2?.backupAccountInfo?.backupInfo?.passTips = tips
        DialogManager.getInstance().dismissByTag("setPassword")
        presenter.uploadWallets(accounts.filterIsInstance<BackupAccount>())
    }

    override fun onFailure(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("setPassword")
        ToastHelper.getInstance().showMessage(message)
    }
}
