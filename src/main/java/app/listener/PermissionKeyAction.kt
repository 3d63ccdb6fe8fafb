/*
 * Given a wallet and key pair, saves wallet data for the modify-permission screen using the
 * permission, key and account name captured at construction.
 */
package app.listener

import app.keypair.KeyPairBean
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.ModifyPermissionActivity

class PermissionKeyAction(
    private val activity: ModifyPermissionActivity,
    private val permission: AccountInfoBean.PermissionsBean,
    private val key: AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean,
    private val accountName: String,
) : (WalletDataTable, KeyPairBean) -> Unit {

    override fun invoke(wallet: WalletDataTable, keyPair: KeyPairBean) {
        // Only the permission's name and the key's weight are read from the captured beans.
        ModifyPermissionActivity.saveWalletData(activity, wallet.walletId, keyPair, permission.perm_name, key.weight, accountName)
    }

}
