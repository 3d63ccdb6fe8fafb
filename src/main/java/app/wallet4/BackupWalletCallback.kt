/*
 * Handles the reply to a backup command. On failure it closes the presenter's account dialog and
 * shows the message as a toast. On success it titles that dialog with the account count, splits
 * the accounts on an IO thread through AccountSplitter, and feeds each emitted list on the main
 * thread to one BackupImportHandler. The subscription is handed to the presenter so it is disposed
 * together with the presenter's other work.
 */
package app.wallet4

import app.command.CommandDispatcher
import app.dialog3.ToastHelper
import app.util.AppUtils
import backup.BackupAccount
import com.soldedex.iso.dbcore.R

class BackupWalletCallback(
    val mBackupPresenter: WalletCloudBackupPresenter, val backupAccounts: List<BackupAccount>
) : CommandDispatcher.Callback() {

    override fun onFailure(code: Int, message: String) {
        mBackupPresenter.getAccountDialog().dismiss()
        ToastHelper.getInstance().show(message)
    }

    override fun onSuccess(result: Any?) {
        val list = backupAccounts
        val executeDialog = mBackupPresenter.getAccountDialog()
        // The count is the full list size, so three backup accounts put 3 into the formatted
        // title.
        executeDialog.setTitle(AppUtils.getApplication().getString(R.string.wallet_backup_howmany_wallet_import, list.size))
        val importHandler = BackupImportHandler(mBackupPresenter)
        val listEmitter = AccountSplitter(list, mBackupPresenter)
        // A ReplaySubject buffers what the source emits, so lists produced on the IO thread before
        // the subscribe below are still delivered.
        val subject = io.reactivex.subjects.ReplaySubject.create<List<BackupAccount>>()
        io.reactivex.Observable.create(listEmitter).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Both the item consumer and the error consumer are built around the same import handler,
        // with mode 0.
        val disposable = subject.subscribe(
            SingleEmitterConsumer(importHandler, 0), app.wallet.api.EmitterConsumer(importHandler as io.reactivex.Emitter<Any?>, 0),
            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        mBackupPresenter.addDisposable(disposable)
    }
}
