package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher

/**
 * Handles the result of a backup-password change. Both outcomes first close the "modifyPwDialog"
 * dialog.
 */
class ModifyPasswordCallback(presenter: ModifyCloudBackupPasswordPresenter, newPassword: String) : CommandDispatcher.Callback() {
    val presenter: ModifyCloudBackupPasswordPresenter = presenter
    val password: String = newPassword

    override fun onError(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        ToastHelper.Companion.getInstance().showText(message)
    }

    override fun onSuccess(result: Any?) {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        // The new password is written and needsPassword cleared before reloadBackups and
        // refreshView, so both see the updated config.
        this.presenter.getBackupHelper().backupConfig.password = this.password
        this.presenter.getBackupHelper().backupConfig.needsPassword = false
        this.presenter.reloadBackups()
        this.presenter.refreshView()
        ToastHelper.Companion.getInstance().showWithCallback(
            R.string.wallet_backup_modify_password_success,
            ToastHelper.ToastType.SUCCESS,
            1,
            PresenterDismissDispatcher(this.presenter, 7)
        )
    }
}
