package app.comparator

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.CoinApp
import io.reactivex.subjects.CompletableSubject
import io.reactivex.subjects.PublishSubject
import java.net.HttpURLConnection
import java.net.URL

/**
 * Opens DApps in the DApp screen, and holds the subjects a DApp's "select a wallet" request waits
 * on while the wallet select screen is shown (set by DAppCustomerPresenter, completed by the
 * wallet list, cancelled by WalletSelectPresenter2).
 */
object DappLauncher {
    @JvmStatic
    val instance: DappLauncher
        get() = this

    /** Receives the wallet the user picks for a DApp's account request. */
    @JvmStatic
    var walletSubject: PublishSubject<WalletTable>? = null

    /** Completes when the user has picked the wallet type a DApp asked for. */
    @JvmStatic
    var dappSubject: CompletableSubject? = null

    /** Opens the DApp's page in the DApp screen; callback (may be null) hears of the arrival. */
    @JvmStatic
    fun openDapp(context: Context, dapp: CoinApp, fragmentManager: FragmentManager?, callback: NavCallback?) {
        ARouter.getInstance().build("/main/activity/dapp/api")
            .withString("url", dapp.path)
            .navigation(context, callback)
    }

    /** The same for an app a notice links to. */
    @JvmStatic
    fun openApp(context: Context, app: CoinApp, fragmentManager: FragmentManager?, callback: NavCallback?) {
        openDapp(context, app, fragmentManager, callback)
    }

    /** Whether url answers with an image (used to pick a DApp's favicon). Blocking: call off the main thread. */
    fun isImageUrl(url: String): Boolean {
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "HEAD"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                connection.responseCode in 200..299 &&
                    connection.contentType?.startsWith("image") == true
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            false
        }
    }
}
