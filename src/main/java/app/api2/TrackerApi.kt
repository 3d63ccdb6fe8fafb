/*
 * Posts GraphQL text to two fixed absolute URLs and returns the raw reply text through plain
 * retrofit2.Call, and also posts a prebuilt body to a URL the caller gives.
 */
package app.api2

import app.api.ApiCall
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.SollazaBalanceBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface TrackerApi {
    /**
     * The fixed Content-Type header overrides the body's own media type, so the query text is sent
     * as application/graphql.
     */
    @Headers("Content-Type: application/graphql")
    @POST("https://tracker.graph.example/2.0/app")
    fun postTrackerQuery(@Body body: String): retrofit2.Call<String>

    @Headers("Content-Type: application/graphql")
    @POST("http://api.graph.example/1.1/")
    fun postApiQuery(@Body body: String): retrofit2.Call<String>

    /**
     * The body is sent unchanged to the given URL, and the reply is parsed with no BaseRes
     * envelope.
     */
    @POST
    fun getSollazaBalance(@Body requestBody: RequestBody, @Url url: String): ApiCall<ApiResponse<SollazaBalanceBean>>
}
