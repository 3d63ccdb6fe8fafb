/*
 * Copies a chosen gas setting into the dialog's transaction and refreshes its fee display. The
 * type is set first because it selects the branch: legacy transactions take a gas price, and
 * others take EIP-1559 max and priority fees.
 */
package app.dialog

import wallet.gas.GasFee

class GasChangeListener(val dialog: GasFeeDialog) : GasSettingDialog.GasFeeListener {
    override fun onGasFeeSelected(gasBeen: GasFee) {
        dialog.transaction.type = gasBeen.transactionType

        if (dialog.transaction.type == org.web3j.crypto.transaction.type.TransactionType.LEGACY) {
            dialog.transaction.gasLimit = gasBeen.gasLimit.toLong()
            val gasPrice = gasBeen.gasPrice
            dialog.transaction.gasPrice = gasPrice

            dialog.showLegacyGasFee(gasBeen.gasLimit, gasPrice)
        } else {
            dialog.transaction.gasLimit = gasBeen.gasLimit.toLong()
            dialog.transaction.maxFee = gasBeen.maxFee
            dialog.transaction.maxPriorityFee = gasBeen.maxPriorityFee

            dialog.showEip1559GasFee(gasBeen.gasLimit, gasBeen.maxFee)
        }
    }
}
