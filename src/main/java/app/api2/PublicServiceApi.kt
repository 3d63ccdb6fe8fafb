/*
 * Declares multipart uploads and a city lookup, which PublicServiceServices builds on
 * ApiUrls.walletApiUrl.
 */
package app.api2

import app.api.ApiCall
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.UploadBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

/**
 * uploadImage and uploadImageFile post to the same common/uploadImage path. The first builds parts
 * from a name-to-body map; the second sends one prepared part plus a type part converted from an
 * Int. getCityInfo's absolute URL bypasses the base.
 */
@JvmSuppressWildcards // Retrofit takes no wildcard type (Kotlin's Map<String, RequestBody> parameter)
interface PublicServiceApi {

    /**
     * 公开-上传图片
     */
    @Multipart
    @POST("common/uploadImage")
    fun uploadImage(@PartMap params: Map<String, RequestBody>): ApiCall<ApiResponse<BaseRes<UploadBean>>>

    @Multipart
    @POST
    fun uploadToUrl(@Url url: String, @PartMap params: Map<String, RequestBody>): ApiCall<ApiResponse<BaseRes<UploadBean>>>

    /**
     * This matches uploadToUrl but reads the result as a String.
     */
    @Multipart
    @POST
    fun uploadToUrlForResult(@Url url: String, @PartMap params: Map<String, RequestBody>): ApiCall<ApiResponse<BaseRes<String>>>


    /**
     * 获取城市信息
     */
    @GET("http://pv.sohu.com/cityjson")
    fun getCityInfo(): ApiCall<ApiResponse<String>>

    /**
     * 上传图片文件
     */
    @Multipart
    @POST("common/uploadImage")
    fun uploadImageFile(@Part multipartBody: MultipartBody.Part, @Part("type") type: Int): ApiCall<ApiResponse<BaseRes<UploadBean>>>
}
