/*
 * Runs after a backup password command: on success it uploads the downloaded backup accounts
 * again, passing the backup password, the current password and those accounts. A failure at either
 * step dismisses the account dialog and shows the error message. When the upload succeeds, the
 * passwordChanged flag is cleared and backupPassword is set to the current password. Then a
 * success toast appears, and CloudBackupDismissListener with code 1 handles its dismissal.
 */
package app.wallet4

import android.content.Context
import app.command.CommandDispatcher
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IBaseView
import app.dialog3.ToastHelper

class BackupPasswordCallback(val presenter: CloudBackupPresenter) : CommandDispatcher.Callback() {


    override fun onFailure(type: Int, message: String) {
        presenter.accountDialog.dismiss()
        ToastHelper.getInstance().showMessage(message)
    }

    override fun onSuccess(data: Any?) {
        val newPwd = presenter.backupHelper.state.backupPassword
        val oldPwd = presenter.backupHelper.state.password
        // pendingChainInfo must be set before this callback succeeds, or the !! throws.
        val wallets = presenter.pendingChainInfo!!.backupDownAccountInfo.accounts
        presenter.modifyBackupPassAndUpload(newPwd, oldPwd, wallets, object: CommandDispatcher.Callback() {
            override fun onFailure(type: Int, message: String) {
                presenter.accountDialog.dismiss()
                ToastHelper.getInstance().showMessage(message)
            }

            override fun onSuccess(data: Any?) {
                presenter.accountDialog.dismiss()
                presenter.backupHelper.state.passwordChanged = false
                presenter.backupHelper.state.backupPassword = presenter.backupHelper.state.password
                val toastHelper = ToastHelper.getInstance()
                val view: IBaseView? = presenter.view
                val context: Context? = view?.getContext()
                // With no view or context, the method returns without a toast. By then the dialog
                // is already dismissed and the state already updated.
                val text = context?.getString(R.string.wallet_backup_same_password_success) ?: return
                toastHelper.showText(
                    text,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    CloudBackupDismissListener(presenter, 1)
                )
            }

        })
    }

}
