package app.wallet.deposit

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api2.VelleRaServices
import app.exchange.VelleRaResultReport
import app.router.Router
import app.util.AppUtils
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.model.VelleRaCoin
import kotlin.math.pow

/**
 * Reports an exchange, then sends amount of coin to address from wallet. The outcome goes to
 * result through postValue, so execute can run off the main thread.
 */
class FlashTransferTask(
    private val apiRequest: VelleRaResultReport,
    private val coin: VelleRaCoin,
    private val wallet: com.soldedex.iso.dbcore.table.WalletTable,
    private val address: String,
    private val amount: String,
    private val password: String?,
    private val memo: String?,
    private val result: MutableLiveData<DataResult<String>>
) {
    fun execute() {
        try {
            // The report goes out before any transfer. Its body is only logged, so the transfer
            // runs whatever it says. If the report throws, no transfer is made and Error is
            // posted.
            val res = VelleRaServices.velleRaApi.reportExchange(apiRequest).execute().quickBody()
            Log.e("VelleRa", "$res")
            // Branches match coin.chainType against network chain names. Any other chain, EOS
            // included, falls to transferToken. Only the BTC and ETH paths receive memo.
            when (coin.chainType) {
                com.soldedex.iso.dbcore.constant.Network.BTC.chainName -> {
                    // On the BTC chain a USDT symbol takes a separate path that takes no memo.
                    val transferResult = if (coin.symbol == Token.USDT.name) {
                        com.google.gson.internal.b_2.l(
                            wallet,
                            address,
                            amount,
                            password
                        )
                    } else {
                        com.soldedex.iso.plugin.btc.BTCUtils.transfer(
                            wallet, address, amount, password, memo
                        )
                    }
                    AppUtils.logUtils(transferResult)
                    // Only code 1 counts as success. Any other code posts Error with the
                    // transfer's own message.
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.ETH.chainName -> {
                    val transferResult = com.soldedex.iso.chain.eth.trust.util.ETHUtils.transfer(
                        wallet, address, coin.contract, coin.symbol, amount, password, memo
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.USDT.chainName -> {
                    val transferResult = com.google.gson.internal.b_2.p(
                        wallet, address, amount, password
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.IOST.chainName -> {
                    val transferResult = com.soldedex.iso.plugin.iost.IOSTUtil.transfer(
                        wallet, address, amount, password, coin.contract, coin.symbol
                    )
                    AppUtils.logUtils(transferResult)
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
                com.soldedex.iso.dbcore.constant.Network.TRON.chainName -> {
                    // A contract equal to "TRON", ignoring case, is the native coin. Otherwise the
                    // stored token's precision is used, and the native precision if the token is
                    // not stored.
                    val precision = if (coin.contract.equals(
                            BaseChain.TRON.name, true
                        )
                    ) Token.TRON.precision else com.soldedex.iso.dbcore.DBHelper.instance.db.tokenDao()
                        .getByNetworkIdAndAddressAndSymbol(
                            com.soldedex.iso.dbcore.constant.Network.TRON.id,
                            coin.contract,
                            coin.symbol
                        )?.precision ?: Token.TRON.precision
                    // Only this path scales to smallest units. For example, "1.5" at precision 6
                    // gives 1.5 × 10^6, and toPlainString prints "1500000" rather than "1.5E+6".
                    val trcAmount =
                        AmountFormatUtil.multiply(amount, 10.0.pow(precision.toDouble())).stripTrailingZeros().toPlainString()
                    val transferResult = Router.transferTron(
                        wallet,
                        address,
                        trcAmount,
                        password,
                        coin.contract
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
                else -> {
                    val transferResult = AmountFormatUtil.transferToken(
                        wallet,
                        amount,
                        coin.contract,
                        coin.symbol,
                        address,
                        password
                    )
                    AppUtils.logDebug(transferResult, "utils")
                    if (transferResult.code == 1) {
                        result.postValue(
                            DataResult(
                                transferResult.txId, DataResultState.Success
                            )
                        )
                    } else {
                        result.postValue(
                            DataResult(
                                null, DataResultState.Error, msg = transferResult.message
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception with no message posts an empty message.
            result.postValue(
                DataResult(
                    null, DataResultState.Error, msg = e.message ?: ""
                )
            )
        }
    }
}
