package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyOrderInfo
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull

/**
 * Posts the page after viewModel.page of package logs for the current wallet to pagedOrders. execute()
 * blocks, so invoke this off the main thread; postValue delivers the result to the main thread.
 */
class LoadPagedOrdersAction(private val viewModel: ProxyOrderViewModel) : () -> Unit {

    override fun invoke() {
        try {
            val proxyPayResApi = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            val accountName = account?.accountName ?: ""

            val pageData = proxyPayResApi.getPackageLogs(accountName, viewModel.pageSize, viewModel.page + 1).execute().dataOrNull()

            // A page that came moves viewModel.page on; a short page is the last.
            if (pageData != null) viewModel.page++
            viewModel.pagedOrders.postValue(
                DataResult(
                    pageData,
                    DataResultState.Success,
                    isLastPage = (pageData?.size ?: 0) < viewModel.pageSize
                )
            )
        } catch (e: Exception) {
            // Any failure posts an empty list with code 400 instead of throwing.
            viewModel.pagedOrders.postValue(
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
