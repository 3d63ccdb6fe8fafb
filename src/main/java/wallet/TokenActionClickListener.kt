/*
 * Handles taps on a token's action buttons. Action 0 opens the receive-code screen with the host's
 * token address, symbol, precision and icon and the wallet name. Any other action opens the
 * transfer screen, unless the wallet is watch-only, in which case only a toast is shown.
 */
package wallet

import android.view.View
import app.dialog3.ToastHelper
import app.router.Router
import com.soldedex.iso.dbcore.R

class TokenActionClickListener(
    val host: AssetsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                Router.getInstance().build("/main/activity/receivables/code")
                    .withString("contract", host.tokenTable?.address)
                    .withString("symbol", host.tokenTable?.symbol)
                    .withString("walletName", host.walletTable?.walletName)
                    .withInt("precision", host.tokenTable!!.precision)
                    .withString("icon", host.tokenTable?.icon)
                    .navigation()
            }
            else -> {
                // Watch-only wallets cannot transfer
                if (host.walletTable?.isWatcherWallet() == true) {
                    ToastHelper.getInstance().show(R.string.transfer_with_watcher_tips)
                } else {
                    Router.getInstance().build("/main/activity/imported/transfer")
                        .withString("token_Name", host.tokenTable?.symbol)
                        .withString("transfer_money", "")
                        .withString("token_Address", host.tokenTable?.address)
                        .navigation()
                }
            }
        }
    }
}
