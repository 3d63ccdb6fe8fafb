/*
 * Declares the payment calls that ProxyPayServices builds on ApiUrls.baseUrl plus resource/api/.
 */
package app.api2

import app.api.ApiCall
import app.prefs.PreferenceStore
import app.util.AppUtils
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ProxyPayAccountAndPermission
import com.soldedex.iso.netcore.bean.ProxyPaySignResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * getSign sends its map as the JSON body. Unless overridden, it also sends the saved key_token and
 * the current language as headers, both read at each call. getPaymentContract has no defaults, so
 * its caller supplies the token, and no language header is sent.
 */
interface ProxyPayApi {

    /**
     * 查询单笔交易搭建结果（代付调用）
     */
    @POST("v1/payment/getSign")
    @Headers("Content-Type:application/json")
    fun getSign(
        @Body map: HashMap<String, String>,
        @Header("X-Secret-Token") token: String = PreferenceStore.get("key_token", ""),
        @Header("Accept-Language") language: String= AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<ProxyPaySignResult>>>

    /**
     * 查询账号是否有领取免费资源权利
     */
    @GET("v1/payment/contract")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getPaymentContract(
        @Header("X-Secret-Token") token: String
    ): ApiCall<ApiResponse<BaseRes<ProxyPayAccountAndPermission>>>

}
