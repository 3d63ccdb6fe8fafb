/*
 * Backup presenter hooks for the change-password screen: losing the network closes its password
 * and select dialogs and shows the offline view, and a completed login hides the loading dialog
 * and shows the done view.
 */
package app.wallet4

import app.dialog2.DialogManager
import com.soldedex.iso.plugin.base.view.IUpdateCloudBackupPwView

class ModifyCloudBackupPasswordPresenter : BackupPresenter<IUpdateCloudBackupPwView>() {
    override fun onNetworkUnavailable() {
        DialogManager.getInstance().dismissByTag("modifyPwDialog")
        DialogManager.getInstance().dismissByTag("select")
        getView()?.onNoNetView()

    }

    override fun onLoggedIn() {
        loadingDialog.dismiss()
        getView()?.onDoneView()
    }

    override fun onServiceReady() {
    }
}
