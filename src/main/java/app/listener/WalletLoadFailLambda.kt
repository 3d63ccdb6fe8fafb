/*
 * Shows a fixed wallet-load-failure toast and ignores the tip argument.
 */
package app.listener

import com.soldedex.iso.dbcore.R
import app.dialog3.ToastHelper

internal object WalletLoadFailLambda: (String) -> Unit {

    override fun invoke(tip: String) {
        ToastHelper.getInstance().show(R.string.wallet_load_fail)
    }
}
