/*
 * Handles clicks on the cloud backup upload screen: action 0 closes the screen, and any other
 * value uploads the accounts chosen in the adapter, first showing a tip dialog when the backup has
 * no password set.
 */
package app.listener

import android.view.View
import app.callback.ActionDispatcher
import app.wallet4.WalletCloudBackupUploadPresenter
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupUploadView
import io.solvotec.application.view.activity.CloudBackupUpLoadWalletActivity

class CloudBackupClickListener(private val activity: CloudBackupUpLoadWalletActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        return when (action) {
            0 -> activity.finish()
            else -> {
                val presenter = activity.getPresenter() as WalletCloudBackupUploadPresenter
                val accounts = activity.adapter.currChooseAccounts
                // The presenter's backupHelper2 must be loaded before this click; the !! throws if
                // it is null.
                if (!presenter.backupHelper2!!.backupAccountInfo.backupInfo.hasBackupPass) {
                    val dialog = presenter.tipDialog
                    val fragmentManager = (presenter.view as IWalletCloudBackupUploadView?)?.getPSupportFragmentManager()
                    val disposable = dialog.showForResult(fragmentManager!!, "backupFirstPasswordAlertDialog")
                        .subscribe(ActionDispatcher(presenter, accounts, 20))
                    // Adding the subscription to the presenter ties its disposal to the presenter;
                    // the dialog result goes to ActionDispatcher with the chosen accounts.
                    presenter.addDisposable(disposable)
                } else {
                    presenter.uploadWallets(accounts)
                }
            }
        }
    }

}
