package app.wallet4

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper

class WalletSyncCoroutine(private val target: ReceivablesCodePresenter) {

    // Loads the default wallet with its network, then hands it to the presenter on the UI thread
    fun run() {
        val companion = DBHelper.Companion
        val databaseWallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)

        // The network is loaded before switching threads, so the UI thread only assigns the
        // result.
        databaseWallet?.queryNetwork()
        AppUtils.runOnUiThread {
            // A missing default wallet leaves the presenter's wallet and account name unchanged.
            databaseWallet?.run {
                target.wallet = this
                target.updateAccountName()
            }
        }
    }
}
