/*
 * Handles a picked target wallet by keeping only its accountName, as activity.account, and then
 * refreshing the target account view.
 */
package callbacks

import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.velleRa.VelleRaHomeActivity

class ToWalletSelected(private val activity: VelleRaHomeActivity) : (WalletTable) -> Unit {
    override fun invoke(wallet: WalletTable) {
        activity.account = wallet.accountName
        activity.refreshToAccount()
    }
}
