/*
 * Handles results for CloudBackupPresenter in two modes. One takes an integer status that either
 * finishes the backup view or opens the password page; the other takes a new password string that
 * starts a backup password change behind a loading dialog.
 */
package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView
import io.reactivex.functions.Consumer

class ImportSuccessListener(private val owner: CloudBackupPresenter, private val mode: Int) : Consumer<Any> {

    override fun accept(o: Any) {
        when(mode){
            0 -> {
                // Only a status of exactly 0 finishes the view; null or any other value opens the
                // password page. A non-Int value throws ClassCastException.
                val backupResultStatus: Int? = o as Int?
                if (backupResultStatus == null || backupResultStatus != 0) {
                    owner.openPasswordPage()
                } else {
                    (owner.view as IWalletCloudBackupView?)?.finish()
                }
            }
            else -> {
                val s = o as String
                val dialog = owner.accountDialog
                val string = AppUtils.getApp().getString(R.string.wallet_backup_same_password_loading)
                dialog.setTitle(string)
                dialog.show()
                // Passes the stored backup password and password from backupHelper state together
                // with the new string; BackupPasswordCallback receives the outcome.
                owner.changeBackupPassword(owner.backupHelper.state.backupPassword, owner.backupHelper.state.password, s, BackupPasswordCallback(owner))
            }
        }
    }

}
