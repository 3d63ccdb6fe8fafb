/*
 * Inputs for an Omni send: token amount, parsed sender and recipient, and rate.
 */
package app.transfer

import org.bitcoinj.core.Address
import java.math.BigDecimal

data class SendOmniUserParams(
    val amount: BigDecimal,
    val fromAddress: Address,
    val toAddress: Address,
    val satPerByte: Long
)
