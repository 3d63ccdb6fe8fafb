/*
 * Closes the accelerate activity, then navigates to the transfer record route with the wallet
 * token id as an int extra.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

class NavigateToRecordLambda(
    private val activity: EthTransactionAccelerateActivity,
    private val walletTokenId: Int?
) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
        ARouter.getInstance()
            .build("/main/activity/transfer/record")
            .withInt("walletTokenId", walletTokenId!!)
            .navigation()
    }
}
