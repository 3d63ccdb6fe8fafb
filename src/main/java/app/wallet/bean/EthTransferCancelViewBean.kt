/*
 * Immutable record of two amount strings, before and after, with the from and to strings.
 */
package app.wallet.bean

data class EthTransferCancelViewBean(
    val beforeAmount: String,
    val afterAmount: String,
    val from: String,
    val to: String,
)
