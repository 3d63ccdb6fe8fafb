/*
 * Carries one trade record and derives a BigDecimal of its total. The total is rounded down, and
 * larger amounts keep fewer decimals.
 */
package com.soldedex.iso.netcore.bean

import java.math.BigDecimal
import java.math.RoundingMode

data class QuotationTrans(
    val price: String,//明细价格
    val pricePrecision: Int,
    val status: String,//买/卖(buy/sell)
    val tranTime: Long,//时间
    val value: String//总
) {
    /**
     * Recomputed on every read. An empty value yields zero, and non-numeric text makes
     * toBigDecimal throw NumberFormatException.
     */
    val valueBigDecimal: BigDecimal
        get() {
            val bigDecimalValue = if (value.isNotEmpty()) {
                value.toBigDecimal()
            } else {
                BigDecimal.ZERO
            }
            return when {
                // Example: 12345.678 becomes 12345 and 12.345 becomes 12.34. Exactly 10000 falls
                // to the two-decimal branch, while exactly 1 or 0.1234567 gets five decimals.
                bigDecimalValue > 10000.toBigDecimal() -> {
                    bigDecimalValue.setScale(0, RoundingMode.FLOOR)
                }
                bigDecimalValue > BigDecimal.ONE &&
                        bigDecimalValue <= 10000.toBigDecimal() -> {
                    bigDecimalValue.setScale(2, RoundingMode.FLOOR)
                }
                else -> {
                    bigDecimalValue.setScale(5, RoundingMode.FLOOR)
                }
            }
        }
}
