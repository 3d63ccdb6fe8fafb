/*
 * Loads the stored wallets for the USDT network id. If any exist, it passes their count to
 * showInterceptDialog inside runOnDispatcher.
 */
package app.listener

import app.wallet.flash.AmountFormatUtil
import app.util.runOnDispatcher
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.MainActivity

class WalletListLoader(val activity: MainActivity){
    suspend fun run() {
        val wallets = DBHelper.instance.walletDao().getWalletList(Network.USDT.id)
        runOnDispatcher {
            // A null or empty result shows nothing.
            if (!wallets.isNullOrEmpty()) {
                AmountFormatUtil.showInterceptDialog(activity, wallets.size)

            }
        }
    }


}
