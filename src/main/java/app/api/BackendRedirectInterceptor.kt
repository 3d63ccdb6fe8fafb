package app.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The setting that points the app's backend at another server (the stand-in of stubs/backend on this machine):
 * when the system property `wallet.backend.url` names a base such as `http://127.0.0.1:8765/`, a request to a
 * backend host (`*.wallet.example`, as in ApiUrls and AlfredService) goes there, path and query kept. Without
 * the property, requests go where the code names them. With it, `wallet.backend.key` names that server's RSA
 * public key (Base64 X.509), which KeyExchangeUtils then uses in place of the real server's.
 * `wallet.backend.url.<host>` does the same for one other host the code names (e.g. the BTC hosts blockchain.info
 * and bitcoinfees.earn.com).
 */
class BackendRedirectInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val target = (System.getProperty("$PROPERTY.${request.url.host}")
            ?: System.getProperty(PROPERTY)?.takeIf { request.url.host.endsWith(BACKEND_DOMAIN) })?.toHttpUrlOrNull()
        if (target == null) {
            return chain.proceed(request)
        }
        val url = request.url.newBuilder().scheme(target.scheme).host(target.host).port(target.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "wallet.backend.url"
        const val KEY_PROPERTY = "wallet.backend.key"
        private const val BACKEND_DOMAIN = "wallet.example"
    }
}
