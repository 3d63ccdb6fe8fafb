/*
 * Loads the transfer screen's token balance. When a transfer request is present, it looks up the
 * token's precision in the database and fetches the balance. It then trims the balance's decimals,
 * stores it on the activity and calls onBalanceFinish on the UI thread.
 */
package wallet.ui

import app.image.NumberFormatUtil
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.sdk.PlayTransferActivity

class PlayTransferBalanceLoader(private val activity: PlayTransferActivity) {
    suspend fun load() {
        val transBean = activity.transBean
        val tokenTable =
            if (transBean == null) null else DBHelper.getInstance().tokenDao.getByNetworkIdAndAddressAndSymbol(
                Network.EOS.id,
                transBean.code,
                activity.recipient.second
            )
        var balance = ""
        if (transBean != null) {
            try {
                // A failed fetch is only logged, so balance stays blank and the activity's balance
                // becomes "0".
                balance = PlayTransferActivity.fetchBalance(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Precision falls back to the EOS token's when no matching token row exists.
        activity.balance = if (balance.isNotBlank()) NumberFormatUtil.truncateDecimal(
            balance,
            tokenTable?.precision ?: Token.EOS.precision
        ) else "0"
        activity.runOnUiThread {
            activity.onBalanceFinish()
        }
    }
}
