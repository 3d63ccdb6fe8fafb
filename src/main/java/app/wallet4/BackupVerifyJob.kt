/*
 * Shows a loading dialog, then polls the chain account until the permission named permissionName
 * lists the key keyName, or until 30 seconds pass. The dialog is then dismissed and a success or
 * failure toast is shown. Each poll pass takes the IOST branch when the wallet's network is IOST,
 * which reads a permission map; every other network takes the branch that reads a permission list.
 * On a match, the permissions are converted or sorted by the host, published and stored against
 * the wallet data. The UI steps go through AppUtils.runOnDispatcher, while the poll itself runs
 * inside the timeout.
 */
package app.wallet4

import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class BackupVerifyJob(
    val host: PowerManagePresenter,
    val permissionName: String,
    val keyName: String
) {

    suspend fun run() {
        AppUtils.runOnDispatcher {
            host.loadingDialog?.show2()
        }
        // null when the permission did not show up within 30 seconds
        val result = withTimeoutOrNull(30_000) {
            pollPermission()
        }

        AppUtils.runOnDispatcher {
            host.loadingDialog?.dismiss()
            // Comparing with true sends the timeout's null to the failure toast as well.
            ToastHelper.instance.showResToast(
                if (result == true) R.string.success else R.string.failed
            )
        }
    }

    // Re-reads the account every 2 seconds until the permission holds the key, then stores the new permissions.
    private suspend fun pollPermission(): Boolean {
        // The loop ends only by returning true. Otherwise the surrounding timeout ends it, which
        // the delay at the end of each pass gives a suspension point for.
        while (true) {
            // The network is read again on every pass, so the branch follows the current wallet
            // table.
            if (host.walletTable.networkId == Network.IOST.id) {
                val wallet = host.fetchIostAccount()
                if (wallet != null) {
                    // An exception while inspecting the reply is printed and counts as no match,
                    // so polling goes on.
                    val matched = runCatching {
                        // Every key other than permissionName is skipped. A missing entry or a
                        // null items list counts as no match.
                        wallet.permissions.keys.any { statusKey ->
                            if (statusKey != permissionName) return@any false
                            val unlock = wallet.permissions[statusKey] ?: return@any false
                            unlock.items?.any { it.id == keyName } ?: false
                        }
                    }.onFailure { it.printStackTrace() }.getOrDefault(false)

                    if (matched) {
                        val permissions = host.convertIostPermissions(wallet)
                        // If conversion returns null, the pass falls through to the delay and the
                        // account is fetched again, even though the key was seen.
                        if (permissions != null) {
                            host.publishPermissions(permissions)
                            host.updateWalletPermissions(permissions, host.walletTable.walletData)
                            return true
                        }
                    }
                }
            } else {
                val wallet = host.fetchEosAccount()
                if (wallet != null) {
                    val matched = runCatching {
                        wallet.permissions.any { pms ->
                            if (pms.perm_name != permissionName) return@any false
                            pms.required_auth.keys.any { it.key == keyName }
                        }
                    }.onFailure { it.printStackTrace() }.getOrDefault(false)

                    if (matched) {
                        val permissions = host.sortPermissions(wallet)
                        if (permissions != null) {
                            host.publishPermissions(permissions)
                            host.updateWalletPermissions(permissions, host.walletTable.walletData)
                            return true
                        }
                    }
                }
            }
            // Two seconds per pass against a 30 second timeout gives at most about 15 passes,
            // fewer when fetching takes time.
            delay(2000)
        }
    }
}
