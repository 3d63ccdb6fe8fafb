/*
 * Declares the exchange calls, all sent as JSON POSTs with cache-control: no-cache. reportOrder
 * wraps its answer in BaseRes, while the four exchange queries use VelleRaBaseRes. queryAllTrades
 * allows a null VelleRaTrade inside that wrapper.
 */
package app.api2

import app.api.ApiCall
import app.exchange.VelleRaHistoryReq
import app.exchange.VelleRaInfo
import app.exchange.VelleRaReq
import app.exchange.VelleRaResultReport
import app.exchange.VelleRaTrade
import app.exchange.InputState
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import com.soldedex.iso.netcore.bean.VelleRaRate
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Every path here resolves against the base URL set in velleRaApi. That includes the
 * wallet/api path of reportOrder, which does not use ApiUrls.baseUrl.
 */
interface VelleRaApi {

    /**
     * Only reportOrder carries RX-Secret-Key: true, alongside the JSON content type and no-cache.
     * The client's converter writes its VelleRaResultReport body. The other calls take plain maps
     * or request objects as their bodies.
     */
    @Headers("Content-Type:application/json", "RX-Secret-Key: true", "cache-control:no-cache")
    @POST("wallet/api/flash_exchange/order/report")
    fun reportOrder(
        @Body req: VelleRaResultReport
    ): ApiCall<ApiResponse<BaseRes<String>>>

    //闪兑
    @Headers("Content-Type:application/json","cache-control:no-cache")
    @POST("api/v1/getBaseInfo")
    fun getBaseInfo(
        @Body data: Map<String, String>
    ): ApiCall<ApiResponse<VelleRaBaseRes<VelleRaRate>>>

    //闪兑
    @Headers("Content-Type:application/json","cache-control:no-cache")
    @POST("api/v2/accountExchange")
    fun accountExchange(
        @Body data: VelleRaReq
    ): ApiCall<ApiResponse<VelleRaBaseRes<VelleRaInfo>>>

    //闪兑
    @Headers("Content-Type:application/json","cache-control:no-cache")
    @POST("api/v1/queryCoinList ")
    fun queryCoinList(
        @Body data: HashMap<String, String>
    ): ApiCall<ApiResponse<VelleRaBaseRes<List<InputState>>>>

    //闪兑
    @Headers("Content-Type:application/json","cache-control:no-cache")
    @POST("api/v2/queryAllTrade")
    fun queryAllTrades(@Body data: VelleRaHistoryReq): ApiCall<ApiResponse<VelleRaBaseRes<VelleRaTrade?>>>

}
