package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

/**
 * Shares walletApiUrl with eosResourcesApi. Absolute URLs in the interface annotations bypass it.
 */
val publicServiceApi: PublicServiceApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.walletApiUrl
    clientBuilder.logging = false
    clientBuilder.build().create(PublicServiceApi::class.java)
}

/** The holder the callers import: the same service as the top-level value of this file. */
object PublicServiceServices {

    @get:JvmName("publicServiceApiValue")
    val publicServiceApi: PublicServiceApi
        get() = app.api2.publicServiceApi

    @JvmStatic
    fun getPublicServiceApi(): PublicServiceApi = publicServiceApi
}
