/*
 * Runs after the first command succeeds and passes the old backup password, the new password and
 * the downloaded accounts to modifyBackupPassAndUpload. Either failure dismisses the account
 * dialog and shows the error message as a toast. A successful upload clears needsPasswordChange
 * and makes the new password the stored backup password. It then shows a success toast with a
 * DismissListener.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

class ChangeBackupPasswordCallback  (val presenter: WalletCloudBackupPresenter) : CommandDispatcher.Callback() {
    override fun onError(code: Int, message: String) {
        presenter.accountDialog.dismiss()
        ToastHelper.instance.showToast(message)
    }
    override fun onSuccess(result: Any?) {
        val backupPassA = presenter.backupHelper.state.backupPassword
        val newPass = presenter.backupHelper.state.password
        // downloadResult must already be set when this fires; if it is null, the !! throws.
        val accountInfo = presenter.downloadResult!!.backupDownAccountInfo
        val accounts = accountInfo.accounts
        presenter.modifyBackupPassAndUpload(backupPassA, newPass, accounts, object : CommandDispatcher.Callback() {
            override fun onError(code: Int, message: String) {
                presenter.accountDialog.dismiss()
                ToastHelper.instance.showToast(message)
            }
            override fun onSuccess(result: Any?) {
                this@ChangeBackupPasswordCallback.presenter.accountDialog.dismiss()
                this@ChangeBackupPasswordCallback.presenter.backupHelper.state.needsPasswordChange = false
                // From here on, later steps read the new password as the backup password.
                this@ChangeBackupPasswordCallback.presenter.backupHelper.state.backupPassword = this@ChangeBackupPasswordCallback.presenter.backupHelper.state.password
                val helper = ToastHelper.instance
                val sameSuccessMsg = AppUtils.application.getString(R.string.wallet_backup_same_password_success)
                helper.showToast(sameSuccessMsg, ToastHelper.ToastType.SUCCESS, 1, DismissListener(this@ChangeBackupPasswordCallback.presenter, 1))
            }

        })
    }
}
