package app.listener

// Kind 1 of BackupCloudWalletClickListener2 (the cloud-backup screen's menu icon), moved here unchanged. The
// presenter's backupData, cloudMenuDialog and menuDialog and the result handler BackupResultConsumer stand in no
// file, and nothing shows what the menu offers, so this file is left out of the build (README); the listener does
// nothing for kind 1.

import app.wallet4.BackupResultConsumer
import io.solvotec.application.view.activity.BackupCloudWalletActivity

internal fun openBackupMenu(activity: BackupCloudWalletActivity) {
        when (1) {
            1 -> {
                val presenter = activity.presenter
                // This throws NullPointerException if backupData is not yet set.
                val backupData = presenter.backupData!!
                // Wallets with a cloud password get cloudMenuDialog, all others get menuDialog.
                val menuDialog = if (backupData.wallet.setting.hasCloudPassword) {
                    presenter.cloudMenuDialog
                } else {
                    presenter.menuDialog
                }
                val manager = presenter.view?.getPSupportFragmentManager()
                // This throws if the view is detached. The subscription is handed to the presenter
                // so it is disposed along with it.
                val disposable = menuDialog.showDialog(manager!!, "menuDialog")
                        .subscribe(BackupResultConsumer(presenter, 0))
                presenter.addDisposable(disposable)
            }
        }
}
