/*
 * On success, copies the entered password into backupPassword, records a backup password with
 * these tips, closes the set-password dialog and moves on to the USDT import check. On error,
 * closes the dialog and shows the message.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.dialog2.DialogManager

class SetPasswordCallback(
    @JvmField val presenter: WalletCloudBackupPresenter,
    @JvmField val passTips: String) : CommandDispatcher.Callback() {


    override fun onSuccess(data: Any?) {
        presenter.getBackupHelper().state.backupPassword = presenter.getBackupHelper().state.password
        // If accountInfo or a nested object is null, these flags are skipped but the flow
        // continues.
        presenter.accountInfo?.backupAccountInfo?.backupInfo?.hasBackupPass = true
        presenter.accountInfo?.backupAccountInfo?.backupInfo?.passTips = passTips
        DialogManager.getInstance().dismissByTag("setPassword")
        presenter.checkUsdtImportWarning()
    }

    override fun onError(errorCode: Int, message: String) {
        DialogManager.getInstance().dismissByTag("setPassword")
        ToastHelper.getInstance().showText(message)
    }
}
