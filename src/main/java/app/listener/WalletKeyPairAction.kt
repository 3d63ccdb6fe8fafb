/*
 * Function object that saves a wallet's key pair for the permission change in progress. It passes
 * the wallet id, the activity's current permissionType and weight, and the fixed type to
 * IncreasedPermissionActivity.saveWalletData.
 */
package app.listener

import app.keypair.KeyPairBean
import com.soldedex.iso.dbcore.table.WalletDataTable
import io.solvotec.application.view.activity.IncreasedPermissionActivity

class WalletKeyPairAction(
    private val activity: IncreasedPermissionActivity,
    private val type: String
) : (WalletDataTable, KeyPairBean) -> Unit {

    override fun invoke(walletDataTable: WalletDataTable, keyPairBean: KeyPairBean) {
        IncreasedPermissionActivity.saveWalletData(
            activity,
            walletDataTable.walletId,
            keyPairBean,
            activity.permissionType,
            activity.weight,
            type
        )
    }
}
