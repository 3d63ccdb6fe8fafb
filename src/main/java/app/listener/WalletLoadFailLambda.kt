package app.listener

import com.soldedex.iso.dbcore.R
import app.dialog3.ToastHelper
import app.util.toast

/**
 * A stateless object, so one instance serves as the shared load-failure callback.
 */
internal object WalletLoadFailLambda: (String) -> Unit {

    override fun invoke(tip: String) {
        toast(R.string.wallet_load_fail, ToastHelper.getInstance(), null, 0, 14)
    }
}
