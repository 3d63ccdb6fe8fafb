/*
 * Change sent back to the sender: its BTC amount and address string.
 */
package app.transfer

import java.math.BigDecimal

data class ChangeInfo(val amount: BigDecimal, val address: String)
