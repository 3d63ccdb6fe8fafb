package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

val proxyPayResApi: ProxyResourceApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.baseUrl + "resource/api/"
    clientBuilder.logging = false
    clientBuilder.build().create(ProxyResourceApi::class.java)
}

/**
 * Uses walletApiUrl rather than baseUrl, so these paths resolve against a different root than the
 * proxy resource APIs.
 */
val eosResourcesApi: EosResourcesApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.walletApiUrl
    clientBuilder.logging = false
    clientBuilder.build().create(EosResourcesApi::class.java)
}

/** The holder the callers import: the same services as the top-level values of this file. */
object ProxyResourceServices {

    @JvmStatic
    fun getProxyPayResApi(): ProxyResourceApi = proxyPayResApi

    /** The EOS resources service, on ApiUrls.walletApiUrl. */
    @JvmStatic
    val walletApi: EosResourcesApi
        get() = eosResourcesApi
}
