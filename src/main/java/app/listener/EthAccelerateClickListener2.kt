/*
 * Handles clicks on the ETH accelerate screen. Action 0 closes it, and any other action opens
 * GasSettingDialog seeded from the view model's record. An EIP-1559 record passes
 * maxPriorityFeePerGas, and any other record passes gasPrice. GasListenerAdapter then receives the
 * dialog's choice.
 */
package app.listener

import android.view.View
import app.dialog.GasSettingDialog
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity

class EthAccelerateClickListener2(
    val activity: EthTransactionAccelerateActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(it: View) {
        when (action) {
            0 -> activity.finish()
            else -> {
                val dialog =
                    GasSettingDialog.newInstance(activity.viewModel.record.networkId, activity.viewModel.record.gas, if (activity.viewModel.record.isEIP1559()) activity.viewModel.record.maxPriorityFeePerGas else activity.viewModel.record.gasPrice, activity.viewModel.record.isEIP1559())
                dialog.listener = GasListenerAdapter(activity)
                dialog.show(activity.supportFragmentManager, "ConfirmEthGasSettingDialog")
            }
        }
    }
}
