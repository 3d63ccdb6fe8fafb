/*
 * Receives the result of loading a cloud backup and updates the presenter and its view. On failure
 * it closes the loading dialog and shows a toast. On success it stores the download and tells the
 * view which accounts to show and whether the passwords match.
 */
package app.wallet4

import backup.ChainTypeBackupDownAccountInfo
import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

internal class WalletBackupLoadCallback(
    private val presenter: WalletCloudBackupPresenter) : CommandDispatcher.Callback() {

    override fun onFailure(error: Int, msg: String) {
        val presenter = this.presenter
        presenter.getLoadingDialog().dismiss()
        ToastHelper.getInstance().showText(
            AppUtils.getApp().getString(R.string.wallet_backup_data_load_fail), ToastHelper.ToastType.INFO, 1,
            DismissListener(presenter, 0))
    }

    override fun onSuccess(d: Any?) {
        val presenter = this.presenter
        val _presenter = presenter
        val dialog = _presenter.getLoadingDialog()
        val _dialog = dialog
        _dialog.dismiss()
        // A null result only closes the dialog, and no view callback runs.
        if (d != null) {
            val backupPresenter = presenter
            val data = d as ChainTypeBackupDownAccountInfo
            val info = data

            backupPresenter.downloadResult = info
            // With no local accounts for the chain type, the view gets the count of accounts in
            // the backup instead of a list.
            if (info.chainTypeLocalAccounts.isEmpty()) {
                val view = backupPresenter.view

                view?.onEmptyAccounts((info.backupDownAccountInfo.accounts as List<*>).size)
            } else {
                backupPresenter.sortAndShowAccounts(info.chainTypeLocalAccounts)
            }

            val backView = backupPresenter.view

            backView?.onBackAccounts()
            // The mismatch notice appears only while visibleFlag is set, but matching passwords
            // always notify the view.
            if (backupPresenter.backupHelper.state.password != backupPresenter.backupHelper.state.backupPassword) {
                if (backupPresenter.visibleFlag) {
                    val disSameView = backupPresenter.view

                    disSameView?.onDisSamePassword()
                }
            } else {
                val sameView = backupPresenter.view

                sameView?.onSamePassword()
            }
        }
    }
}
