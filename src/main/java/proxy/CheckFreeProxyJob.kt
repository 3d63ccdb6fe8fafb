/*
 * Claims free proxy resources for the current wallet's account. When the server returns data, it
 * marks the proxy open, refreshes the view model's balance and logs, and starts a status query in
 * the view model's scope.
 */
package proxy

import androidx.lifecycle.viewModelScope
import app.api2.ProxyResourceServices
import com.soldedex.iso.dbcore.setProxyOpen
import com.soldedex.iso.netcore.bean.BodyGetFree
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import kotlinx.coroutines.launch
import app.util.dataOrNull
import app.util.AppUtils.getLanguageTag

class CheckFreeProxyJob(private val viewModel: ProxyPayViewModel) {

    suspend fun run() {
        try {

            val api = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            // With no current wallet, an empty account name is sent.
            val accountName = account?.accountName ?: ""
            val free = api.receiveFreeResources(
                BodyGetFree(accountName),
                getLanguageTag()
            ).await().dataOrNull<String>()
            if (null != free) {
                setProxyOpen(true)
                viewModel.submitting.postValue(true)
                viewModel.loadBalance()
                viewModel.loadLogs()

                // Launched rather than awaited, so run returns without waiting for the status
                // query.
                viewModel.viewModelScope.launch {
                    QueryProxyStatusJob(viewModel).run()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
