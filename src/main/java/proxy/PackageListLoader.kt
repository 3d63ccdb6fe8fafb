/*
 * Fetches the resource packages of one packageType in the current language tag and posts them to
 * packageList, with the first package preselected.
 */
package proxy

import app.api2.ProxyResourceServices
import app.util.dataOrNull
import app.util.AppUtils
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState

class PackageListLoader(
    private val packageType: Int, private val viewModel: ProxyPayViewModel
) {
    suspend fun load() {
            try {
                val rechargeLog =
                    ProxyResourceServices.getProxyPayResApi().getPackages(
                        packageType, AppUtils.getLanguageTag()
                    ).await()
                // checkNotNull turns a missing payload into an IllegalStateException, so it ends
                // as an Error with an empty list; an empty list still posts Success with nothing
                // selected.
                checkNotNull(rechargeLog.dataOrNull()).apply {
                    this.firstOrNull()?.isSelect = true
                }.let {
                    viewModel.packageList.postValue(DataResult(it, DataResultState.Success))
                }
            } catch (e: Exception) {
                viewModel.packageList.postValue(DataResult(arrayListOf(), DataResultState.Error, 400, e.message?:""))
            }
    }
}
