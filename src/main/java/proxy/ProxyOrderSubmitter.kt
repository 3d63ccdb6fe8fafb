/*
 * Places a resource package order for the current wallet. It loads the wallet row for the current
 * wallet id, builds transfer data for the package price, sends the order to the proxy pay API and
 * posts the outcome to rechargeResult. Each path posts a null value in the Error state, so
 * observers tell outcomes apart only by code and message.
 */
package proxy

import app.api2.ProxyResourceServices
import app.util.dataOrNull
import app.util.errorMessage
import app.util.AppUtils
import app.wallet.flash.AmountFormatUtil
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.BodyGetOrder
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import com.soldedex.iso.plugin.base.util.CurrentWalletUtil
import java.math.BigDecimal
import java.math.RoundingMode

class ProxyOrderSubmitter(
    private val info: ProxyPackageInfo,
    private val fromAddress: String,
    private val chainName: String,
    private val viewModel: ProxyPayViewModel
) {
    suspend fun submit() {
        try {
            // checkNotNull throws when no wallet row matches the current id, and the catch below
            // reports that as a 400 error.
            val wallet = checkNotNull(
                DBHelper.getInstance().db.walletDao()
                    .getById(DBHelper.getInstance().nowWalletId)
            )
            // The price is cut to four decimals, so "1.23456" is sent as "1.2345"; a non-numeric
            // price makes BigDecimal throw. The last argument is toAddress joined to itself with
            // "#".
            val formatData = AmountFormatUtil.createTransferData(
                wallet,
                BigDecimal(info.price).setScale(4, RoundingMode.FLOOR).toPlainString(),
                info.contractAddress,
                info.paymentName,
                fromAddress,
                info.toAddress + "#" + info.toAddress
            )
            // With no current wallet loaded the account name is sent as an empty string; the id
            // and payment type are sent as strings.
            val rechargeResult = ProxyResourceServices.getProxyPayResApi().buyResourcePay(
                BodyGetOrder(
                    CurrentWalletUtil.curWalletTableLiveData.value?.accountName ?: "",
                    chainName,
                    info.id.toString() + "",
                    info.paymentType.toString() + "",
                    formatData
                )
            ).await()
            if (rechargeResult.dataOrNull() != null) {
                // A placed order is reported through the error state with code 200
                viewModel.rechargeResult.postValue(
                    DataResult(
                        null,
                        DataResultState.Error,
                        200,
                        AppUtils.getApplication().getString(R.string.proxy_order_success)
                    )
                )
            } else {
                val message = rechargeResult.errorMessage()
                viewModel.rechargeResult.postValue(
                    DataResult(null, DataResultState.Error, 400, message ?: "")
                )
            }
        } catch (e: Throwable) {
            // Catching Throwable covers errors and the coroutine's CancellationException too, and
            // all are posted as code 400 with the message.
            e.printStackTrace()
            viewModel.rechargeResult.postValue(
                DataResult(null, DataResultState.Error, 400, e.message ?: "")
            )
        }
    }
}
