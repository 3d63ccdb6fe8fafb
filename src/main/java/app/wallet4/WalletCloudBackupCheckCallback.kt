/*
 * Handles the checkbox result of check dialogs for WalletCloudBackupPresenter, with kind choosing
 * the outcome. Kind 0 records the choice, closes the USDT backup dialog by its tag and continues
 * to the sync alert. Kind 1 starts face authentication only when the box is checked and otherwise
 * asks for agreement by toast. Every other kind finishes the view.
 */
package app.wallet4

import app.dialog3.CheckDialog
import app.dialog3.ToastHelper
import app.dialog2.DialogManager
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.view.IWalletCloudBackupView

/**
 * Check dialog callbacks of [WalletCloudBackupPresenter]; [kind] selects which body runs.
 */
class WalletCloudBackupCheckCallback(
    val owner: WalletCloudBackupPresenter,
    val kind: Int
) : CheckDialog.Callback {

    override fun onResult(checked: Boolean) {
        when (kind) {
            0 -> {
                // An unchecked box writes nothing, so a true value stored earlier is never reset
                // here.
                if (checked) {
                    PreferenceStore.putBoolean("import_usdt_cloud_no_warn", checked)
                }
                DialogManager.getInstance().dismissByTag("checkBackupUsdtDialog")
                owner.checkSyncWalletAlert()
            }
            1 -> {
                if (checked) {
                    // If the owner's view is null, nothing happens.
                    owner.view?.jumpFaceAuth(owner.faceAuthRequestCode)
                } else {
                    ToastHelper.getInstance().show(R.string.cloud_backup_plzz_aggree_authorization)
                }
            }
            else -> {
                val cloudView = owner.view as IWalletCloudBackupView?
                cloudView?.finish()
            }
        }
    }
}
