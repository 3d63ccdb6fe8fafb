/*
 * Declares the form-encoded login calls. LoginServices builds them on ApiUrls.baseUrl plus
 * cas/api/, so the paths resolve under that prefix.
 */
package app.api2

import app.api.ApiCall
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.UserTokenBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface LoginApi {
    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("customer/sendAuthorizationCode")
    fun sendAuthorizationCode(
        @FieldMap params: Map<String, String>
    ): ApiCall<ApiResponse<BaseRes<String>>>

    /**
     * This call sends the fixed header RX-Secret-Key: true, which sendAuthorizationCode does not.
     */
    @FormUrlEncoded
    @Headers("RX-Secret-Key: true")
    @POST("customer/login/v3")
    fun loginV3(
        @FieldMap params: Map<String, String>
    ): ApiCall<ApiResponse<BaseRes<UserTokenBean>>>

}
