/*
 * Callback for the transfer screen's wallet picker. It offers the chain list the loader filled. On
 * a pick, it makes that wallet current in the database and on the activity, then reloads the
 * wallet data and the balance.
 */
package wallet.ui

import app.dialog3.WalletSelectDialog
import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.sdk.PlayTransferActivity

class PlayTransferWalletListener(private val activity: PlayTransferActivity):WalletSelectDialog.WalletSelectCallback {
    override fun getChains(): List<WalletInfo?> = activity.listeners
    override fun onWalletSelected(walletTable: WalletTable) {
        DBHelper.getInstance().setNowWalletId(walletTable.id)
        activity.wallet = walletTable
        activity.loadWalletData()
        activity.refreshBalance()
    }
    override fun onDismiss() {
    }
}
