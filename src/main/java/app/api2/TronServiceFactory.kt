/*
 * Builds and caches one TronGridService per base URL, and picks the URL from the current wallet's
 * network.
 */
package app.api2

import app.api.RetrofitClient
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl

import java.util.HashMap

object TronServiceFactory {

    private val services = HashMap<String, TronGridService>()

    /**
     * Creates the service with logging off the first time a URL is requested, and returns the
     * cached instance on later calls.
     */
    fun getService(url: String): TronGridService {
        if (services[url] == null) {
            val retrofitBuilder = RetrofitClient.RetrofitClientBuilder()
            retrofitBuilder.baseUrl = url
            retrofitBuilder.logging = false
            services[url] = retrofitBuilder.build().create(TronGridService::class.java)
        }
        return services[url]!!
    }

    fun getCurrentService(): TronGridService {
        val wallet = DBHelper.instance.db.walletDao().getById(DBHelper.instance.nowWalletId)
        // Falls back to RpcUrl.TRON when no wallet matches nowWalletId or when any link in the
        // lookup chain is null.
        val url: String = wallet?.queryNetwork()?.queryRpcUrl()?.toUrl() ?: RpcUrl.TRON.toUrl()
        return getService(url)
    }
}
