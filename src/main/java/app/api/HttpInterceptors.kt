package app.api

import app.prefs.PreferenceStore
import app.util.AppUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/*
 * The interceptors RetrofitClient puts on every backend client, in this order. The headers are the ones that
 * EosTransactionBuilder sets by hand on its direct backend request.
 */

/** The device and server headers of the backend: device id, type (1) and OS (2), server mode and version. */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val runtimeState: Boolean = PreferenceStore.get("app_runtime_state", false)
        val app = AppUtils.app
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName.orEmpty()
        val request = chain.request().newBuilder()
            .header("X-frame-options-device-id", AppUtils.getDeviceUuid())
            .header("X-frame-options-device-type", "1")
            .header("X-frame-options-device-os", "2")
            .header("X-frame-options-server-mode", if (runtimeState) "2" else "1")
            .header("X-frame-options-server-version", "1")
            .header("X-frame-options-version-major", versionName.substringBefore('.'))
            .header("X-frame-app-release-type", if (runtimeState) "2" else "1")
            .build()
        return chain.proceed(request)
    }
}

/** The platform's user agent, where it names one. */
class UserAgentInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val agent = System.getProperty("http.agent")
        val request = chain.request()
        return chain.proceed(if (agent.isNullOrEmpty()) request else request.newBuilder().header("User-Agent", agent).build())
    }
}

/** The login token (empty when logged out), unless the service method passes its own X-Secret-Token. */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("X-Secret-Token") != null) return chain.proceed(request)
        val token: String = PreferenceStore.get("key_token", "")
        return chain.proceed(request.newBuilder().header("X-Secret-Token", token).build())
    }
}

/** Sends a request once more when the first try fails in transport. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            chain.proceed(chain.request())
        } catch (e: IOException) {
            chain.proceed(chain.request())
        }
    }
}

/** The app's language, unless the service method passes its own Accept-Language. */
class CommonParamsInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.header("Accept-Language") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Accept-Language", AppUtils.getLanguage()).build())
    }
}
