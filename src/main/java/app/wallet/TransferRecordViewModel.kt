package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.wallet.bean.EthAccelerateViewBean
import app.wallet.bean.EthTransferGasViewBean
import com.soldedex.iso.dbcore.table.TransferRecordTable
import kh.b_2.a_2
import java.math.BigDecimal
import java.math.RoundingMode

class TransferRecordViewModel(application: Application) : GasFeeViewModel(application) {

    val title = MutableLiveData<String>()
    val fee = MutableLiveData<Int>()
    val buildRecordDetail = MutableLiveData<EthAccelerateViewBean>()

    /**
     * Both branches post the same bean shape, and only EIP-1559 records carry a priority fee. An
     * unparsable number shows as "-", but an unparsable fee shows as "0".
     */
    override fun setRecord(record: TransferRecordTable) {
        super.setRecord(record)
        if (getRecord().isEIP1559) {
            val gasDecimal: BigDecimal? = getRecord().gas.toBigDecimalOrNull()
            val gas = gasDecimal?.toPlainString() ?: "-"
            // maxFeePerGas is the per-gas cap, and the fee below multiplies gas by that cap rather
            // than by a price actually paid.
            val maxFeeDecimal: BigDecimal? = getRecord().maxFeePerGas.toBigDecimalOrNull()
            // Gas prices are shown in Gwei
            val gasPrice = maxFeeDecimal
                ?.divide(a_2.GWEI.b, a_2.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "-"
            // Stays "-" when maxPriorityFeePerGas does not parse.
            var priorityGas = "-"
            getRecord().maxPriorityFeePerGas.toBigDecimalOrNull()
                ?.divide(a_2.GWEI.b, a_2.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString()
                ?.let {
                    priorityGas = it
                }
            // Total fee in the native coin, gas * price converted from Wei
            val fee = maxFeeDecimal?.let { gasDecimal?.multiply(it) }
                ?.divide(a_2.ETHER.b, 6, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "0"

            // For outgoing records self is the sender and other the receiver; incoming records
            // swap them.
            val record1 = EthAccelerateViewBean(
                getRecord().quantity,
                if (getRecord().out) getRecord().self else getRecord().other,
                if (getRecord().out) getRecord().other else getRecord().self,
                AppUtils.data2StrTime(getRecord().time),
                getRecord().trxId,
                EthTransferGasViewBean(
                    fee + ' ' + getNativeSymbol(), gas, gasPrice, priorityGas
                )
            )
            // postValue may be called off the main thread, and observers only see the latest value
            // posted before dispatch.
            buildRecordDetail.postValue(record1)
        } else {
            val gasDecimal: BigDecimal? = getRecord().gas.toBigDecimalOrNull()
            val gas = gasDecimal?.toPlainString() ?: "-"
            val gasPriceDecimal: BigDecimal? = getRecord().gasPrice.toBigDecimalOrNull()
            // FLOOR drops digits past the scale instead of rounding up, and stripTrailingZeros
            // turns 1.5000 into 1.5.
            val gasPrice = gasPriceDecimal
                ?.divide(a_2.GWEI.b, a_2.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "-"
            // The fee is cut to 6 decimals rounding down, so 0.0004209 shows as 0.00042. A missing
            // gas or price gives "0".
            val fee = gasPriceDecimal?.let { gasDecimal?.multiply(it) }
                ?.divide(a_2.ETHER.b, 6, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "0"

            val record1 = EthAccelerateViewBean(
                getRecord().quantity,
                if (getRecord().out) getRecord().self else getRecord().other,
                if (getRecord().out) getRecord().other else getRecord().self,
                AppUtils.data2StrTime(getRecord().time),
                getRecord().trxId,
                EthTransferGasViewBean(fee + ' ' + getNativeSymbol(), gas, gasPrice)
            )
            buildRecordDetail.postValue(record1)
        }

    }
}
