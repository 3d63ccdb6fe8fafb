/*
 * Turns a wallet-table row and a key pair into a call that saves wallet data on the
 * modify-permission screen. The permission name, key weight and account name are fixed when the
 * object is built.
 */
package app.listener

import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import app.keypair.KeyPairBean
import io.solvotec.application.view.activity.ModifyPermissionActivity

internal class AddPermissionKeyLambda(
        private val activity: ModifyPermissionActivity,
        private val permission: AccountInfoBean.PermissionsBean,
        private val key: AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean,
        private val accountName: String
): (WalletDataTable, KeyPairBean) -> Unit {

    override fun invoke(table: WalletDataTable, keyPair: KeyPairBean) {
        // Only the walletId is read from the table row.
        activity.saveWalletData(table.walletId, keyPair, permission.perm_name, key.weight, accountName)
    }
}
