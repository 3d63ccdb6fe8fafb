/*
 * Handles a picked source wallet: stores it as fromWallet, then refreshes the source account view
 * and reloads the balance.
 */
package callbacks

import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.velleRa.VelleRaHomeActivity

class FromWalletSelected(private val activity: VelleRaHomeActivity) : (WalletTable) -> Unit {
    override fun invoke(wallet: WalletTable) {
        activity.fromWallet = wallet
        activity.refreshFromAccount()
        activity.loadBalance()
    }
}
