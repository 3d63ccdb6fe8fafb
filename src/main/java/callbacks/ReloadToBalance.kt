/*
 * Shows the loading dialog and fetches exchangeable coins for the target side with no coin passed,
 * sending the result to VelleRaRateObserver in mode 2.
 */
package callbacks

import io.solvotec.application.velleRa.VelleRaHomeActivity

class ReloadToBalance(private val activity: VelleRaHomeActivity) : () -> Unit {
    override fun invoke() {
        val forFrom = false
        activity.loadingDialog.show2()
        val result = activity.viewModel.fetchExchangeCoins(forFrom, null)
        result.observe(activity, VelleRaRateObserver(activity, 2))
    }
}
