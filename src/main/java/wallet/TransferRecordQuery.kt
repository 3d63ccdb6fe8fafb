package wallet

import app.api2.apiService
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.TransferRecord
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * At each poll tick, asks the backend again for one transfer (wallet/api/history/trade/refresh):
 * its block, fee and status once the chain has it.
 */
class TransferRecordQuery(
    private val tokenId: Int?,
    private val from: String,
    private val to: String,
    private val contract: String,
    private val txId: String,
    private val chainName: String,
    private val nonce: String?
) : Function<Long, ObservableSource<ApiResponse<BaseRes<TransferRecord>>>> {

    override fun apply(tick: Long): ObservableSource<ApiResponse<BaseRes<TransferRecord>>> =
        apiService.refreshTradeHistory(from, to, contract, txId, chainName, nonce ?: "", tokenId?.toString() ?: "")
            .toObservable()
}
