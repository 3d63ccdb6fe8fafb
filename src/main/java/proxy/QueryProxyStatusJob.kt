/*
 * Asks the proxy pay API whether the current wallet's resources have been received and posts the
 * Boolean answer to the view model's refreshing value.
 */
package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull

class QueryProxyStatusJob(private val viewModel: ProxyPayViewModel) {

    suspend fun run() {
        try {
            val api = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            val accountName = account?.accountName ?: ""

            val success = api.getResourcesReceiveStatus(accountName).await().dataOrNull<Boolean>()
            // A null result posts nothing and leaves refreshing as it was; failures are only
            // printed.
            if (null != success) {
                viewModel.refreshing.postValue(success)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
