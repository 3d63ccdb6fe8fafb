package app.wallet4

import app.dialog3.ToastHelper
import app.util.AppUtils
import backup.BackupAccount
import com.soldedex.iso.dbcore.R

/**
 * The end of a sync on the upload screen (BackupWalletCallback): the downloaded backups stand in
 * the wallet list now, except the accounts handed on, which failed to import.
 */
class BackupImportHandler(private val presenter: WalletCloudBackupPresenter) : io.reactivex.Emitter<List<BackupAccount>> {
    override fun onNext(value: List<BackupAccount>) {
        presenter.fetchCloudBackupInfo()
        if (value.isEmpty()) {
            ToastHelper.getInstance().showMessage(
                AppUtils.getApplication().getString(R.string.wallet_backup_import_accounts_success),
                ToastHelper.ToastType.SUCCESS, 0
            )
        } else {
            presenter.showAccountsOptionFailDialog(
                AppUtils.getApplication().getString(R.string.wallet_backup_these_wallet_import_fail), value
            )
        }
    }

    override fun onError(error: Throwable) {
        ToastHelper.getInstance().showMessage(
            AppUtils.getApplication().getString(R.string.wallet_backup_import_accounts_fail),
            ToastHelper.ToastType.INFO, 0
        )
    }

    override fun onComplete() {
        presenter.getAccountDialog().dismiss()
    }
}
