/*
 * Routes one emitted item to the owner view model by kind: kind 0 treats it as a cancel result
 * string, hides the loading state and passes it to HandleResultUtils with a failure message and an
 * IncomeResultCallback, while any other kind treats it as an error, prints it and shows a generic
 * data error.
 */
package app.wallet5

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import io.reactivex.functions.Consumer
import app.util.AppUtils

/**
 * Consumer that either handles the cancel result or reports a load error, depending on [kind].
 */
class CancelResultConsumer : Consumer<Any> {
    private final val kind: Int

    override fun accept(it: Any) {
        when (kind) {
            // The item must match the type for its kind, otherwise the cast throws
            // ClassCastException.
            0 -> accept(it as String)
            else -> accept(it as Throwable)
        }
    }

 private final val owner: WalletViewModel
    constructor(owner: WalletViewModel, kind: Int) { this.owner = owner; this.kind = kind }

    fun accept(str: String) {
        owner.hideState()
        HandleResultUtils().handle(
            str,
            Token.SOLLAZA.symbol,
            AppUtils.getApplication().getString(R.string.agent_cancelled_fail),
            IncomeResultCallback(owner)
        )
    }

    fun accept(th: Throwable) {
        th.printStackTrace()
        owner.hideState()
        owner.showError(R.string.data_error_tip)
    }
}
