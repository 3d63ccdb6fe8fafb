/*
 * Shows the loading dialog and fetches exchangeable coins for the source side, passing the current
 * fromCoin, which may be null, to VelleRaCoinObserver in mode 2.
 */
package callbacks

import io.solvotec.application.velleRa.VelleRaHomeActivity

class ReloadFromBalance(private val activity: VelleRaHomeActivity) : () -> Unit {
    override fun invoke() {
        val forFrom = true
        activity.loadingDialog.show2()
        val result = activity.viewModel.fetchExchangeCoins(forFrom, activity.fromCoin)
        result.observe(activity, VelleRaCoinObserver(activity, 2))
    }
}
