/*
 * Routes a string from a reactive stream, or a confirm-dialog answer, into backup-password calls
 * on the presenter. The action code given at construction picks the path. Action 0 sets the
 * emitted text as a new backup password. Any other code shows the shared loading dialog and
 * changes the backup password. The dialog answer stores its negation in preferences, then starts
 * account download and sync.
 */
package app.wallet4

import app.dialog3.ConfirmDialog
import app.dialog3.LoadingDialog
import app.prefs.PreferenceStore
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

class BackupCallback(val presenter: WalletCloudBackupPresenter,
                     val action: Int) : io.reactivex.functions.Consumer<Any>, ConfirmDialog.ResultCallback {
    override fun onResult(result: Boolean) {
        // A true answer stores false, so the preference always holds the opposite of the dialog
        // result.
        PreferenceStore.putBoolean("cloud_back_up_accounts_syn", result.not())
        presenter.downloadAndSyncAccounts()
    }

    override fun accept(t: Any) {
        when (action) {
            0 -> {
                val text = t as String
                // The double-bang throws if the view or its context is gone.
                val context = presenter.view?.getContext()!!
                LoadingDialog(context, "setPassword").show2()
                // The state's password is passed first and the emitted text second; the callback
                // also keeps the text.
                presenter.setBackupPassword(presenter.backupHelper.state.password, text, SetPasswordCallback(presenter, text))
            }
            else -> {
                val text = t as String
                presenter.loadingDialog.apply {
                    setMessage(AppUtils.getApp().getString(R.string.wallet_backup_same_password_loading))
                    show2()
                }
                // The stored backup password goes in as the current one and the state password as
                // the new one, with the emitted text third.
                val currentText = presenter.backupHelper.state.backupPassword
                val newText = presenter.backupHelper.state.password
                presenter.changeBackupPassword(currentText, newText, text, ChangeBackupPasswordCallback(presenter))
            }
        }
    }
}
