/*
 * Immutable gas details held as strings; the two secondary constructors fill either the legacy
 * fields or the EIP-1559 fields, and set isEIP1559 to match.
 */
package app.wallet.bean

data class EthTransferGasViewBean(
    val fee: String,
    val gasLimit: String,
    val gasPrice: String,
    val isEIP1559: Boolean,
    val maxFee: String,
    val priorityFee: String
) {
    /**
     * The three-argument form is legacy: isEIP1559 is false and maxFee and priorityFee are empty
     * strings.
     */
    constructor(fee: String, gasLimit: String, gasPrice: String) : this(
        fee, gasLimit, gasPrice, false, "", ""
    )

    /**
     * The four-argument form is EIP-1559: isEIP1559 is true and gasPrice is an empty string.
     */
    constructor(fee: String, gasLimit: String, maxFee: String, priorityFee: String) : this(
        fee, gasLimit, "", true, maxFee, priorityFee
    )
}
