/*
 * Loads the current wallet, picks which permission entry to show, then starts a background load
 * whose result fills the account field with that permission's value.
 */
package app.listener

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.soldedex.iso.dbcore.DBHelper
import io.solvotec.application.view.activity.IncreasedPermissionActivity

/**
 * 负责加载钱包权限数据并更新 UI。
 */
class WalletPermissionLoader(private val activity: IncreasedPermissionActivity) {
    suspend fun loadPermissions() {
        // Throws if no wallet row matches the current id, because of the non-null assertion.
        activity.mWalletTable = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)!!
        activity.mWalletTable.queryNetwork().queryRpcUrl()
        activity.mWalletTable.queryWalletData()
        // Entries with blank data are dropped; if none remain, nothing is shown or loaded.
        val walletDatas = activity.mWalletTable.walletData.filter { it.data.isNotBlank() }
        if (walletDatas.isNotEmpty()) {
            var wDatas = walletDatas.firstOrNull { it.permission == "owner" }
            val aWData = walletDatas.firstOrNull { it.permission == "active" }
            // The preference order is owner, then active, then the first remaining entry.
            if (wDatas == null) {
                wDatas = aWData ?: walletDatas.firstOrNull()
            }
            activity.walletDataTable = wDatas

            // 权限阈值为空时显示默认值 "100"
            val callback: (Map<String?, String?>?) -> Unit = { pMap ->
                activity.walletDataTable?.let { wd ->
                        var value = pMap?.get(wd.permission)
                        // A null map or a missing key also falls back to the default.
                        if (value.isNullOrEmpty()) {
                            value = "100"
                        }
                        activity.binding.accountEdit.setText(value)
                }
            }
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = PermissionLoadLambda(activity, callback)
            )
        }
    }
}
