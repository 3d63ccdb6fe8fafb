package app.api2

import app.api.RetrofitClient
import app.wallet.api.ApiUrls

val loginServiceApi: LoginApi by lazy {
    val clientBuilder = RetrofitClient.RetrofitClientBuilder()
    // The cas/api/ suffix must end in a slash so the relative paths append to it.
    clientBuilder.baseUrl = ApiUrls.baseUrl + "cas/api/"
    clientBuilder.logging = false
    clientBuilder.build().create(LoginApi::class.java)
}

/** The holder the callers import: the same service as the top-level value of this file. */
object LoginServices {

    @JvmStatic
    fun getLoginServiceApi(): LoginApi = loginServiceApi

    @JvmStatic
    fun getLoginApi(): LoginApi = loginServiceApi
}
