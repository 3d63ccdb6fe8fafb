/*
 * Fetches the next 20-record page of exchange history and reports through the view model's records
 * LiveData. It requests page + 1 and increments viewModel.page only on success, so after a failure
 * the next call asks for the same page again. Every outcome, including exceptions, posts an empty
 * list.
 */
package app.wallet.deposit

import app.api.ApiError
import app.api.ApiSuccess
import app.api2.VelleRaServices
import app.exchange.VelleRaHistoryReq
import app.exchange.VelleRaOrder
import app.exchange.VelleRaPage
import com.soldedex.iso.netcore.bean.VelleRaBaseRes

/**
 * 加载闪兑历史记录
 */
class VelleRaPageLoader(private val viewModel: VelleRaViewModel) {

    suspend fun load() {
        try {
            val response = VelleRaServices.getVelleRaApi()
                .queryAllTrades(VelleRaHistoryReq(pageNo = viewModel.page + 1, pageSize = 20))
                .execute()
            if (response is ApiSuccess<*>) {
                (response.body as VelleRaBaseRes<*>?)?.data
                viewModel.records.postValue(emptyList<VelleRaOrder>())
                viewModel.page = viewModel.page + 1
            } else if (response is ApiError<*>) {
                viewModel.records.postValue(emptyList())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            viewModel.records.postValue(emptyList())
        }
    }
}
