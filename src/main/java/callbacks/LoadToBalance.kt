/*
 * Loads the wallets for the chain type of the chosen target coin behind the loading dialog, and
 * does nothing while toCoin is unset.
 */
package callbacks

import io.solvotec.application.velleRa.VelleRaHomeActivity

class LoadToBalance(private val activity: VelleRaHomeActivity) : () -> Unit {
    override fun invoke() {
        // 如果币种不存在则不需要加载钱包余额
        if (null == activity.toCoin) return
        activity.loadingDialog.show2()
        val result = activity.viewModel.loadWallets(activity.toCoin!!.chainType)
        val observer = VelleRaListObserver(activity, 1)
        // Observed with the activity's lifecycle, so VelleRaListObserver in mode 1 is dropped when
        // the activity is destroyed.
        result.observe(activity, observer)
    }
}
