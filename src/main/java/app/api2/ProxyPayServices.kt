package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

/**
 * Shares the resource/api/ base with proxyPayResApi but builds its own separate client.
 */
val proxyPayApi: ProxyPayApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.baseUrl + "resource/api/"
    clientBuilder.logging = false
    clientBuilder.build().create(ProxyPayApi::class.java)
}

/** The holder the callers import: the same service as the top-level value of this file. */
object ProxyPayServices {

    @JvmStatic
    fun getProxyPayApi(): ProxyPayApi = proxyPayApi
}
