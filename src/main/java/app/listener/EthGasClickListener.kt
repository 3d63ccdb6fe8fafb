/*
 * Click handler for the Ethereum transaction-cancel screen: mode 0 copies the subtitle text to the
 * clipboard, and any other mode opens a gas-setting dialog seeded from the current transaction
 * record.
 */
package app.listener

import android.view.View
import app.dialog.GasSettingDialog
import io.solvotec.application.view.activity.EthTransactionCancelActivity

class EthGasClickListener(private val activity: EthTransactionCancelActivity,private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.copyToClipboard(activity.binding.subtitleText.text.toString())
            }
            else -> {
                val abstractWallet = activity.viewModel.record
                val dialog = GasSettingDialog.newInstance(
                    abstractWallet.networkId,
                    abstractWallet.gas,
                    if (abstractWallet.isEIP1559()) abstractWallet.maxPriorityFeePerGas else abstractWallet.gasPrice,
                    abstractWallet.isEIP1559()
                )

                // The fee the user picks is handed back to the activity through this listener.
                dialog.listener = GasFeeSelectListener(activity)
                dialog.show(activity.supportFragmentManager, "ConfirmEthGasSettingDialog")
            }
        }
    }
}
