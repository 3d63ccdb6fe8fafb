/*
 * Lazily builds the Retrofit proxies for ChainApi and TrackerApi, plus a separate OkHttpClient
 * with interceptors and fixed timeouts. ApiServices hands the same instances to Java callers. Each
 * lazy value is built once, on first read, and then reused.
 */
package app.api2

import app.api.BackendRedirectInterceptor
import app.api.RetrofitClient
import app.log.LoggingInterceptor
import app.wallet.api.ApiUrls
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

/**
 * api2
 */
val tapiService: ChainApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    // Relative ChainApi paths resolve against ApiUrls.baseUrl. Absolute annotation URLs and @Url
    // arguments bypass it.
    clientBuilder.baseUrl = ApiUrls.baseUrl
    clientBuilder.logging = false
    clientBuilder.build().create(ChainApi::class.java)
}
/**
 * sollaza
 */
val sollazaApiService: TrackerApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    clientBuilder.baseUrl = ApiUrls.fowalletUrl
    clientBuilder.logging = false
    clientBuilder.build().create(TrackerApi::class.java)
}


val httpClient: OkHttpClient by lazy {
    val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
    logging.level = HttpLoggingInterceptor.Level.NONE
    val builder = OkHttpClient.Builder()

    // OkHttp runs these in the order added: LoggingInterceptor, then BackendRedirectInterceptor,
    // then the HttpLoggingInterceptor added below, whose level NONE makes it log nothing.
    builder.addInterceptor(LoggingInterceptor())
    builder.addInterceptor(BackendRedirectInterceptor())

    //region DEFAULT_HTTP_TIMEOUT
    builder
        .protocols(listOf(Protocol.HTTP_1_1))
        .callTimeout(
        201000L,
        TimeUnit.MILLISECONDS
    )
    // Each timeout here is 201000 ms, that is 201 seconds.
    builder.connectTimeout(
        201000L,
        TimeUnit.MILLISECONDS
    )
    builder.readTimeout(
        201000L,
        TimeUnit.MILLISECONDS
    )
    builder.writeTimeout(201000L, TimeUnit.MILLISECONDS)
    //endregion
    builder.addInterceptor(logging)
    builder.build()
}

/** The holder the callers import: the same clients as the top-level values of this file. */
object ApiServices {

    /**
     * JvmName renames the property getter so it does not clash on the JVM with the
     * getTapiService() function below, since both would otherwise be named getTapiService.
     */
    @get:JvmName("tapiServiceValue")
    val tapiService: ChainApi
        get() = app.api2.tapiService

    @JvmStatic
    fun getTapiService(): ChainApi = tapiService

    @JvmStatic
    val httpClient: OkHttpClient
        get() = app.api2.httpClient
}
