/*
 * Inputs for a BTC send: amount, parsed recipient address and sat/byte rate.
 */
package app.transfer

import org.bitcoinj.core.Address
import java.math.BigDecimal

data class SendBtcUserParams(
    val amount: BigDecimal,
    val toAddress: Address,
    val satPerByte: Long
)
