/*
 * Fetches suggested EIP-1559 fees for the dialog's wallet network and stores them on the dialog's
 * transaction while a loading dialog is shown. A missing suggestion leaves the transaction
 * unchanged, and any failure passes on to the caller after the loading dialog closes.
 */
package app.dialog

import app.api2.ApiServiceHolder
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import java.math.BigInteger

class GasFeeFetchCoroutine(private val dialog:GasFeeDialog) {

    suspend fun fetch() {

        dialog.let {
            it.loadingDialog.value.show()
            val networkId = it.getWalletTable().networkId
            val token = Token.getByNetworkId(networkId, Token.ETH)
            // These four networks are queried by the token's address, and every other network is
            // queried by the token's name.
            val mainTokenSymbol = if (token.id == Token.BSC.id || token.id == Token.HECO.id
                || token.id == Token.POLYGON.id || token.id == Token.OPTIMISM.id) {
                token.address
            } else {
                token.name
            }
            try {
            val gasInfo = ApiServiceHolder.getApiService()
                .getGasInfo(mainTokenSymbol)
                .await()
                .unwrap<GasInfoEIP1559>()
            // Takes the second entry of the list. A null response, a null list or a list shorter
            // than two entries skips the update.
            val gasInfoBean = gasInfo?.list?.getOrNull(1)
            if (gasInfoBean != null) {
                // The BigInteger constructor throws NumberFormatException on a non-decimal string,
                // and that error passes on to the caller.
                it.getTransaction().maxPriorityFee =
                    BigInteger(gasInfoBean.suggestedMaxPriorityFeePerGas)
                it.getTransaction().maxFee =
                    BigInteger(gasInfoBean.suggestedMaxFeePerGas)
                it.showEip1559GasFee(
                    BigInteger.valueOf(it.getTransaction().gasLimit),
                    it.getTransaction().maxFee
                )
            }

            } finally {
                // Runs on success, on exception and on coroutine cancellation, since there is no
                // catch here.
                it.loadingDialog.value.dismiss()
            }
        }
    }
}
