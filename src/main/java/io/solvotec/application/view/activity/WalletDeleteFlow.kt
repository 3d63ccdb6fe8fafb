/*
 * Starts deleting one wallet data entry and picks the path by how many entries its wallet holds.
 * With more than one entry it goes straight to password authentication with DeleteWalletCallback.
 * With one or none, it first shows a warning dialog, and confirming that dialog leads to
 * authentication with ExportPasswordCallback instead.
 */
package io.solvotec.application.view.activity

import app.biometric.BiometricPasswordHelper
import app.dialog.PermissionTipDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WalletDeleteFlow(
    private val handler: PowerManageActivity.PermissionAdapter,
    private val walletData: WalletDataTable
) {

    /**
     * Call from a coroutine on the main thread, because the dialog and fragment-manager work after
     * the IO query resumes on the caller's dispatcher.
     */
    suspend fun delete() {
        // A missing wallet becomes an empty list, so it takes the warning path. For example, 2
        // entries delete directly and 1 entry shows the dialog.
        val walletList = withContext(Dispatchers.IO) { walletData.queryWallet()?.queryWalletData() ?: emptyList() }
        if (walletList.size > 1) {
            val activity = handler.activity
            BiometricPasswordHelper.authenticateSafely(
                activity.supportFragmentManager,
                DeleteWalletCallback(activity, walletData),
                true
            )
        } else {
            // Last entry of its wallet: show the warning first
            val dialog = PermissionTipDialog(
                walletData.permission,
                handler.activity.getString(R.string.watch_wallet_delete_warning_tips4)
            )
            val activity = handler.activity
            dialog.onConfirm =
                { BiometricPasswordHelper.authenticateSafely(activity.supportFragmentManager, ExportPasswordCallback(handler, walletData), true) }
            dialog.show(handler.activity.supportFragmentManager, "dialog")
        }
    }
}
