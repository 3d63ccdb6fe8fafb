/*
 * Deducts an estimated on-chain fee from a deposit request, submits the request to the exchange
 * API and posts the outcome to a LiveData. For BTC wallets, and for ETH wallets depositing ETH
 * itself, the fee is taken from request.depositCoinAmt in place, changing the caller's request
 * object, and only when the amount exceeds the fee. The raw miner fee or gas price then returns as
 * DataResult.miner. Any exception is posted as an Error result with code 400. Afterwards, whatever
 * the outcome, the view model's uid is refreshed from stored preferences.
 */
package app.wallet.deposit

import androidx.lifecycle.MutableLiveData
import app.api.ApiError
import app.api.ApiSuccess
import app.api2.VelleRaServices
import app.exchange.VelleRaInfo
import app.exchange.VelleRaReq
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.splitAmount
import com.google.gson.Gson
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import com.soldedex.iso.plugin.btc.BTCUtils
import java.math.BigDecimal
import java.math.BigInteger
import numeric.WalletUtils
import org.web3j.protocol.Web3j
import org.web3j.protocol.http.HttpService

/**
 * 获取充值手续费
 */
class DepositFeeRequester(
    private val wallet: WalletTable,
    private val request: VelleRaReq,
    private val balance: String,
    private val resultLiveData: MutableLiveData<DataResult<VelleRaInfo>>,
    private val userInfo: VelleRaHomeViewModel,
) {

    suspend fun fetchDepositFee() {
        // Left empty whenever no fee is deducted, so miner is empty in that case.
        var feeAmount: String = ""
        var exchangeInfo: VelleRaInfo? = null
        try {
            if (wallet.networkId == Network.BTC.id) {
                val minerFee = BTCUtils.getBtcMiner()
                // Example: a miner fee of 20 gives 20 × 226 / 100000000 = 0.0000452; dividing by a
                // power of ten always terminates, so divide needs no MathContext here.
                val btcFee = BigDecimal(minerFee)
                    .multiply(BigDecimal.valueOf(226L))
                    .divide(BigDecimal.valueOf(100000000L)).stripTrailingZeros()
                // compareTo == 1 means strictly greater; an amount equal to or below the fee is
                // sent unchanged and feeAmount stays empty.
                if (BigDecimal(request.depositCoinAmt).compareTo(btcFee) == 1) {
                    request.depositCoinAmt =
                        BigDecimal(request.depositCoinAmt).subtract(btcFee).stripTrailingZeros()
                            .toPlainString()
                    feeAmount = minerFee.toString()
                }
            } else if (wallet.networkId == Network.ETH.id && Token.ETH.name == request.depositCoinCode) {
                // Uses the wallet network's own RPC URL, falling back to the default ETH endpoint.
                val url = (wallet.network.rpcUrl?.toUrl() ?: RpcUrl.ETH.toUrl())
                val gasPrice: BigInteger = try {
                    (Web3j.build(HttpService(url)).ethGasPrice().send()).gasPrice
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the node call fails, the fee is computed from this fixed gas price
                    // instead of failing the whole request.
                    BigInteger.valueOf(15000000000L)
                }
                val gasFee = WalletUtils.formatGasFee(gasPrice)
                // Depositing the whole balance reserves three times the gas fee, e.g. 0.0003
                // becomes 0.0009; a non-numeric balance throws here and ends in the Error result.
                val feeReduction = if (BigDecimal(balance).compareTo(BigDecimal(request.depositCoinAmt)) == 0) {
                    BigDecimal(gasFee.splitAmount("ether").first).multiply(BigDecimal("3"))
                } else {
                    BigDecimal(gasFee.splitAmount("ether").first)
                }
                if (BigDecimal(request.depositCoinAmt).compareTo(feeReduction) == 1) {
                    request.depositCoinAmt =
                        BigDecimal(request.depositCoinAmt).subtract(feeReduction).stripTrailingZeros()
                            .toPlainString()
                    feeAmount = gasPrice.toString()
                }
            }
            // Sent whether or not a fee was deducted, carrying the possibly reduced amount.
            val response: ApiResponse<VelleRaBaseRes<VelleRaInfo>> =
                VelleRaServices.getVelleRaApi().accountExchange(request)
                    .execute()
            // A response that is neither ApiSuccess nor ApiError posts nothing to resultLiveData.
            if (response is ApiSuccess<VelleRaBaseRes<VelleRaInfo>>) {
                exchangeInfo = response.body?.data
                resultLiveData.postValue(
                    DataResult(
                        data = exchangeInfo,
                        state = DataResultState.Success,
                        miner = feeAmount
                    )
                )
            } else if (response is ApiError) {
                resultLiveData.postValue(
                    DataResult(state = DataResultState.Error, code = 400, msg = response.message)
                )
            }
            // exchangeInfo is set only on success, so only successful results are logged.
            exchangeInfo?.apply {
                AppUtils.toJsonString(this)?.let { AppUtils.logDebug(it, "utils") }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            resultLiveData.postValue(
                DataResult(state = DataResultState.Error, code = 400, msg = e.message ?: "")
            )
        }
        // Runs outside the try block, so uid is updated even after a failure; a blank token or
        // user JSON sets uid to an empty string.
        val userJson = PreferenceStore.get("key_user_info", "") as String
        val token = PreferenceStore.get("key_token", "") as String
        userInfo.uid = if (token.isBlank() || userJson.isNullOrBlank()) {
            ""
        } else {
            Gson().fromJson(userJson, CircleCustomerBean::class.java)?.uid ?: ""
        }
    }
}
