/*
 * Callback for the withdrawal screen's wallet picker. It offers the activity's items and, on a
 * pick, saves the wallet as current in the database, sets it on the activity and refreshes the
 * account name shown.
 */
package wallet.ui

import app.dialog3.WalletSelectDialog
import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.sdk.WithdrawalActivity

class WithdrawalWalletListener(private val activity: WithdrawalActivity):WalletSelectDialog.WalletSelectCallback {
    override fun getChains(): List<WalletInfo?> = activity.items
    override fun onWalletSelected(walletTable: WalletTable) {
        DBHelper.getInstance().setNowWalletId(walletTable.id)
        activity.wallet = walletTable
        activity.updateAccountName()
    }
    override fun onDismiss() {
    }
}
