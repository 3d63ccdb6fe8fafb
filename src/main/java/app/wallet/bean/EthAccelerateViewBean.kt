/*
 * Immutable display strings for one transaction (amount, from, to, time, hash), with its gas
 * details nested as an EthTransferGasViewBean.
 */
package app.wallet.bean

data class EthAccelerateViewBean(
    val amount: String,
    val from: String,
    val to: String,
    val time: String,
    val hash: String,
    val gasViewBean: EthTransferGasViewBean
)
