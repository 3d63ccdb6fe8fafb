/*
 * Shows a toast with the given message, or the wallet-load-failure string when the message is
 * null.
 */
package app.listener

import app.util.AppUtils
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

object WalletLoadFailToast : (String?) -> Unit {
    override fun invoke(message: String?) {
        ToastHelper.getInstance().show(
            message ?: AppUtils.getApplication().getString(R.string.wallet_load_fail)
        )
    }
}
