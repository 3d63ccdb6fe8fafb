/*
 * Chains the steps of changing a cloud backup password. When the first command succeeds, it
 * downloads the account list. The downloaded accounts are then passed to modifyBackupPassAndUpload
 * with a ModifyPasswordCallback. chainType and backupName are carried unchanged through each
 * stage. A failure at either stage dismisses the "modifyPwDialog" dialog and shows the error
 * message.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import backup.ChainTypeBackupDownAccountInfo

class BackupPasswordSubscriber(
    val owner: ModifyCloudBackupPasswordPresenter,
    val chainType: String, val backupName: String

) : CommandDispatcher.Callback() {

    /**
     * The result o of the first command is not used; only its success moves the flow forward.
     */
    override fun onSuccess(o: Any?) {
        owner.downloadAccountList(
            BackupDownloadSubscriber(
                owner, chainType, backupName
            )
        )
    }

    override fun onFailure(code: Int, errorMessage: String) {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        ToastHelper.getInstance().showText(errorMessage)
    }

    class BackupDownloadSubscriber(
        val owner: ModifyCloudBackupPasswordPresenter,
        val chainType: String,
        val backupName: String
    ) : CommandDispatcher.Callback() {
        override fun onSuccess(o: Any?) {
            // A result of any other type makes this cast throw.
            val accountInfo = o as ChainTypeBackupDownAccountInfo
            owner.modifyBackupPassAndUpload(
                chainType,
                backupName,
                accountInfo.backupDownAccountInfo.accounts,
                ModifyPasswordCallback(owner, backupName)
            )
        }

        override fun onFailure(code: Int, errorMessage: String) {
            DialogManager.getInstance().dismissByTag("modifyPwDialog")
            ToastHelper.getInstance().showText(errorMessage)
        }
    }
}
