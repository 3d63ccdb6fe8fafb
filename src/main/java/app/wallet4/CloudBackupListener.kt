/*
 * Receives the remote backup account info for a WalletCloudBackupPresenter, stores it on the
 * presenter and shows it on the view. When the backup has a password, an enabled helper config
 * downloads the account list. Otherwise the listener either asks the user for the password or
 * verifies the configured or cached one. An error only dismisses the loading dialog.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.prefs.PreferenceStore
import app.util.AppUtils.formatDateTimeSeconds
import app.util.Logger2
import backup.ChainTypeBackupAccountInfo

/**
 * 远程账户信息接收
 */
class CloudBackupListener(val backupPresenter: WalletCloudBackupPresenter) : CommandDispatcher.Callback() {

    override fun onSuccess(data: Any?) {
        data as ChainTypeBackupAccountInfo

        Logger2.log("dev", "listener接收账户信息" + formatDateTimeSeconds(System.currentTimeMillis()))

        backupPresenter.accountInfo = data
        backupPresenter.view?.onBackupLocalInfo(data.backupAccountInfo)
        with(data.backupAccountInfo.backupInfo) {
            if (hasBackupPass) {
                if (backupPresenter.backupHelper.config.enabled) {
                    backupPresenter.downloadAccountList()
                } else {
                    // When the preference was never saved, the default true applies.
                    val isAutoPassword: Boolean = PreferenceStore.get("cloud_back_up_auto_password", true)
                    if (!isAutoPassword && backupPresenter.backupHelper.config.password==null) {
                        backupPresenter.showBackupPasswordDialog(passTips)
                    } else {
                        // Reached when auto-password is on or a password is configured; with no
                        // configured password the cached one is used and must be non-null.
                        backupPresenter.verifyPassword(backupPresenter.backupHelper.config.password?:backupPresenter.backupHelper.config.cachedPassword!!)
                    }
                }
            }
        }
        // Runs after every branch, including backups without a password.
        backupPresenter.view?.onBackAccounts()
    }

    override fun onError(code: Int, message: String) {
        backupPresenter.loadingDialog.dismiss()
    }
}
