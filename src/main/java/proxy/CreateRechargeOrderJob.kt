/*
 * Requests a recharge order from the proxy pay API and reports it through rechargeResult, either
 * as Success with whatever data came back or as Error with the exception message.
 */
package proxy

import app.api2.ProxyResourceServices
import com.soldedex.iso.netcore.bean.BodyGetOrder
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyPayRechargeResult
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import app.util.dataOrNull
import app.util.AppUtils.logDebug

/**
 * Creates the proxy pay recharge order (ProxyPayViewModel.createRechargeOrder): resource package fromCoin
 * for account toCoin, paid by the current wallet's account with payment type amount, sent as given.
 */
class CreateRechargeOrderJob(
    private val fromCoin: String,
    private val toCoin: String,
    private val amount: String,
    private val viewModel: ProxyPayViewModel
) {

    suspend fun run() {
        try {
            val api = ProxyResourceServices.getProxyPayResApi()
            val account =
                CurrentWalletUtil.curWalletTableLiveData.value
            // With no current wallet, the payer is sent as an empty string.
            val accountName = account?.accountName ?: ""
            val order = api.buyResourcePay(
                BodyGetOrder(
                    payer = accountName,
                    account = toCoin,
                    packageId = fromCoin,
                    paymentType = amount
                )
            ).await().dataOrNull<ProxyPayRechargeResult>()

            // Success is posted even when dataOrNull yields null, so observers must handle a
            // Success that carries no order.
            viewModel.rechargeResult.postValue(
                DataResult(
                    order,
                    DataResultState.Success
                )
            )

        } catch (e: Exception) {
            logDebug(e, tag = "utils")
            // Any exception, from the request or from reading its result, becomes Error with a
            // fixed code 400 and the exception message, or an empty message if it has none.
            viewModel.rechargeResult.postValue(
                DataResult(
                    null,
                    DataResultState.Error,
                    code = 400,
                    msg = e.message ?: ""
                )
            )
        }
    }
}
