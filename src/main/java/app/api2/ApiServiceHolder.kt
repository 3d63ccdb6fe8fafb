package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

/**
 * This is built once, on first access. ApiUrls.baseUrl is read only at that moment, so later
 * changes to it are ignored.
 */
val apiService: ApiService by lazy {
    RetrofitClient.RetrofitClientBuilder().run {
        baseUrl = ApiUrls.baseUrl
        logging = false
        build()
    }.create(ApiService::class.java)
}

/** The holder the callers import: the same [ApiService] as the top-level [apiService]. */
object ApiServiceHolder {

    @get:JvmName("apiServiceValue")
    val apiService: ApiService
        get() = app.api2.apiService

    @JvmStatic
    fun getApiService(): ApiService = apiService

    @JvmStatic
    fun getInstance(): ApiService = apiService
}
