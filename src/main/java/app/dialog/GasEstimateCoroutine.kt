/*
 * Estimates gas for the dialog's transaction over the wallet network's RPC endpoint and applies
 * the result as the new gas limit.
 */
package app.dialog

import org.web3j.protocol.Web3j
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.protocol.http.HttpService
import java.math.BigDecimal

internal class GasEstimateCoroutine(private val dialog: GasFeeDialog) {
    suspend fun run() {
        val web3j =
            Web3j.build(HttpService(dialog.walletTable.network.rpcUrl?.toUrl()))

        val transactionRequest = Transaction.createEthCallTransaction(
            dialog.walletTable.accountName,
            dialog.transaction.to.toString(),
            dialog.transaction.data
        )
        try {
            val amount = web3j.ethEstimateGas(transactionRequest).send()
            if (!amount.hasError()) {
                // estimated gas plus a 20% margin
                val estimateAmount = BigDecimal(amount.amountUsed).multiply(BigDecimal(1.2)).toBigInteger()
                // The limit is set here, off the UI thread, while the display update is posted to
                // the dialog's view. With no view, only the transaction changes.
                dialog.transaction.gasLimit = estimateAmount.toLong()
                dialog.view?.post {
                    dialog.updateGasLimit(estimateAmount)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
