/*
 * Reports deleted wallets to the server by building upload parameters from all stored wallets plus
 * WalletUtil's deleted-wallet list and sending them synchronously. An ApiSuccess result clears the
 * wallet_delete_report_record preference.
 */
package app.listener

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import io.solvotec.application.view.activity.MainActivity
import app.api.ApiSuccess
import app.api2.ApiServiceHolder
import app.prefs.PreferenceStore

class WalletDeleteReportCoroutine(private val activity: MainActivity) {

    suspend operator fun invoke() {
        val walletList: List<WalletTable> = DBHelper.getInstance().db.walletDao().getAll()
        try {
            val uploadMap = MainActivity.buildUploadParams(activity, walletList, WalletUtil.getDeleteWalletList())
            val upLoadResult = ApiServiceHolder.apiService.uploadWalletAccounts(uploadMap).execute()
            if (upLoadResult is ApiSuccess<*>) {
                PreferenceStore.putString("wallet_delete_report_record", "")
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }

}
