/*
 * Handles clicks on the ETH transaction cancel screen. Action 0 copies the subtitle text to the
 * clipboard, and any other value asks the activity's view model for a gas estimate.
 */
package app.listener

import android.view.View
import app.wallet.EthTransferCancelViewModel
import io.solvotec.application.view.activity.EthTransactionCancelActivity

class EthCancelClickListener(private val activity: EthTransactionCancelActivity, private val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Only 0 is singled out, and every other action takes the gas-estimate path.
        when (action) {
            0 -> {
                with(activity){
                    copyToClipboard(binding.subtitleText.text.toString())
                }
            }
            else -> {
                // The activity's viewModel must be an EthTransferCancelViewModel, or this cast
                // throws.
                with(activity) {
                    (viewModel as EthTransferCancelViewModel).fetchGasEstimate()
                }
            }
        }
    }

}
