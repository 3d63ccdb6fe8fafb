/*
 * Fetches the resource log page numbered by viewModel.page for the current wallet, posts its list
 * to pagedLogs and stores the server's nextPage as the page to ask for next.
 */
package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyLogInfo
import com.soldedex.iso.netcore.bean.ProxyPayPageData
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull

class LoadProxyLogPageJob(private val viewModel: ProxyLogViewModel) {

    suspend  fun run() {
        try {
            val api = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            val accountName = account?.accountName ?: ""
            // checkNotNull turns a missing payload into an IllegalStateException, which the catch
            // below reports as Error.
            val pageData = checkNotNull(api.getResourceLogs(accountName, viewModel.pageSize, viewModel.page).await().dataOrNull<ProxyPayPageData<ProxyLogInfo>>())

            // Taken from the server, not incremented here; on failure page is left unchanged, so a
            // retry asks for the same page.
            viewModel.page = pageData.nextPage

            viewModel.pagedLogs.postValue(
                DataResult(
                    pageData.list,
                    DataResultState.Success,
                    isLastPage = pageData.isLastPage
                )
            )

        } catch (e: Exception) {
            viewModel.pagedLogs.postValue(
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
