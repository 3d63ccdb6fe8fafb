/*
 * Builds a customer action record for the current wallet and the given app, stamped with the
 * current time, and stores it on the host's presenter.
 */
package app.listener

import app.util.AppUtils
import app.wallet4.DAppApiPresenter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.CustomerAction

class WalletActionLoader(
    private val host: DAppFragment,
    private val coinApp: CoinApp
) {
    suspend fun loadCustomerAction() {
        val walletTable =
            DBHelper.getInstance().getWalletDao().getById(DBHelper.getInstance().nowWalletId)
        // When no wallet matches the current id, the presenter's existing action is left
        // unchanged.
        walletTable?.let { wallet ->
            (host.presenter as DAppApiPresenter).customerAction = CustomerAction(
                coinApp.id, wallet.accountName,
                wallet.queryNetwork().chainName,
                AppUtils.formatDateTimeSeconds(System.currentTimeMillis())
            )
        }
    }
}
