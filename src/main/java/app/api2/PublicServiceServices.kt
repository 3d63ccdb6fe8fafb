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
