package app.listener

import app.dialog.GasSettingDialog
import io.solvotec.application.view.activity.EthTransactionCancelActivity
import wallet.gas.GasFee

internal class GasFeeSelectListener(
    private val activity: EthTransactionCancelActivity
) : GasSettingDialog.GasFeeListener {
    /**
     * Passes the chosen fee unchanged to the cancel screen's view model.
     */
    override fun onGasFeeSelected(gasBeen: GasFee) {
        activity.viewModel.applyGasBean(gasBeen)
    }
}
