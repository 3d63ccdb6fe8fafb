package app.api

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.TimeUnit

class RetrofitClient(var retrofit: Retrofit) {

    /**
     * Mirrors Retrofit's own create(). It throws IllegalArgumentException for a non-interface or
     * generic service, and otherwise returns a dynamic proxy that routes every call through
     * ServiceInvocationHandler.
     */
    fun <T> create(service: Class<T>): T {
        val retrofit = this.retrofit
        if (!service.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }

        // Reject service interfaces that declare type parameters, including inherited ones.
        val platform = Platform.instance
        // Breadth-first walk over the service and all of its superinterfaces, so a generic parent
        // also rejects the child.
        val check = ArrayDeque<Class<*>>(1)
        check.add(service)
        while (!check.isEmpty()) {
            val candidate = check.removeFirst()
            if (candidate.typeParameters.isNotEmpty()) {
                val type = StringBuilder("Type parameters are unsupported on ").append(candidate.name)
                if (candidate != service) {
                    type.append(" which is an interface of ").append(service.name)
                }
                throw IllegalArgumentException(type.toString())
            }
            Collections.addAll(check, *candidate.interfaces)
        }
        // With validateEagerly, every declared method is parsed now, so annotation errors surface
        // at create() rather than on the first call.
        if (retrofit.validateEagerly) {
            val methods = service.declaredMethods
            for (method in methods) {
                // Static methods are never parsed, and on Android default methods are skipped too.
                if ((!platform.isAndroid || !method.isDefault) && !Modifier.isStatic(method.modifiers)) {
                    retrofit.loadServiceMethod(method)
                }
            }
        }

        return Proxy.newProxyInstance(service.classLoader, arrayOf<Class<*>>(service),
                ServiceInvocationHandler(retrofit, service)) as T
    }

    class RetrofitClientBuilder{
        var logging: Boolean = false
        var baseUrl: String? = null
        var okHttpBuilder: OkHttpClient.Builder? = OkHttpClient.Builder()
        var retrofitBuilder: Retrofit.Builder? = Retrofit.Builder()
        var connectTimeout: Int = 20
        var readTimeout: Int = 20
        var writeTimeout: Int = 20

        fun build(): RetrofitClient {

            // Each of these three may be set to null from outside, so build() fails fast with
            // IllegalStateException.
            val baseUrl = baseUrl ?: throw IllegalStateException("BaseUrl URL required")
            val okHttpBuilder = okHttpBuilder ?: throw IllegalStateException("OkhttpBuilder required")
            val retrofitBuilder = retrofitBuilder ?: throw IllegalStateException("RetrofitBuilder required")
            // Added first, so at BODY level it logs the request before the later interceptors
            // change it.
            if (logging){
                val logInterceptor = HttpLoggingInterceptor(ApiHelpers)
                logInterceptor.level = HttpLoggingInterceptor.Level.BODY
                okHttpBuilder.addInterceptor(logInterceptor)
            }

            // toHttpUrl throws IllegalArgumentException for a malformed base URL.
            retrofitBuilder.baseUrl(baseUrl.toHttpUrl())

            // OkHttp runs application interceptors in the order they are added.
            okHttpBuilder.addInterceptor(HeaderInterceptor())
            okHttpBuilder.addInterceptor(UserAgentInterceptor())
            okHttpBuilder.addInterceptor(TokenInterceptor())
            okHttpBuilder.addInterceptor(RetryInterceptor())
            okHttpBuilder.addInterceptor(CommonParamsInterceptor())

            // All three timeouts are in seconds and default to 20.
            okHttpBuilder.connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            okHttpBuilder.readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            okHttpBuilder.writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)

            // Retrofit tries converters in registration order, and Gson accepts any type, so the
            // String converter must come first.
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
