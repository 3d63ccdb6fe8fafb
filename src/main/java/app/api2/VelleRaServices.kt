/*
 * Lazily builds the CasApi proxy on ApiUrls.baseUrl and the VelleRaApi proxy on a fixed base URL,
 * and exposes both through VelleRaServices.
 */
package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

val velleRaCASApi: CasApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.baseUrl
    clientBuilder.logging = false
    clientBuilder.build().create(CasApi::class.java)
}
val velleRaApi: VelleRaApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    // This base URL is written here directly rather than taken from ApiUrls.
    clientBuilder.baseUrl = "https://transfer.swft.pro/"
    clientBuilder.logging = false
    clientBuilder.build().create(VelleRaApi::class.java)
}

/** The holder the callers import: the same services as the top-level values of this file. */
object VelleRaServices {

    /**
     * JvmName avoids a JVM clash with the getVelleRaApi() function below. Without it, both would
     * be named getVelleRaApi.
     */
    @get:JvmName("velleRaApiValue")
    val velleRaApi: VelleRaApi
        get() = app.api2.velleRaApi

    @JvmStatic
    fun getVelleRaApi(): VelleRaApi = velleRaApi

    /**
     * For the same reason, this getter is renamed to avoid the getVelleRaCasApi() function.
     */
    @get:JvmName("velleRaCasApiValue")
    val velleRaCasApi: CasApi
        get() = velleRaCASApi

    @JvmStatic
    fun getVelleRaCasApi(): CasApi = velleRaCasApi
}
