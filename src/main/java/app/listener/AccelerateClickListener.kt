package app.listener

import android.view.View
import app.wallet.TransferRecordViewModel
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

/**
 * Kind 0 accelerates using the gas price text exactly as typed, untrimmed. Every other kind
 * fetches the recommended gas again.
 */
class AccelerateClickListener(val activity: EthTransactionAccelerateActivity, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.accelerate(activity.binding.gasPriceInput.text.toString())
            }
            else -> {
                (activity.viewModel as TransferRecordViewModel).fetchGasEstimate()
            }
        }
    }
}
