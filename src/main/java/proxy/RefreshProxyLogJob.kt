/*
 * Reloads page 1 of resource logs for the current wallet and posts its list to latestLogs, storing
 * the server's nextPage so LoadProxyLogPageJob continues after it.
 */
package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyLogInfo
import com.soldedex.iso.netcore.bean.ProxyPayPageData
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull

class RefreshProxyLogJob(private val viewModel: ProxyLogViewModel) {

    suspend fun run() {
        try {
            val api = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            val accountName = account?.accountName ?: ""
            // A null payload fails checkNotNull and is reported as Error with an empty list and
            // code 400.
            val pageData = checkNotNull(api.getResourceLogs(accountName, viewModel.pageSize, 1).await().dataOrNull<ProxyPayPageData<ProxyLogInfo>>())

            // Set only on success, so a failed refresh leaves any earlier paging position in
            // place.
            viewModel.page = pageData.nextPage

            viewModel.latestLogs.postValue(
                DataResult(
                    pageData.list,
                    DataResultState.Success,
                    isLastPage = pageData.isLastPage
                )
            )
        } catch (e: Exception) {
            viewModel.latestLogs.postValue(
                DataResult(
                    ArrayList<ProxyLogInfo>(),
                    DataResultState.Error,
                    code = 400,
                    msg = e.message ?: ""
                )
            )
        }
    }
}
