/*
 * Forwards a gas fee picked in the gas setting dialog to the acceleration screen's view model,
 * which applies it.
 */
package app.listener

import app.dialog.GasSettingDialog.GasFeeListener
import io.solvotec.application.view.activity.EthTransactionAccelerateActivity
import wallet.gas.GasFee

class GasListenerAdapter(private val activity: EthTransactionAccelerateActivity) : GasFeeListener {

    override fun onGasFeeSelected(gasBeen: GasFee) {
        activity.viewModel.applyGasBean(gasBeen)
    }

}
