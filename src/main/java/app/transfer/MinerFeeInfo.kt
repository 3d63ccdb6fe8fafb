/*
 * Miner fee in BTC, plus the byte size and sat/byte rate that produced it.
 */
package app.transfer

import java.math.BigDecimal

data class MinerFeeInfo(val amount: BigDecimal, val bytes: Long, val satPerByte: Long)
