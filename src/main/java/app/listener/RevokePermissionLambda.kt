/*
 * Builds and returns an IOST revoke-permission transaction for the activity's wallet account when
 * invoked.
 */
package app.listener

import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.netcore.bean.AccountInfoBean
import io.solvotec.application.view.activity.ModifyPermissionActivity
import java.util.HashMap

class RevokePermissionLambda(
    private val secKey: String,
    private val activity: ModifyPermissionActivity,
    private val permission: AccountInfoBean.PermissionsBean,
    private val coin: IOSTCoin
) : Function0<IOSTTransaction> {
    override fun invoke(): IOSTTransaction {
        val params = HashMap<String, Any>()
        params["seckey"] = secKey
        // The old public key is read from the activity's field at invoke time, so later edits to
        // the field are included. The permission name comes from the bean given at construction.
        params["item"] = activity.binding.oldPublicKey.text
        params["permission"] = permission.perm_name

        return coin.revokePermission(
            activity.mWalletTable.accountName,
            params
        )
    }
}
