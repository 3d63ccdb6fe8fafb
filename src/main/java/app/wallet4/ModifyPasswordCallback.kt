/*
 * Handles the result of the cloud backup password change command and closes the password dialog in
 * both cases. On error, the message is shown as toast text. On success, the presenter's backup
 * state takes the new password, the account list reloads, the screen switches to done, and a
 * success toast runs PresenterDismissDispatcher case 7 when it is dismissed.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher

class ModifyPasswordCallback(presenter: ModifyCloudBackupPasswordPresenter, newPassword: String) : CommandDispatcher.Callback() {
    val presenter: ModifyCloudBackupPasswordPresenter = presenter
    val password: String = newPassword

    override fun onError(code: Int, message: String) {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        ToastHelper.Companion.getInstance().showText(message)
    }

    override fun onSuccess(result: Any?) {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        // The new password is written and needsPasswordChange cleared before the reload and
        // the view update, so both see the updated state.
        this.presenter.getBackupHelper().state.backupPassword = this.password
        this.presenter.getBackupHelper().state.needsPasswordChange = false
        this.presenter.downloadAccountList()
        this.presenter.getView()?.onDoneView()
        ToastHelper.Companion.getInstance().showToast(
            R.string.wallet_backup_modify_password_success,
            ToastHelper.ToastType.SUCCESS,
            1,
            PresenterDismissDispatcher(this.presenter, 7)
        )
    }
}
