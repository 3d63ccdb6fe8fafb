/*
 * Loads the current wallet into the permission screen, refreshes its network, RPC URL and wallet
 * data, then picks the permission record the screen starts with.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.ModifyPermissionActivity

internal class PermissionLoader(private val activity: ModifyPermissionActivity) {
  fun load() {
    // Throws if no wallet row matches the current wallet id.
    activity.mWalletTable = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)!!
    activity.mWalletTable.queryNetwork().queryRpcUrl()
    activity.mWalletTable.queryWalletDataForce()
    // Only records with non-blank data are candidates.
    var value = activity.mWalletTable.walletData.filter { it.data.isNotBlank() }
    val ownerData = value.find { "owner" == it.permission }
    val activeData = value.find { "active" == it.permission }
    if (value.isNotEmpty()) {
      // Owner wins, then active, then the first candidate; with no candidates, walletDataTable
      // keeps its earlier value.
      activity.walletDataTable = ownerData ?: activeData ?: value[0]
    }
  }
}
