package app.wallet4

import app.callback.CallbackConsumer
import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import backup.BackupAccount
import com.soldedex.iso.dbcore.R

class BackupWalletCallback(
    val mBackupPresenter: WalletCloudBackupPresenter, val backupAccounts: List<BackupAccount>
) : CommandDispatcher.Callback() {

    override fun onFailure(code: Int, message: String) {
        // On failure, the progress dialog is closed before the message is shown.
        mBackupPresenter.executeDialog().dismiss()
        ToastHelper.getInstance().show(message)
    }

    override fun onSuccess(result: Any?) {
        val list = backupAccounts
        val executeDialog = mBackupPresenter.executeDialog()
        // The title carries the number of accounts to import.
        executeDialog.setTitle(AppUtils.getApplication().getString(R.string.wallet_backup_howmany_wallet_import, list.size))
        val importHandler = BackupImportHandler(mBackupPresenter)
        val listEmitter = AccountSplitter(list, mBackupPresenter)
        val subject = rb.d<List<BackupAccount>>(rb.d.c_2())
        sa.p_2.d(listEmitter).q(qb.a_2.c).l(ta.a_2.a()).c(subject)
        // Both the split accounts and any error go to the same import handler.
        val disposable = subject.o(
            CallbackConsumer(importHandler, 1), CallbackErrorConsumer(importHandler, 1),
            za.a_2.c, za.a_2.d
        )
        mBackupPresenter.addDisposable(disposable)
    }
}
