/*
 * Declares the Retrofit calls for start-up advertisements, coin details and the exchangeable coin
 * list. VelleRaServices builds it on ApiUrls.baseUrl, so these relative wallet/api paths resolve
 * there.
 */
package app.api2

import app.api.ApiCall
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.AdvertisementBean
import com.soldedex.iso.netcore.bean.TokenDetail
import com.soldedex.iso.netcore.model.VelleRaCoin
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface CasApi {
    /**
     * The caller's language goes out as the Accept-Language header. no-cache asks servers and
     * caches not to reuse a stored reply.
     */
    @GET("wallet/api/start/advert")
    @Headers("cache-control:no-cache")
    fun fetchAdvertisements(@Header("Accept-Language") language: String): ApiCall<ApiResponse<BaseRes<List<AdvertisementBean>>>>

    /** [fetchAdvertisements] under the name the start (AppInitUtils) calls it by. */
    fun getAdvertisement(language: String): ApiCall<ApiResponse<BaseRes<List<AdvertisementBean>>>> = fetchAdvertisements(language)

    /**
     * This is a POST with all three values in the query string and no body.
     */
    @POST("wallet/api/coin/detail")
    fun getCoinDetail(
        @Query("contract") contract: String,
        @Query("symbol") symbol: String,
        @Query("chainType") chainType: String
    ): ApiCall<ApiResponse<BaseRes<TokenDetail>>>

    @GET("wallet/api/flash_exchange/coin/list/2")
    fun listVelleRaCoins(): ApiCall<ApiResponse<BaseRes<List<VelleRaCoin>>>>

}
