/*
 * Presenter for uploading wallets to a cloud backup, reacting to BackupPresenter callbacks. After
 * login it dismisses the loading dialog, shows the done view and fetches backup info into
 * ChainAccountsUploadObserver. Without network it closes the password dialogs and shows the
 * offline view. uploadWallets sends only accounts with details through uploadAccounts behind a
 * progress dialog and reports the result as a toast.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog2.DialogManager
import app.dialog3.InputDialog2
import app.dialog3.ToastHelper
import app.util.AppUtils
import backup.BackupAccount
import backup.ChainTypeBackupAccountInfo
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupUploadView
import com.soldedex.iso.plugin.bsc.presenter.DialogDismissHandler

class WalletCloudBackupUploadPresenter : BackupPresenter<IWalletCloudBackupUploadView>() {
    var backupHelper2: ChainTypeBackupAccountInfo? = null

    override fun onServiceReady() {
    }

    override fun onLoggedIn() {
        loadingDialog.dismiss()
        view?.onDoneView()
        fetchCloudBackupInfo(ChainAccountsUploadObserver(this))
    }

    override fun onNetworkUnavailable() {
        DialogManager.getInstance().dismissByTag("setPassword")
        // tipDialog is lazy, so this line creates the dialog on first access even if it was never
        // shown.
        tipDialog.dismiss()
        view?.onNoNetView()
    }

    fun uploadWallets(backupAccounts: List<BackupAccount>) {
        val dialog = accountDialog
        // Null or empty details exclude an account. For example, from three accounts with two
        // details, zero entries and null, only one is uploaded.
        val validAccounts = backupAccounts.filter { it.details?.isNotEmpty() == true }
        // The title counts only the accounts that are uploaded.
        val string = AppUtils.getApp().getString(R.string.wallet_backup_howmany_wallet_uploading, validAccounts.size)
        dialog.setTitle(string)
        dialog.duration = 2000L
        dialog.show()
        uploadAccounts(validAccounts, object : CommandDispatcher.Callback() {
            override fun onFailure(code: Int, message: String) {
                accountDialog.dismiss()
                // On failure the dialog closes and the message from CommandDispatcher is shown
                // unchanged.
                ToastHelper.getInstance().showToast(message)
            }

            // The success text also uses the filtered count.
            override fun onSuccess(result: Any?) {
                accountDialog.dismiss()
                ToastHelper.getInstance().showToast(
                    AppUtils.getApp().getString(
                        R.string.wallet_backup_howmany_wallet_backup_success,
                        validAccounts.size
                    ),
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    DialogDismissHandler(
                        this@WalletCloudBackupUploadPresenter,
                        10
                    )
                )
            }

        })
    }

    val tipDialog: InputDialog2 by lazy {
        val arrayList: ArrayList<String> = arrayListOf(
            AppUtils.getApp().getString(R.string.wallet_backup_first_backup_you_should_know_content_1),
            AppUtils.getApp().getString(R.string.wallet_backup_first_backup_you_should_know_content_2),
            AppUtils.getApp().getString(R.string.wallet_backup_first_backup_you_should_know_content_3)
        )
        val string = AppUtils.getApp().getString(R.string.please_input_pwd_hint)
        val string2 = AppUtils.getApp().getString(R.string.wallet_backup_first_backup_you_should_know)
        // Built once, on first use of tipDialog, from three notice lines, the password hint and a
        // title.
        InputDialog2.newInstance(arrayList, string, string2, 10)
    }

}
