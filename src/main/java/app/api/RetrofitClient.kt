/*
 * Builds a configured Retrofit instance and wraps it so callers can create service implementations
 * through it. RetrofitClientBuilder holds mutable settings that build() reads once: it requires a
 * base URL and both underlying builders, optionally adds body-level logging, then attaches a fixed
 * chain of interceptors, the timeouts, the converters and the call adapter, and finally builds
 * Retrofit on top of the finished OkHttp client. build() changes the held OkHttp and Retrofit
 * builders themselves.
 */
package app.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class RetrofitClient(var retrofit: Retrofit) {

    /** The service implementation, as Retrofit builds it. */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    class RetrofitClientBuilder{
        var logging: Boolean = false
        var baseUrl: String? = null
        var okHttpBuilder: OkHttpClient.Builder? = OkHttpClient.Builder()
        var retrofitBuilder: Retrofit.Builder? = Retrofit.Builder()
        // All three timeouts are whole seconds; for example 20 becomes 20L with TimeUnit.SECONDS.
        var connectTimeout: Int = 20
        var readTimeout: Int = 20
        var writeTimeout: Int = 20

        fun build(): RetrofitClient {

            val baseUrl = baseUrl ?: throw IllegalStateException("BaseUrl URL required")
            val okHttpBuilder = okHttpBuilder ?: throw IllegalStateException("OkhttpBuilder required")
            val retrofitBuilder = retrofitBuilder ?: throw IllegalStateException("RetrofitBuilder required")
            // OkHttp runs interceptors in the order they were added, so the logger sees each
            // request before the interceptors below change it.
            if (logging){
                val logInterceptor = HttpLoggingInterceptor()
                logInterceptor.level = HttpLoggingInterceptor.Level.BODY
                okHttpBuilder.addInterceptor(logInterceptor)
            }

            retrofitBuilder.baseUrl(baseUrl.toHttpUrl())

            // Running build() again on the same builder object adds this whole chain a second
            // time.
            okHttpBuilder.addInterceptor(HeaderInterceptor())
            okHttpBuilder.addInterceptor(UserAgentInterceptor())
            okHttpBuilder.addInterceptor(TokenInterceptor())
            okHttpBuilder.addInterceptor(RetryInterceptor())
            okHttpBuilder.addInterceptor(CommonParamsInterceptor())
            okHttpBuilder.addInterceptor(EncryptionInterceptor())
            okHttpBuilder.addInterceptor(BackendRedirectInterceptor())

            okHttpBuilder.connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            okHttpBuilder.writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)

            // Retrofit tries converter factories in the order they were added, so
            // StringConverterFactory gets the first chance at each type and Gson handles the rest.
            retrofitBuilder.addConverterFactory(StringConverterFactory())
            val gson = Gson()
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
            retrofitBuilder.addCallAdapterFactory(ApiCallAdapterFactory())

            retrofitBuilder.client(okHttpBuilder.build())

            val retrofit = retrofitBuilder.build()

            return RetrofitClient(retrofit)
        }

    }
}
