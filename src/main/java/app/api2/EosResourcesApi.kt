/*
 * Declares one call for EOS resource info, which ProxyResourceServices builds on
 * ApiUrls.walletApiUrl.
 */
package app.api2

import app.api.ApiCall
import app.prefs.PreferenceStore
import app.util.AppUtils
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ProxyPayEosData
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers

/**
 * When the arguments are omitted, Kotlin evaluates the defaults at each call, reading the saved
 * key_token and the current language tag. Java callers must pass both.
 */
interface EosResourcesApi {

    /**
     * 请求eos资源信息
     */
    @GET("chain/eos/resources_info")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getEosResourcesInfo(
        @Header("X-Secret-Token") token: String = PreferenceStore.get("key_token", ""),
        @Header("Accept-Language") language: String = AppUtils.getLanguageTag()
    ): ApiCall<ApiResponse<BaseRes<ProxyPayEosData>>>

}
