/*
 * Checks that the wallet's native-token balance covers a pending transaction before confirming it.
 * The balance is fetched on the IO dispatcher. A blank result shows a network toast and too little
 * balance shows an insufficiency toast. Otherwise the dialog's listener is told to proceed and the
 * dialog is dismissed.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import app.dialog3.ToastHelper
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.math.BigInteger

internal class BalanceCheckCoroutine(val dialog: GasFeeDialog) {

    suspend fun run() {
        val token = Token.getByNetworkId(dialog.walletTable.networkId, Token.ETH)
        val balance = withContext(Dispatchers.IO) {
            ETHUtils.queryFormattedBalance(token, dialog.walletTable)
        }

        //余额为空
        if (balance.isBlank()) {
            ToastHelper.getInstance().showToast(R.string.pelase_check_network)
            return
        }

        val balanceNum = balance.toBigDecimalOrNull()

        if (balanceNum != null && dialog.transaction.value > BigInteger.ZERO) {
            // Scales the raw integer value down by the token precision. For example, value 10^18
            // at precision 18 gives 1, so with gasFeeEth 0.002 the balance must be at least 1.002.
            // Dividing by a power of ten always terminates, so no rounding mode is needed.
            val amount = BigDecimal(dialog.transaction.value).divide(BigDecimal.TEN.pow(token.precision))

            val limitFee = amount.add(dialog.gasFeeEth)
            if (balanceNum < limitFee) {
                //余额不足
                ToastHelper.getInstance().showToast(R.string.eth_sign_dialog_tips_insufficient_balance_of_main_token)
                return
            }
        } else if ((balanceNum != null && balanceNum < dialog.gasFeeEth)) {
            //余额不足
            ToastHelper.getInstance().showToast(R.string.eth_sign_dialog_tips_insufficient_balance_of_other_token)
            return
        }

        Handler(Looper.getMainLooper()).post({
            dialog.listener?.onClickSure()
        })
        dialog.dismiss()
    }

}
