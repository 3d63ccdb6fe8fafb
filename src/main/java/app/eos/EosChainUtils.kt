/*
 * Holds two shared EOS helpers. The first is a lazily built HTTP client that presents the key from
 * the app's client.p12 asset and falls back to the shared ApiServices client. The second checks
 * whether the currently selected wallet is on the EOS network. EosRpcService uses the certificate
 * client only for its base url.
 */
package app.eos

import android.util.Log
import app.api2.ApiServices
import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object EosChainUtils {

    // 使用 client.p12 客户端证书的 OkHttpClient, 失败时使用默认的 client
    val sslClientLazy = lazy {
        try {
            val p12 = KeyStore.getInstance("PKCS12", )
            AppUtils.application.assets.open("client.p12").use {
                p12.load(it, "<p12-password>".toCharArray())
            }
            val kmf = KeyManagerFactory.getInstance("X509")
            kmf.init(p12, "<p12-password>".toCharArray())
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(kmf.keyManagers, null, SecureRandom())
            val builder = ApiServices.httpClient.newBuilder()
            builder.sslSocketFactory(sslContext.socketFactory, tmf.trustManagers[0] as X509TrustManager)
            builder.hostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier())
            return@lazy builder.build()
        } catch (e: Exception) {
            Log.e("EosChainUtils", "", e)
        }
        return@lazy ApiServices.httpClient
    }

    /**
     * Returns true only when three things hold: a wallet id of zero or more is stored, that wallet
     * row exists, and its network row's id equals Network.EOS.id. A missing wallet or missing
     * network gives false.
     */
    fun isEosNetwork(): Boolean {
        var nowWallet: WalletTable? = null
        if (DBHelper.instance.nowWalletId >= 0) {
            nowWallet = DBHelper.instance.db!!.walletDao().getById(DBHelper.instance.nowWalletId)
        }
        //网络筛选
        val isEos = if (nowWallet != null) {
            val networkTable = DBHelper.instance.db!!.networkDao().getById(nowWallet.networkId)
            networkTable?.id == Network.EOS.id
        } else
            false

        return isEos
    }

}
