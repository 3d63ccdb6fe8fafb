/*
 * Loads the wallets for the chain type of the chosen source coin behind the loading dialog, and
 * does nothing while fromCoin is unset.
 */
package callbacks

import io.solvotec.application.velleRa.VelleRaHomeActivity

class LoadFromBalance(private val activity: VelleRaHomeActivity) : () -> Unit {
    override fun invoke() {
        // 如果币种不存在则不需要加载钱包余额
        if (null == activity.fromCoin) return
        activity.loadingDialog.show2()
        val result = activity.viewModel.loadWallets(activity.fromCoin!!.chainType)
        val observer = VelleRaHomeObserver(activity, 3)
        // Observed with the activity's lifecycle, so VelleRaHomeObserver in mode 3 is dropped when
        // the activity is destroyed.
        result.observe(activity, observer)
    }
}
