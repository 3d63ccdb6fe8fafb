/*
 * Fetches EOS resource info from the wallet API and posts its cpu item to the view model's
 * eosData: Success when the call returns, or Error with an empty item, code 400 and the exception
 * message when the call or await throws.
 */
package proxy

import app.api2.ProxyResourceServices
import app.util.dataOrNull
import app.util.AppUtils
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyPayEosData
import com.soldedex.iso.netcore.bean.ProxyPayEosDataItem

class EosDataLoader(private val viewModel: ProxyPayViewModel) {
    suspend fun load() {
        try {
            val data =
                ProxyResourceServices.walletApi.getEosResourcesInfo()
                    .await()
            // A null payload posts Success with a null value, while a payload of another type
            // makes the cast throw, which ends in the catch as an Error.
            viewModel.eosData.postValue(
                DataResult(
                    (data.dataOrNull() as ProxyPayEosData?)?.cpu,
                    DataResultState.Success
                )
            )
        } catch (e: Exception) {
            AppUtils.logDebug(e, "utils")
            viewModel.eosData.postValue(
                DataResult(
                    ProxyPayEosDataItem(),
                    DataResultState.Error,
                    400,
                    e.message ?: ""
                )
            )
        }
    }
}
