/*
 * Callback run once a wallet and key pair are chosen. It saves the wallet data for the
 * increased-permission screen, passing the wallet id, the fixed argument, and the activity's
 * permission type and weight read at call time.
 */
package app.listener

import app.keypair.KeyPairBean
import com.soldedex.iso.dbcore.table.WalletDataTable
import io.solvotec.application.view.activity.IncreasedPermissionActivity

internal class PermissionWalletAction(
    private val activity: IncreasedPermissionActivity,
    private val argument: String
) : (WalletDataTable, KeyPairBean) -> Unit {
    override fun invoke(wallet: WalletDataTable, keyPair: KeyPairBean) {
        val walletId = wallet.walletId
        IncreasedPermissionActivity.saveWalletData(
            activity,
            walletId,
            keyPair,
            activity.permissionType,
            activity.weight,
            argument
        )
    }

}
