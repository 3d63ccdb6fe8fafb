/*
 * Loads the permission thresholds of the current wallet's account off the main thread and hands
 * them to a callback. IOST wallets are queried directly through an API built from the wallet
 * network's RPC URL, falling back to the default IOST URL; every other network is delegated to the
 * activity's loadPermissionThresholds.
 */
package app.listener

import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import io.solvotec.application.view.activity.IncreasedPermissionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PermissionLoadLambda(
    private val activity: IncreasedPermissionActivity,
    private val callback: (Map<String?, String?>?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val walletTable = DBHelper.instance.walletDao().getById(DBHelper.instance.getNowWalletId())
        val id = walletTable?.networkId
        if (id != null && id.equals(Network.IOST.id)) {
            val iostApi = IostFactory.build(walletTable!!.queryNetwork().queryRpcUrl()?.toUrl() ?: RpcUrl.IOST.toUrl())
            // Any failure while fetching the account yields null, so the callback then receives an
            // empty map rather than an error.
            val account = try {
                iostApi.accountInfo(walletTable.accountName, true)
            } catch (e: Exception) {
                null
            }
            val permissionMap = mutableMapOf<String?, String?>()
            // Keys are the permission objects' own names and values their thresholds; entries with
            // a null name collapse under the null key.
            account?.permissions?.keys?.forEach { permissionName ->
                permissionMap[account.permissions[permissionName]?.name] =
                    account.permissions[permissionName]?.threshold
            }
            // The callback runs on the main thread, so it can update views.
            withContext(Dispatchers.Main) {
                callback(permissionMap)
            }
        } else if (id != null && id.equals(Network.EOS.id)) {
            IncreasedPermissionActivity.loadPermissionThresholds(activity, walletTable, callback)
        } else {
            IncreasedPermissionActivity.loadPermissionThresholds(activity, walletTable!!, callback)
        }
    }
}
