/*
 * Builds the detail shown when accelerating an Ethereum transfer from a stored transfer record.
 * setRecord passes the record to the parent first, then reads either the EIP-1559 fields or the
 * legacy gasPrice. It formats the gas limit, the per-gas prices in Gwei and the total fee in the
 * native coin. It posts one EthAccelerateViewBean to buildRecordDetail for each call.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util.AppUtils
import app.wallet.bean.EthAccelerateViewBean
import app.wallet.bean.EthTransferGasViewBean
import com.soldedex.iso.dbcore.table.TransferRecordTable
import org.web3j.utils.Convert
import java.math.BigDecimal
import java.math.RoundingMode

class EthAccelerateViewModel(application: Application) : GasFeeViewModel(application) {

    val title = MutableLiveData<String>()
    val fee = MutableLiveData<Int>()
    val buildRecordDetail = MutableLiveData<EthAccelerateViewBean>()

    /**
     * Each call posts exactly one bean, and buildRecordDetail is the only place observers get the
     * result.
     */
    override fun setRecord(record: TransferRecordTable) {
        super.setRecord(record)
        if (record.isEIP1559()) {
            // Any field that fails to parse becomes null and shows as "-", so a malformed record
            // still produces a bean.
            val gasDecimal: BigDecimal? = record.gas.toBigDecimalOrNull()
            val gas = gasDecimal?.toPlainString() ?: "-"
            // Example: a maxFeePerGas of 30000000000 wei divided by the Gwei factor, rounded down
            // and stripped of trailing zeros, gives "30". The scale is taken from ETHER's enum
            // ordinal.
            val maxFeeDecimal: BigDecimal? = record.maxFeePerGas.toBigDecimalOrNull()
            // Gas prices are shown in Gwei
            val gasPrice = maxFeeDecimal
                ?.divide(Convert.Unit.GWEI.weiFactor, Convert.Unit.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "-"
            // This stays "-" unless maxPriorityFeePerGas parses.
            var priorityGas = "-"
            record.maxPriorityFeePerGas.toBigDecimalOrNull()
                ?.divide(Convert.Unit.GWEI.weiFactor, Convert.Unit.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString()
                ?.let {
                    priorityGas = it
                }
            // Total fee in the native coin, gas * price converted from Wei
            val fee = maxFeeDecimal?.let { gasDecimal?.multiply(it) }
                ?.divide(Convert.Unit.ETHER.weiFactor, 6, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "0"

            // The fee uses maxFeePerGas, the ceiling rather than what was paid. Example: 21000 *
            // 30 Gwei = 6.3e14 wei, divided by the Ether factor at 6 decimals gives 0.00063. For
            // outgoing records the own address comes first; for incoming ones the counterparty
            // does.
            val record1 = EthAccelerateViewBean(
                record.quantity,
                if (record.out) record.self else record.other,
                if (record.out) record.other else record.self,
                AppUtils.data2StrTime(record.time),
                record.trxId,
                EthTransferGasViewBean(
                    fee + ' ' + nativeSymbol, gas, gasPrice, priorityGas
                )
            )
            buildRecordDetail.postValue(record1)
        } else {
            // Legacy records use gasPrice both for the Gwei display and for the fee. Their bean
            // carries no priority fee.
            val gasDecimal: BigDecimal? = record.gas.toBigDecimalOrNull()
            val gas = gasDecimal?.toPlainString() ?: "-"
            val gasPriceDecimal: BigDecimal? = record.gasPrice.toBigDecimalOrNull()
            val gasPrice = gasPriceDecimal
                ?.divide(Convert.Unit.GWEI.weiFactor, Convert.Unit.ETHER.ordinal, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "-"
            // This follows the same rule, rounded down to 6 decimals. Example: 21000 * 20 Gwei
            // gives 0.00042, and a missing gas or price gives "0".
            val fee = gasPriceDecimal?.let { gasDecimal?.multiply(it) }
                ?.divide(Convert.Unit.ETHER.weiFactor, 6, RoundingMode.FLOOR)
                ?.stripTrailingZeros()
                ?.toPlainString() ?: "0"

            val record1 = EthAccelerateViewBean(
                record.quantity,
                if (record.out) record.self else record.other,
                if (record.out) record.other else record.self,
                AppUtils.data2StrTime(record.time),
                record.trxId,
                EthTransferGasViewBean(fee + ' ' + nativeSymbol, gas, gasPrice)
            )
            buildRecordDetail.postValue(record1)
        }

    }
}
