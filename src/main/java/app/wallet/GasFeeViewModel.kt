/*
 * Computes, shows and checks replacement gas fees for an existing Ethereum transfer record.
 * setRecord must run first: it stores the record, resolves its network and launches
 * fetchGasEstimate, which asks the API for speed-up suggestions, keeps the second one as gasParams
 * and renders it through updateFeeDisplay. applyGasBean takes a user-chosen fee, renders it the
 * same way and posts a validation result against the record's original gas values. Results reach
 * the screen only through gasFeeLiveData, gasErrorLiveData and the base status LiveData.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.ApiServiceHolder
import app.tron.BaseViewModel
import app.wallet.bean.EthTransferGasViewBean
import app.wallet.bean.GasValidationError
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.utils.Convert
import wallet.gas.GasFee
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

open class GasFeeViewModel(application: Application) : BaseViewModel(application) {
    var transferRecord: TransferRecordTable? = null
    /**
     * Reading this before setRecord throws, so nativeSymbol, applyGasBean and fetchGasEstimate all
     * need setRecord to have run.
     */
    val record: TransferRecordTable
        get() = transferRecord ?: throw UninitializedPropertyAccessException("lateinit property record has not been initialized")
    lateinit var network: NetworkTable
    val nativeSymbol: String
        get() = Token.getByNetworkId(record.networkId, Token.ETH).symbol

    val gasFeeLiveData = MutableLiveData<EthTransferGasViewBean>()
    val gasErrorLiveData = MutableLiveData<GasValidationError>()
    var gasParams: GasParams? = null

    /**
     * The network is resolved before fetchGasEstimate because the request uses network.chainName;
     * subclasses call super first so record is readable afterwards.
     */
    open fun setRecord(record: TransferRecordTable) {
        transferRecord = record
        network = Network.getByNetWorkId(record.networkId, Network.ETH)
        fetchGasEstimate()
    }

    /**
     * The gas bean's own transaction type, not the record's, picks EIP-1559 or legacy parameters.
     * The fee is displayed before validation, so a rejected choice is still shown next to its
     * error.
     */
    fun applyGasBean(gasBean: GasFee) {
        val gasParams = when (gasBean.transactionType) {
            TransactionType.EIP1559 -> GasParams(gasBean.gasLimit, gasBean.maxFee, gasBean.maxPriorityFee)
            else -> GasParams(gasBean.gasLimit, gasBean.gasPrice)
        }
        this.gasParams = gasParams
        updateFeeDisplay(gasParams)
        var validationError: GasValidationError = GasValidationError.GasFeeTooLow
        val recordGas = record.gas.toBigIntegerOrNull() ?: BigInteger.ZERO
        // Checks run in order and the first match wins. A limit below both the recorded gas and
        // 21000 reports GasLimitTooLow without any fee check, while a limit under only one of them
        // goes on to the fee checks. For example, with 50000 recorded, a new 30000 passes here
        // because it is not below 21000.
        when {
            // gas消耗既小于上次的消耗又小于21000时过低
            gasParams.gasLimit < recordGas && gasParams.gasLimit < transferGasLimit -> validationError = GasValidationError.GasLimitTooLow
            // A lower tip or max fee than recorded fails, and equal values pass these two checks.
            // The total, gasLimit times maxFee, must then be strictly larger than the recorded gas
            // times maxFeePerGas: 21000 at 20 gwei recorded is 420000 gwei, so 21000 at 21 gwei
            // passes and 21000 at 20 gwei does not.
            gasParams.isEIP1559 -> {
                // 新的小费(maxPriorityFee)必须大于交易记录中的小费
                if (gasParams.priorityFee < (record.maxPriorityFeePerGas.toBigIntegerOrNull() ?: BigInteger.ZERO)) {
                    return gasErrorLiveData.postValue(GasValidationError.MaxPriorityTooLow)
                }
                // 新的最高费用(maxFee)必须大于交易记录中的最高费用
                if (gasParams.maxFee < (record.maxFeePerGas.toBigIntegerOrNull() ?: BigInteger.ZERO)) {
                    return gasErrorLiveData.postValue(GasValidationError.MaxFeeTooLow)
                }

                val recordGasFee = recordGas * (record.maxFeePerGas.toBigIntegerOrNull() ?: BigInteger.ZERO)
                val newGasFee = gasParams.gasLimit * gasParams.maxFee
                // 新的交易总费用必须大于原先的费用
                if (newGasFee <= recordGasFee) return gasErrorLiveData.postValue(GasValidationError.GasFeeTooLow)
                validationError = GasValidationError.None // 恭喜你通过了
            }
            else -> {
                // 新的等级(gasPrice)必须大于上次的等级
                if (gasParams.gasPrice < record.gasPrice.toBigIntegerOrNull() ?: BigInteger.ZERO) {
                    return gasErrorLiveData.postValue(GasValidationError.GasPriceTooLow)
                }
                // On both sides the legacy total is gas limit times gas price, and the new one
                // must be strictly larger, so a higher price with a smaller limit can still fail.
                val recordGasFee = recordGas * (record.gasPrice.toBigIntegerOrNull() ?: BigInteger.ZERO)
                val newGasFee = gasParams.gasLimit * gasParams.gasPrice
                // 新的交易总费用必须大于原先的费用
                if (newGasFee <= recordGasFee) return gasErrorLiveData.postValue(GasValidationError.GasFeeTooLow)
                validationError = GasValidationError.None // 恭喜你通过了
            }
        }
        // This is reached only for GasLimitTooLow or None, because every other error is posted by
        // an early return.
        gasErrorLiveData.postValue(validationError)
    }

    /**
     * Formats with floor rounding. The total is limit times price in wei, shown in the native unit
     * to 6 decimals, and prices are shown in gwei to 3 decimals, with trailing zeros removed. For
     * example, 21000 at 30 gwei is 630000000000000 wei, shown as "0.00063" plus the symbol, with a
     * price of "30".
     */
    fun updateFeeDisplay(gasParams: GasParams) {
        val gasLimit = gasParams.gasLimit.toString()
        // For EIP-1559 the total uses maxFee, so it shows the most the transaction can cost.
        if (gasParams.isEIP1559) {
            // nativeGasFee
            var nativeFee = BigDecimal(gasParams.gasLimit).multiply(BigDecimal(gasParams.maxFee))
                .divide(Convert.Unit.ETHER.weiFactor, 6, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
            val txFee = "$nativeFee $nativeSymbol"
            val maxFee = BigDecimal(gasParams.maxFee).divide(Convert.Unit.GWEI.weiFactor, 3, RoundingMode.FLOOR)
                .stripTrailingZeros().toPlainString()
            val maxPriorityFee = BigDecimal(gasParams.priorityFee).divide(Convert.Unit.GWEI.weiFactor, 3, RoundingMode.FLOOR)
                .stripTrailingZeros().toPlainString()
            gasFeeLiveData.postValue(EthTransferGasViewBean(txFee, gasLimit, maxFee, maxPriorityFee))
        } else {
            // nativeGasFee
            val nativeFee = BigDecimal(gasParams.gasLimit).multiply(BigDecimal(gasParams.gasPrice))
                .divide(Convert.Unit.ETHER.weiFactor, 6, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
            val txFee = "$nativeFee $nativeSymbol"
            val gasPrice = BigDecimal(gasParams.gasPrice).divide(Convert.Unit.GWEI.weiFactor, 3, RoundingMode.FLOOR)
                .stripTrailingZeros().toPlainString()
            gasFeeLiveData.postValue(EthTransferGasViewBean(txFee, gasLimit, gasPrice))
        }
    }

    /**
     * Posts status 6 at the start, 4 when the request throws or returns no data, and 5 once it
     * finishes. The record's own type picks the EIP-1559 or legacy endpoint, and its current tip
     * or gas price is sent with the request.
     */
    fun fetchGasEstimate() {
        getStatusLiveData().postValue(6)
        // 推荐Gas费用 取第二个最为发送gas
        if (record.isEIP1559())
            viewModelScope.launch {
                val gasEip1559 = try {
                    ApiServiceHolder.apiService.getGasSpeedUpEip1559(network.chainName, record.maxPriorityFeePerGas)
                        .await().quickBody()?.data
                } catch (e: Exception) {
                    // Cancellation is rethrown so the coroutine still stops when viewModelScope is
                    // cleared; any other failure becomes null.
                    if (e is CancellationException) throw e
                    null
                }
                if (gasEip1559 == null) {
                    getStatusLiveData().postValue(4)
                    return@launch
                }
                // With fewer than two suggestions, nothing is updated, but 5 (fee loaded) is still posted;
                // not showDone's 3, which closes the page (BaseVmActivity).
                // The recorded gas limit is kept and only the prices come from the suggestion.
                gasEip1559.list.getOrNull(1)?.let {
                    gasParams = GasParams(
                        record.gas.toBigIntegerOrNull() ?: BigInteger.ZERO,
                        maxFee = it.suggestedMaxFeePerGas.toBigIntegerOrNull() ?: BigInteger.ZERO,
                        maxPriorityFee = it.suggestedMaxPriorityFeePerGas.toBigIntegerOrNull() ?: BigInteger.ZERO
                    )
                    updateFeeDisplay(gasParams!!)
                }
                getStatusLiveData().postValue(5)
            }
        else
            viewModelScope.launch {
                val gasInfo = try {
                    ApiServiceHolder.apiService.getGasSpeedUp(network.chainName, record.gasPrice)
                        .await().quickBody()?.data
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    null
                }
                if (gasInfo == null) {
                    getStatusLiveData().postValue(4)
                    return@launch
                }
                // As in the EIP-1559 branch, the second suggestion's fee becomes the gas price and
                // the recorded limit is kept. Validation happens only in applyGasBean, so this fee
                // posts nothing to gasErrorLiveData.
                gasInfo.list.getOrNull(1)?.let {
                    gasParams = GasParams(
                        record.gas.toBigIntegerOrNull() ?: BigInteger.ZERO,
                        gasPrice = it.fee.toBigIntegerOrNull() ?: BigInteger.ZERO,
                    )
                    updateFeeDisplay(gasParams!!)
                }
                getStatusLiveData().postValue(5)
            }
    }


    /**
     * Holds one fee choice in wei. The secondary constructors set isEIP1559 and zero the fields
     * the other type does not use: a legacy entry has zero maxFee and priorityFee, and an EIP-1559
     * one has zero gasPrice.
     */
    class GasParams(
        val gasLimit: BigInteger,
        val gasPrice: BigInteger,
        val isEIP1559: Boolean,
        val maxFee: BigInteger,
        val priorityFee: BigInteger,
    ) {
        constructor(gasLimit: BigInteger, gasPrice: BigInteger) : this(gasLimit, gasPrice, false, BigInteger.ZERO, BigInteger.ZERO)
        constructor(gasLimit: BigInteger, maxFee: BigInteger, maxPriorityFee: BigInteger) : this(gasLimit, BigInteger.ZERO, true, maxFee, maxPriorityFee)

        override fun toString(): String {
            return "GasInfo(gasLimit=$gasLimit, gasPrice=$gasPrice, isEIP1559=$isEIP1559, maxFee=$maxFee, priorityFee=$priorityFee)"
        }

        /**
         * Equality and hashCode cover the same five fields, which keeps them consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GasParams) return false
            if (gasLimit != other.gasLimit) return false
            if (gasPrice != other.gasPrice) return false
            if (isEIP1559 != other.isEIP1559) return false
            if (maxFee != other.maxFee) return false
            if (priorityFee != other.priorityFee) return false
            return true
        }

        override fun hashCode(): Int {
            var result = gasLimit.hashCode()
            result = 31 * result + gasPrice.hashCode()
            result = 31 * result + (if (isEIP1559) 1 else 0)
            result = 31 * result + maxFee.hashCode()
            result = 31 * result + priorityFee.hashCode()
            return result
        }
    }

    companion object {
        /**
         * 21000 is the gas a plain Ethereum value transfer uses; applyGasBean flags a limit only
         * when it is below both this and the recorded gas.
         */
        private val transferGasLimit=BigInteger("21000")

    }
}
