/*
 * Holds the fee settings for one Ethereum transaction as a serializable value, covering both
 * legacy gas-price fees and EIP-1559 max-fee fees. The two short constructors fill the fields that
 * do not apply with zero and set the matching transaction type.
 */
package wallet.gas

import java.io.Serializable
import java.math.BigInteger
import org.web3j.crypto.transaction.type.TransactionType

class GasFee : Serializable {
    var gasPrice: BigInteger
    var maxFee: BigInteger
    var maxPriorityFee: BigInteger
    var gasLimit: BigInteger
    var gasEth: String
    var transactionType: TransactionType

    /**
     * This is the EIP-1559 form: gasPrice is zero, so transactionType tells which fee fields
     * apply.
     */
    constructor(maxFee: BigInteger, maxPriorityFee: BigInteger, gasLimit: BigInteger, gasEth: String) :
        this(BigInteger.ZERO, maxFee, maxPriorityFee, gasLimit, gasEth, TransactionType.EIP1559)

    /**
     * This is the legacy form: maxFee and maxPriorityFee are zero.
     */
    constructor(gasPrice: BigInteger, gasLimit: BigInteger, gasEth: String) :
        this(gasPrice, BigInteger.ZERO, BigInteger.ZERO, gasLimit, gasEth, TransactionType.LEGACY)

    constructor(
        gasPrice: BigInteger,
        maxFee: BigInteger,
        maxPriorityFee: BigInteger,
        gasLimit: BigInteger,
        gasEth: String,
        transactionType: TransactionType
    ) {
        this.gasPrice = gasPrice
        this.maxFee = maxFee
        this.maxPriorityFee = maxPriorityFee
        this.gasLimit = gasLimit
        this.gasEth = gasEth
        this.transactionType = transactionType
    }

    /**
     * Compares all six fields; BigInteger equality is by value, so equal amounts built separately
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GasFee) return false
        if (gasPrice != other.gasPrice) return false
        if (maxFee != other.maxFee) return false
        if (maxPriorityFee != other.maxPriorityFee) return false
        if (gasLimit != other.gasLimit) return false
        if (gasEth != other.gasEth) return false
        if (transactionType != other.transactionType) return false
        return true
    }

    /**
     * Combines the same six fields as equals with the multiplier 31, so equal objects hash
     * equally; because the fields are mutable, changing one also changes the hash.
     */
    override fun hashCode(): Int {
        var result = gasPrice.hashCode()
        result = 31 * result + maxFee.hashCode()
        result = 31 * result + maxPriorityFee.hashCode()
        result = 31 * result + gasLimit.hashCode()
        result = 31 * result + gasEth.hashCode()
        result = 31 * result + transactionType.hashCode()
        return result
    }

    override fun toString(): String {
        return "GasBeen(gasPrice=$gasPrice, maxFee=$maxFee, maxPriorityFee=$maxPriorityFee, gasLimit=$gasLimit, gasEth=$gasEth, transactionType=$transactionType)"
    }
}
