package app.listener

import android.view.View
import app.wallet.EthAccelerateViewModel
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

/**
 * Kind 0 accelerates (the screen's password-checked accelerate, EthAccelerateClickListener 1). Every other kind
 * fetches the recommended gas again.
 */
class AccelerateClickListener(val activity: EthTransactionAccelerateActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                EthAccelerateClickListener(activity, 1).onClick(view)
            }
            else -> {
                (activity.viewModel as EthAccelerateViewModel).fetchGasEstimate()
            }
        }
    }
}
