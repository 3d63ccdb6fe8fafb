/*
 * Function object that turns one key entry into an IOST permission-assignment transaction for the
 * activity's wallet account. The secret key, the key's value and weight, and the permission name
 * are put into one parameter map.
 */
package app.listener

import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.netcore.bean.AccountInfoBean

import io.solvotec.application.view.activity.ModifyPermissionActivity

class PermissionTransactionBuilder(
    private val secKey: String,
    private val permission: AccountInfoBean.PermissionsBean,
    private val iost: IOSTCoin,
    private val activity: ModifyPermissionActivity
) : (AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean) -> IOSTTransaction {

    override fun invoke(bean: AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean): IOSTTransaction {
        val params = HashMap<String?, Any?>().apply {
            put("seckey", secKey)
            put("item", bean.key)
            put("weight", bean.weight)
            put("permission", permission.perm_name)
        }
        // The account name is read from activity.mWalletTable on each invoke, so it reflects the
        // wallet held at call time.
        return iost.assignPermission(activity.mWalletTable.accountName, params)
    }
}
