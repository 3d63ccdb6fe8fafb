/*
 * Reloads the first page of package logs for the current wallet and posts it to latestOrders,
 * resetting the view model's page so later paging starts after it.
 */
package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyOrderInfo
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull

class LoadLatestOrdersAction(private val viewModel: ProxyOrderViewModel) : () -> Unit {

    /**
     * execute() blocks, so this must run off the main thread.
     */
    override fun invoke() {
        try {
            val proxyPayResApi = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            val accountName = account?.accountName ?: ""

            // Always page 1, which the list then holds: pagedOrders goes on from it.
            val pageData = proxyPayResApi.getPackageLogs(accountName, viewModel.pageSize, 1).execute().dataOrNull()
            viewModel.page = 1

            viewModel.latestOrders.postValue(
                DataResult(
                    pageData,
                    DataResultState.Success,
                    isLastPage = (pageData?.size ?: 0) < viewModel.pageSize
                )
            )
        } catch (e: Exception) {
            // On failure an empty list, not null, is posted with code 400.
            viewModel.latestOrders.postValue(
                DataResult(
                    ArrayList<ProxyOrderInfo>(),
                    DataResultState.Error,
                    code = 400,
                    msg = e.message ?: ""
                )
            )
        }
    }
}
