package app.api2

import app.api.RetrofitClient
import app.log.LoggingInterceptor
import app.wallet.api.ApiUrls
import ff.a_2
import se.w_2
import se.x_2
import java.util.concurrent.TimeUnit

/**
 * api2
 */
val tapiService: ChainApi by lazy {
    // ChainApi calls that pass an absolute or @Url address do not use this baseUrl.
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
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


/**
 * Each duration set below is 201000 milliseconds, which is 201 seconds. Change them together to
 * keep them equal.
 */
val httpClient: w_2 by lazy {
    val logging = a_2(androidx.appcompat.view.a_2.a)
    logging.b = a_2.a_3.NONE
    val builder = w_2.a_2()

    builder.a(LoggingInterceptor())

    //region DEFAULT_HTTP_TIMEOUT
    builder
        .e(listOf(x_2.HTTP_1_1))
        .w = te.c_2.b(
        "timeout",
        201000L,
        TimeUnit.MILLISECONDS
    )
    builder.b(
        201000L,
        TimeUnit.MILLISECONDS
    )
    builder.f(
        201000L,
        TimeUnit.MILLISECONDS
    )
    builder.h(201000L, TimeUnit.MILLISECONDS)
    //endregion
    builder.a(logging)
    w_2(builder)
}
