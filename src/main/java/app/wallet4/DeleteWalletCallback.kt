/*
 * Handles the result of deleting cloud-backup wallets: either way it closes the presenter's
 * account dialog, and on success it also toasts how many wallets were deleted and reloads the
 * account list.
 */
package app.wallet4

import android.widget.Toast
import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

/**
 * walletCount only fills the count in the success message.
 */
class DeleteWalletCallback(val presenter: CloudBackupPresenter, val walletCount: Int) : CommandDispatcher.Callback() {
    override fun onFailure(code: Int, message: String) {
        presenter.accountDialog.dismiss()
        ToastHelper.instance.show(message)
    }

    override fun onSuccess(result: Any?) {
        presenter.accountDialog.dismiss()
        ToastHelper.instance.show(
            AppUtils.application.getString(R.string.wallet_backup_howmany_wallet_delete_success, walletCount),
            ToastHelper.ToastType.SUCCESS,
            Toast.LENGTH_LONG
        )
        presenter.downloadAccountList()
    }
}
