package app.listener

import app.dialog.GasSettingDialog.GasFeeListener
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import wallet.gas.GasFee

/**
 * The gas picked in the settings dialog of the cancel screen goes to the screen's view model, as
 * [GasListenerAdapter] does for the accelerate screen.
 */
class GasSettingCallback(private val activity: EthTransactionCancelActivity) : GasFeeListener {

    override fun onGasFeeSelected(gasBeen: GasFee) {
        activity.viewModel.updateGas(gasBeen)
    }
}
