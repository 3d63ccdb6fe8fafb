package wallet.gas

import java.math.BigInteger
import org.web3j.crypto.transaction.type.TransactionType

/**
 * An EVM transaction a DApp asks to sign (ETHScatterJsInterface builds it from the page's request,
 * the gas dialog shows its fee). EIP-1559 ones carry maxFee/maxPriorityFee, legacy ones gasPrice.
 */
class GasTransaction(
    val to: ToAddress,
    val value: BigInteger,
    var gasPrice: BigInteger,
    var maxFee: BigInteger,
    var maxPriorityFee: BigInteger,
    var gasLimit: Long,
    var payload: String?,
    var type: TransactionType
) {
    /** EIP-1559: the fee caps; gasPrice stays zero unless set. */
    constructor(to: ToAddress, value: BigInteger, maxFeePerGas: BigInteger, maxPriorityFeePerGas: BigInteger, gasLimit: Long, payload: String?) :
        this(to, value, BigInteger.ZERO, maxFeePerGas, maxPriorityFeePerGas, gasLimit, payload, TransactionType.EIP1559)

    /** Legacy: one gas price. */
    constructor(to: ToAddress, value: BigInteger, gasPrice: BigInteger, gasLimit: Long, payload: String?) :
        this(to, value, gasPrice, BigInteger.ZERO, BigInteger.ZERO, gasLimit, payload, TransactionType.LEGACY)

    val data: String? get() = payload
    val maxFeePerGas: BigInteger get() = maxFee
    val maxPriorityFeePerGas: BigInteger get() = maxPriorityFee
}
